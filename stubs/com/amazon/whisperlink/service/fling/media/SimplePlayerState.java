/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift enum of a remote player's state.
 */
package com.amazon.whisperlink.service.fling.media;

public enum SimplePlayerState {
    NO_MEDIA, PREPARING_MEDIA, READY_TO_PLAY, PLAYING, PAUSED, SEEKING, DONE, ERROR
}
