package app.ads;

import androidx.media3.common.MediaItem;

/**
 * One ad being prepared: the media item it plays and the loader that hears about it.
 */
public final class AdLoadHolder {
    public final AdsLoader adsLoader;
    public final MediaItem mediaItem;

    public AdLoadHolder(AdsLoader adsLoader, MediaItem mediaItem) {
        this.adsLoader = adsLoader;
        this.mediaItem = mediaItem;
    }
}
