package t7;

/**
 * A description that values are written into.
 */
public interface c_2 {
}
