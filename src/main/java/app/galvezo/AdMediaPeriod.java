package app.galvezo;

import android.net.Uri;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import app.ads.AdLoadHolder;
import app.ads.AdPreparationNotifier;
import app.ads.AdsLoader;

import java.io.IOException;

/** {@link MediaPeriod} that wraps a real {@link MediaPeriod} for loading and playing an ad. */
public final class AdMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

  public final MediaSource.MediaPeriodId periodId;
  public final Allocator allocator;
  public final long startPositionUs;

  public MediaSource mediaSource;
  public MediaPeriod mediaPeriod;
  public MediaPeriod.Callback callback;
  public long pendingSeekPositionUs;
  public AdLoadHolder adLoadHolder;
  public boolean hasHandledLoadError;

  /**
   * Creates a new ad media period.
   *
   * @param periodId The {@link MediaSource.MediaPeriodId} identifying the ad represented by this media period.
   * @param allocator The allocator from which to obtain media buffer allocations.
   * @param startPositionUs The start position in the ad at which playback must start, in
   *     microseconds.
   */
  public AdMediaPeriod(MediaSource.MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
    this.periodId = periodId;
    this.allocator = allocator;
    this.startPositionUs = startPositionUs;
    // Unset means no seek is pending, so createPeriod and prepare fall back to startPositionUs.
    pendingSeekPositionUs = C.TIME_UNSET;
  }

  /**
   * Sets the media source that will be used to create the underlying {@link MediaPeriod} when it
   * becomes necessary.
   */
  public void setMediaSource(MediaSource mediaSource) {
    // The media source can be set only once; a second call fails this state check.
    Assertions.checkState(this.mediaSource == null);
    this.mediaSource = mediaSource;
  }

  /**
   * Creates the {@link MediaPeriod media period} that this object is wrapping.
   *
   * @param ItemState The {@link MediaSource.MediaPeriodId} identifying the period's position in its timeline and
   *     the window to which it belongs.
   */
  public void createPeriod(MediaSource.MediaPeriodId ItemState) {
    // A pending seek wins over the start position. For example, startPositionUs 0 with a pending
    // seek of 5_000_000 creates the period at 5 s.
    long positionUs = pendingSeekPositionUs != C.TIME_UNSET ? pendingSeekPositionUs : startPositionUs;
    mediaPeriod = mediaSource.createPeriod(ItemState, allocator, positionUs);
    // Prepares now only if prepare() already ran. Otherwise prepare() does it once it is called,
    // so the two calls may come in either order.
    if (callback != null) {
      mediaPeriod.prepare(this, positionUs);
    }
  }

  /** Releases the {@link MediaPeriod media period} that this object is wrapping. */
  public void releasePeriod() {
    // Does nothing if createPeriod never ran.
    if (mediaPeriod != null) {
      mediaSource.releasePeriod(mediaPeriod);
    }
  }

  @Override
  public void prepare(MediaPeriod.Callback callback, long positionUs) {
    this.callback = callback;
    if (mediaPeriod != null) {
      // Uses the same position rule as createPeriod, so the inner period starts where it was
      // created.
      long maskedPositionUs = pendingSeekPositionUs != C.TIME_UNSET ? pendingSeekPositionUs : startPositionUs;
      mediaPeriod.prepare(this, maskedPositionUs);
    }
  }

  @Override
  public void maybeThrowPrepareError() throws IOException {
    try {
      if (mediaPeriod != null) {
        mediaPeriod.maybeThrowPrepareError();
      } else if (mediaSource != null) {
        mediaSource.maybeThrowSourceInfoRefreshError();
      }
    } catch (IOException e) {
      // Without an ad load holder, the error propagates unchanged.
      if (adLoadHolder == null) {
        throw e;
      }
      // The error is reported only once. With an ad load holder the exception is never rethrown,
      // so later calls swallow it silently.
      if (!hasHandledLoadError) {
        hasHandledLoadError = true;
        // Report the ad load error to the loader's listeners and notify the loader.
        AdsLoader adsLoader = adLoadHolder.adsLoader;
        MediaSourceEventListener.EventDispatcher eventDispatcher = adsLoader.eventDispatcher.withParameters(0, periodId);
        long loadTaskId = LoadEventInfo.getNewId();
        MediaItem.LocalConfiguration localConfiguration = adLoadHolder.mediaItem.localConfiguration;
        Uri uri = localConfiguration.uri;
        DataSpec dataSpec = new DataSpec(uri);
        long elapsedRealtimeMs = SystemClock.elapsedRealtime();
        LoadEventInfo loadEventInfo = new LoadEventInfo(loadTaskId, dataSpec, elapsedRealtimeMs);
        AdsMediaSource.AdLoadException adLoadException = AdsMediaSource.AdLoadException.createForAd(e);
        // No media time range is known, so both ends are unset.
        long mediaStartTimeMs = Util.usToMs(C.TIME_UNSET);
        long mediaEndTimeMs = Util.usToMs(C.TIME_UNSET);
        MediaLoadData mediaLoadData =
            new MediaLoadData(6, -1, null, 0, null, mediaStartTimeMs, mediaEndTimeMs);
        eventDispatcher.loadError(loadEventInfo, mediaLoadData, adLoadException, true);
        // The loader is notified on its handler's thread rather than on the calling thread.
        adsLoader.handler.post(new AdPreparationNotifier(adLoadHolder, periodId, e));
      }
    }
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    // Needs the inner period, so call it only after createPeriod.
    return mediaPeriod.getTrackGroups();
  }

  @Override
  public long selectTracks(
      ExoTrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    long seekPositionUs = pendingSeekPositionUs;
    // Use the pending seek position only when the requested position is the initial start
    // position.
    if (seekPositionUs != C.TIME_UNSET && positionUs == startPositionUs) {
      positionUs = seekPositionUs;
    }
    // The pending seek is consumed by the first selection, whether or not it was used.
    pendingSeekPositionUs = C.TIME_UNSET;
    return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
  }

  @Override
  public long getBufferedPositionUs() {
    return mediaPeriod.getBufferedPositionUs();
  }

  @Override
  public long getNextLoadPositionUs() {
    return mediaPeriod.getNextLoadPositionUs();
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    // Returns false until the inner period exists, instead of failing as the plain delegating
    // methods do.
    return mediaPeriod != null && mediaPeriod.continueLoading(loadingInfo);
  }

  @Override
  public boolean isLoading() {
    return mediaPeriod != null && mediaPeriod.isLoading();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    mediaPeriod.reevaluateBuffer(positionUs);
  }

  // MediaPeriod.Callback implementation.

  @Override
  public void onPrepared(MediaPeriod mediaPeriod) {
    // Reports this wrapper rather than the inner period, so the caller sees the object it
    // prepared.
    callback.onPrepared(/* mediaPeriod= */ this);
    if (adLoadHolder != null) {
      // The ads loader is told only after the caller's callback has run.
      adLoadHolder.adsLoader.handler.post(new AdPreparationNotifier(adLoadHolder, periodId));
    }
  }

  @Override
  public void onContinueLoadingRequested(MediaPeriod source) {
    // Passes this wrapper as the source, for the same reason as in onPrepared.
    callback.onContinueLoadingRequested(/* source= */ this);
  }

  @Override
  public long readDiscontinuity() {
    return mediaPeriod.readDiscontinuity();
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    mediaPeriod.discardBuffer(positionUs, toKeyframe);
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }

  @Override
  public long seekToUs(long positionUs) {
    return mediaPeriod.seekToUs(positionUs);
  }
}
