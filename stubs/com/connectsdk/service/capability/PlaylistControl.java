// Stand-in for ConnectSDK (not served): the playlist handle a media launch returns; the app only keeps it.
package com.connectsdk.service.capability;

public interface PlaylistControl {
}
