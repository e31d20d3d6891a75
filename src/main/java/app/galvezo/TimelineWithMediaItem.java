package app.galvezo;

import androidx.media3.common.K_2;
import androidx.media3.common.Q_2;
import androidx.media3.common.o0_2;
import androidx.media3.common.p0_2;

/**
 * A forwarding timeline that replaces the media item of each window with a fixed {@link Q_2}.
 */
public final class TimelineWithMediaItem extends ForwardingTimeline {

  public final Q_2 mediaItem;

  /**
   * Creates a new {@linkplain TimelineWithMediaItem timeline}.
   *
   * @param timeline Timeline to wrap.
   * @param mediaItem the {@link Q_2} to set on each window.
   */
  public TimelineWithMediaItem(p0_2 timeline, Q_2 mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public o0_2 m(
      int windowIndex, o0_2 window, long defaultPositionProjectionUs) {
    super.m(windowIndex, window, defaultPositionProjectionUs);
    // Set after the wrapped timeline fills the window, so the fixed item overwrites its value.
    window.c = mediaItem;
    K_2 localConfiguration = window.c.b;
    // Null when the fixed item has no local configuration.
    window.b = localConfiguration != null ? localConfiguration.h : null;
    return window;
  }

}
