package app.ads;

import android.os.Handler;

import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

/**
 * The ads media source's side of ad loading: its event dispatcher, the handler ad events are
 * posted to, and the ads loader told when an ad is prepared or fails.
 */
public final class AdsLoader {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final Handler handler;
    public final androidx.media3.exoplayer.source.ads.AdsLoader loader;
    public final AdsMediaSource source;

    public AdsLoader(MediaSourceEventListener.EventDispatcher eventDispatcher, Handler handler,
                     androidx.media3.exoplayer.source.ads.AdsLoader loader, AdsMediaSource source) {
        this.eventDispatcher = eventDispatcher;
        this.handler = handler;
        this.loader = loader;
        this.source = source;
    }
}
