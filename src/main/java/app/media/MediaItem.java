/*
 * Holds one found media entry: its title, address, image or video type, and referring page; all
 * fields are public and mutable.
 */
package app.media;

import ac.universal.tv.remote.activity.browsemedia.decompiled.MediaType2;

public final class MediaItem {
    public String title;
    public String url;
    public MediaType2 type;
    public String referer;

    public MediaItem() {
    }

    public MediaItem(String title, String url, MediaType2 type, String referer) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.referer = referer;
    }
}
