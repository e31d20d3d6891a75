// Stand-in for ConnectSDK (not served): LG Cast screen mirroring, never started by the tree; it only
// gives app.task.ActionRunnable's call (kind 14) its target.
package com.connectsdk.service.webos.lgcast.screenmirroring.service;

import android.content.Intent;

public class MirroringService {
    public static void b(MirroringService service, String action, Intent intent) {
    }
}
