/*
 * A TokenHolder whose target is a token and whose index is the given int, plus a fixed token
 * state.
 */
package F8;

import org.schabi.newpipe.extractor.utils.jsextractor.Token;

public final class StatefulToken extends TokenHolder {
    public final TokenState state;

    public StatefulToken(Token token, int i, TokenState tokenState) {
        super(token, i);
        this.state = tokenState;
    }
}
