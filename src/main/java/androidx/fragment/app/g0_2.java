package androidx.fragment.app;

/**
 * The fragment part handed to a MultiCallback of kind 26.
 */
public interface g0_2 {
}
