package androidx.media3.common;

/**
 * A marker of the merged callback classes.
 */
public interface y0_2 {
}
