package androidx.core.view;

/**
 * A listener of nested scroll steps.
 */
public interface H_2 {
    void b(int first, int second, int third, boolean flag);

    void i(int first, int second, int third, int fourth);
}
