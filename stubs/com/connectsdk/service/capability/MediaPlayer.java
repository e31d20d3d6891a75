// Stand-in for ConnectSDK (not served): casting a media URL to a renderer (DLNA AVTransport here).
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {
    String MediaInfo_Subscribe = "MediaPlayer.MediaInfo.Subscribe";

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    void getMediaInfo(MediaInfoListener listener);

    void subscribeMediaInfo(MediaInfoListener listener);

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    interface MediaInfoListener extends ResponseListener<MediaInfo> {
    }

    /**
     * This stub's launch result holds no LaunchSession, unlike ConnectSDK's MediaLaunchObject,
     * whose constructors take one as their first argument.
     */
    class MediaLaunchObject {
        public final MediaControl mediaControl;
        public final PlaylistControl playlistControl;

        public MediaLaunchObject(MediaControl mediaControl, PlaylistControl playlistControl) {
            this.mediaControl = mediaControl;
            this.playlistControl = playlistControl;
        }
    }
}
