// Stand-in for ConnectSDK (not served): TV volume; volumes are 0..1.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * This stub has no getMute or subscribeMute, unlike ConnectSDK's VolumeControl.
 */
public interface VolumeControl {
    String Volume_Get = "VolumeControl.Get";
    String Volume_Subscribe = "VolumeControl.Subscribe";

    void getVolume(VolumeListener listener);

    void subscribeVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);

    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    interface VolumeListener extends ResponseListener<Float> {
    }
}
