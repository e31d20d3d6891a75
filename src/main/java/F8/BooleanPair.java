/*
 * Immutable pair of two boolean values, set once in the constructor.
 */
package F8;

public final class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean z, boolean z2) {
        this.first = z;
        this.second = z2;
    }
}
