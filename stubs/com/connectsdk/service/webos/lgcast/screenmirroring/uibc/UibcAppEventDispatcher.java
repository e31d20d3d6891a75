// Stand-in for ConnectSDK (not served): LG Cast input back-channel, never started by the tree; it only
// gives androidx.work.impl.Q_2's call (kind 6) its target.
package com.connectsdk.service.webos.lgcast.screenmirroring.uibc;

import android.view.KeyEvent;

public class UibcAppEventDispatcher {
    public static void c(UibcAppEventDispatcher dispatcher, KeyEvent event) {
    }
}
