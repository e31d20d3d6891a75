/*
 * Immutable value holder for one P_2 request, whose equality is checked against any S_2 by
 * comparing what a() returns.
 */
package privacy.context;

import privacy.context.P_2;
import privacy.context.S_2;

public final class ExternalPrivacyContext extends S_2 {
	public final P_2 prequest;

	public ExternalPrivacyContext(final P_2 prequest) {
		this.prequest = prequest;
	}

	@Override
	public final P_2 a() {
		return prequest;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Accepts any S_2, not only this class, and treats two null requests as equal.
		if (o instanceof final S_2 context) {
			final P_2 prequest = this.prequest;
			final P_2 prequest2 = context.a();
			return prequest == null ? prequest2 == null : prequest.equals(prequest2);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		final P_2 prequest = this.prequest;
		// A null request hashes to 1000003; otherwise the hash is that constant XOR the request's
		// hash.
		return 1_000_003 ^ (prequest == null ? 0 : prequest.hashCode());
	}

	@Override
	public final String toString() {
		return "ExternalPrivacyContext{prequest=" + prequest + "}";
	}
}
