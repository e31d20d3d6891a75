// Stand-in for Firebase Crashlytics' CommonUtils (not served on Maven Central): closing with the failure only logged.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
