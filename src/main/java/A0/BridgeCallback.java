package A0;

import D5.ListenerRegistry;

import F5.CrashlyticsNativeBridge;

/**
 * Handler of an available component; kind 7 makes it the native bridge's delegate.
 */
public final class BridgeCallback implements ListenerRegistry.Handler {
    public final Object target;
    public final int kind;

    public BridgeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Object component) {
        if (kind == 7) {
            ((CrashlyticsNativeBridge) target).delegate.set(component);
        }
    }
}
