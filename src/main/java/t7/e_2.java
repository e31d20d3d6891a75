package t7;

/**
 * Something that can describe itself into a {@link c_2}.
 */
public interface e_2 {
    void describeTo(c_2 description);
}
