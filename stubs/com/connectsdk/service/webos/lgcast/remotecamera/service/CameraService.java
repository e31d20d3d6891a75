// Stand-in for ConnectSDK (not served): LG Cast remote camera, never started by the tree; it only
// gives app.task.ActionRunnable's call (kind 13) its target.
package com.connectsdk.service.webos.lgcast.remotecamera.service;

import android.content.Intent;

public class CameraService {
    public static void a(CameraService service, String action, Intent intent) {
    }
}
