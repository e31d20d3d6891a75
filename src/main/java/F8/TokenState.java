/*
 * Immutable token state made of a leading flag plus a pair of boolean options.
 */
package F8;

public final class TokenState {
    public final boolean leading;
    public final BooleanPair options;

    public TokenState(boolean z, BooleanPair booleanPair) {
        this.leading = z;
        this.options = booleanPair;
    }
}
