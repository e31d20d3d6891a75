package app.galvezo;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

/**
 * A forwarding timeline that replaces the media item of each window with a fixed {@link MediaItem}.
 */
public final class TimelineWithMediaItem extends ForwardingTimeline {

  public final MediaItem mediaItem;

  /**
   * Creates a new {@linkplain TimelineWithMediaItem timeline}.
   *
   * @param timeline Timeline to wrap.
   * @param mediaItem the {@link MediaItem} to set on each window.
   */
  public TimelineWithMediaItem(Timeline timeline, MediaItem mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    // Set after the wrapped timeline fills the window, so the fixed item overwrites its value.
    window.mediaItem = mediaItem;
    MediaItem.LocalConfiguration localConfiguration = window.mediaItem.localConfiguration;
    // Null when the fixed item has no local configuration.
    window.tag = localConfiguration != null ? localConfiguration.tag : null;
    return window;
  }

}
