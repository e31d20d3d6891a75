/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct with a remote player's status.
 */
package com.amazon.whisperlink.service.fling.media;

public class SimplePlayerStatus {
    public SimplePlayerState state;
    public SimplePlayerCondition condition;
    public Boolean mute;
    public Integer volume;

    public SimplePlayerState getState() { return state; }
    public SimplePlayerCondition getCondition() { return condition; }
    public boolean isSetMute() { return mute != null; }
    public boolean isMute() { return mute != null && mute; }
    public boolean isSetVolume() { return volume != null; }
    public int getVolume() { return volume == null ? 0 : volume; }
}
