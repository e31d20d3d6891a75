// Stand-in for ConnectSDK (not served): LG Cast (screen mirroring / remote camera) is a renderer the
// tree never starts; nothing creates this class. It only gives app.task.ActionRunnable's calls
// (kinds 11 and 12) their target.
package com.connectsdk.service.webos.lgcast.common.connection;

import org.json.JSONObject;

public class ConnectionManager {
    /** A message from the TV for this connection; nothing in the tree opens one. */
    public static void k(ConnectionManager manager, JSONObject message, JSONObject payload) {
    }

    /** An error of this connection; nothing in the tree opens one. */
    public static void i(ConnectionManager manager, ConnectionManagerError error, String message) {
    }
}
