package androidx.work;

/**
 * The state of an operation that failed; j is the cause.
 */
public final class B_2 extends org.slf4j.helpers.e_2 {
    public final Throwable j;

    public B_2(Throwable j) {
        this.j = j;
    }

    @Override
    public String toString() {
        return "FAILURE (" + j.getMessage() + ")";
    }
}
