/*
 * A ConnectionListener whose behaviour is set by kind. When the registrar becomes ready, kind 27
 * passes explorer.d() to the target's searchComplete, but only if the target is a
 * RegistrarCallbackInterface. Discovery failures are ignored.
 */
package tasks;

import app.service.rpc.RegistrarCallbackInterface;

import com.amazon.whisperlink.internal.v_2;

import cymeren.connection.ConnectionListener;

/**
 * Told when the registrar is ready; kind 27 reports that the explorer's search completed.
 */
public final class RegistryAction implements ConnectionListener {
    public final v_2 explorer;
    public final int kind;

    public RegistryAction(v_2 explorer, int kind) {
        this.explorer = explorer;
        this.kind = kind;
    }

    @Override
    public void onRegistrarReady(Object target) {
        // Any other kind, or a target of another type, does nothing.
        if (this.kind == 27 && target instanceof RegistrarCallbackInterface) {
            ((RegistrarCallbackInterface) target).searchComplete(this.explorer.d());
        }
    }

    @Override
    public void onDiscoveryFailed(int status) {
    }
}
