/*
 * A TokenHolder whose target is a token and whose index is the given int, plus a fixed pair of
 * boolean flags.
 */
package F8;

import org.schabi.newpipe.extractor.utils.jsextractor.Token;

public final class FlaggedToken extends TokenHolder {
    public final BooleanPair flags;

    public FlaggedToken(Token token, int i, BooleanPair booleanPair) {
        super(token, i);
        this.flags = booleanPair;
    }
}
