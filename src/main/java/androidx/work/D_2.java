package androidx.work;

/**
 * The state of an operation that succeeded.
 */
public final class D_2 extends org.slf4j.helpers.e_2 {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
