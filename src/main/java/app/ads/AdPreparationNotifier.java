package app.ads;

import androidx.media3.exoplayer.source.MediaSource;

import java.io.IOException;

/**
 * Tells the ads loader that the ad at the period's position was prepared, or failed to prepare
 * with the given error.
 */
public final class AdPreparationNotifier implements Runnable {
    public final AdLoadHolder holder;
    public final MediaSource.MediaPeriodId periodId;
    public final IOException error;

    public AdPreparationNotifier(AdLoadHolder holder, MediaSource.MediaPeriodId periodId) {
        this(holder, periodId, null);
    }

    public AdPreparationNotifier(AdLoadHolder holder, MediaSource.MediaPeriodId periodId, IOException error) {
        this.holder = holder;
        this.periodId = periodId;
        this.error = error;
    }

    @Override
    public void run() {
        AdsLoader adsLoader = holder.adsLoader;
        if (error == null) {
            adsLoader.loader.handlePrepareComplete(adsLoader.source, periodId.adGroupIndex, periodId.adIndexInAdGroup);
        } else {
            adsLoader.loader.handlePrepareError(adsLoader.source, periodId.adGroupIndex, periodId.adIndexInAdGroup, error);
        }
    }
}
