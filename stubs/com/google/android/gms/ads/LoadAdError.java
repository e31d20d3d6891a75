// Stand-in for Google Mobile Ads (not served on Maven Central): loads always fail, no ad is shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in helper: posts a load's failure to the main thread, where the SDK answers. Code 3 is "no fill". */
    public static void failLater(Callback callback) {
        final LoadAdError error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(error));
    }

    /** Stand-in helper: receives the failure. */
    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
