package T;

import android.window.OnBackInvokedCallback;

/**
 * A back gesture callback registered through F5.IntentExtras.registerBackCallback.
 */
public interface BackInvokeCallback extends OnBackInvokedCallback {
}
