package com.google.firebase;

import android.content.Context;

/** Firebase start-up, called once from RemoteApplication.onCreate. */
public final class f_2 {
    private f_2() {
    }

    public static void f(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
