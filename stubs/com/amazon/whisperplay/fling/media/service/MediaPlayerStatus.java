/*
 * Stand-in for Amazon WhisperLink (not served): the WhisperPlay Fling media player status enums.
 */
package com.amazon.whisperplay.fling.media.service;

public class MediaPlayerStatus {
    public enum MediaState { NoSource, PreparingMedia, ReadyToPlay, Playing, Paused, Seeking, Finished, Error }

    public enum MediaCondition { Good, WarningContent, WarningBandwidth, ErrorContent, ErrorChannel, ErrorUnknown }
}
