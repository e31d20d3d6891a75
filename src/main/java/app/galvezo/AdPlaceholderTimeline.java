package app.galvezo;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

import java.util.Objects;

/**
 * A forwarding timeline that can replace a window uid and a period uid of the wrapped timeline.
 */
public final class AdPlaceholderTimeline extends ForwardingTimeline {

  // Uid reported in place of the replaced period uid.
  public static final Object DUMMY_UID = new Object();

  /**
   * Window uid of the wrapped timeline that is reported as Timeline.Window.SINGLE_WINDOW_UID.
   */
  public final Object adsId;
  /**
   * Period uid of the wrapped timeline that is reported as {@link #DUMMY_UID}.
   */
  public final Object replacedId;

  /**
   * Creates a new placeholder timeline that modifies window and period uids of the wrapped {@link
   * Timeline}.
   *
   * @param timeline The original timeline.
   * @param adsId The window uid to be replaced.
   * @param replacedId The period uid to be replaced.
   */
  public AdPlaceholderTimeline(Timeline timeline, Object adsId, Object replacedId) {
    super(timeline);
    this.adsId = adsId;
    this.replacedId = replacedId;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Maps DUMMY_UID back to the real uid so the wrapped timeline can find the index. When
    // replacedId is null, DUMMY_UID is passed through unchanged.
    if (DUMMY_UID.equals(uid) && replacedId != null) {
      uid = replacedId;
    }
    return timeline.getIndexOfPeriod(uid);
  }

  @Override
  public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    // The uid is replaced only when ids were requested, matching the uid that getUidOfPeriod() reports.
    if (Objects.equals(period.uid, replacedId) && setIds) {
      period.uid = DUMMY_UID;
    }
    return period;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Object uid = timeline.getUidOfPeriod(periodIndex);
    // Keeps index-to-uid lookups consistent with getPeriod() and getIndexOfPeriod().
    return Objects.equals(uid, replacedId) ? DUMMY_UID : uid;
  }

  @Override
  public Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    // Only the window whose uid equals adsId is changed; other windows keep their uids.
    if (Objects.equals(window.uid, adsId)) {
      window.uid = Timeline.Window.SINGLE_WINDOW_UID;
    }
    return window;
  }

}
