/*
 * Contract for any object able to hand out its EdDSA parameter specification.
 */
package app.crypto;

import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec;

public interface ParamsProvider {
    EdDSAParameterSpec getParams();
}
