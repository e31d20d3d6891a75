/*
 * Lists the four media kinds: video, audio, image and document.
 */
package ac.universal.tv.remote.activity.browsemedia.decompiled;

public enum MediaType2 {
    VIDEO,
    AUDIO,
    IMAGE,
    DOCUMENT
}
