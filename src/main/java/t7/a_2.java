package t7;

/**
 * A description that collects text; c(value) appends the value, strings in quotes.
 */
public class a_2 implements c_2 {
    public final StringBuilder out = new StringBuilder();

    public void c(Object value) {
        if (value instanceof String) {
            out.append('"').append(value).append('"');
        } else {
            out.append(value);
        }
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
