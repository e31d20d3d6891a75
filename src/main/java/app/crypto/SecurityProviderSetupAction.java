/*
 * Wraps one EdDSASecurityProvider so its setup call can run as a PrivilegedAction, for example
 * through AccessController.doPrivileged.
 */
package app.crypto;

import java.security.PrivilegedAction;

import net.i2p.crypto.eddsa.EdDSASecurityProvider;

public final class SecurityProviderSetupAction implements PrivilegedAction {
    public final EdDSASecurityProvider securityProvider;

    public SecurityProviderSetupAction(EdDSASecurityProvider securityProvider) {
        this.securityProvider = securityProvider;
    }

    @Override 
    public final Object run() {
        this.securityProvider.setup();
        // Always returns null, as the action runs only for its effect.
        return null;
    }
}
