/*
 * Mutable builder: setPrequest stores a request and returns itself for chaining, and build wraps
 * that request, null if it was never set.
 */
package privacy.context;

import privacy.context.P_2;
import privacy.context.Q_2;
import privacy.context.S_2;

public final class ExternalPrivacyContextBuilder extends Q_2 {
	private P_2 prequest;

	@Override
	public S_2 build() {
		return new ExternalPrivacyContext(prequest);
	}

	@Override
	public Q_2 setPrequest(final P_2 prequest) {
		this.prequest = prequest;
		return this;
	}
}
