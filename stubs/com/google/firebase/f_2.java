// Stand-in for com.google.firebase.FirebaseApp (not served on Maven Central), under the name the
// first commit calls it by: f_2.f(context) is FirebaseApp.initializeApp(context), which RemoteApplication
// runs at start. No Firebase service exists here, so the app only keeps its application context.
package com.google.firebase;

import android.content.Context;

public final class f_2 {
    private static f_2 instance;

    public final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    public static synchronized f_2 f(Context context) {
        if (instance == null) {
            instance = new f_2(context.getApplicationContext());
        }
        return instance;
    }
}
