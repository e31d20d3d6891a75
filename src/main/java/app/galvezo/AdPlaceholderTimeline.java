package app.galvezo;

import androidx.media3.common.n0_2;
import androidx.media3.common.o0_2;
import androidx.media3.common.p0_2;

import java.util.Objects;

/**
 * A forwarding timeline that can replace a window uid and a period uid of the wrapped timeline.
 */
public final class AdPlaceholderTimeline extends ForwardingTimeline {

  // Uid reported in place of the replaced period uid.
  public static final Object DUMMY_UID = new Object();

  /**
   * Window uid of the wrapped timeline that is reported as o0_2.q.
   */
  public final Object adsId;
  /**
   * Period uid of the wrapped timeline that is reported as {@link #DUMMY_UID}.
   */
  public final Object replacedId;

  /**
   * Creates a new placeholder timeline that modifies window and period uids of the wrapped {@link
   * p0_2}.
   *
   * @param timeline The original timeline.
   * @param adsId The window uid to be replaced.
   * @param replacedId The period uid to be replaced.
   */
  public AdPlaceholderTimeline(p0_2 timeline, Object adsId, Object replacedId) {
    super(timeline);
    this.adsId = adsId;
    this.replacedId = replacedId;
  }

  @Override
  public int b(Object uid) {
    // Maps DUMMY_UID back to the real uid so the wrapped timeline can find the index. When
    // replacedId is null, DUMMY_UID is passed through unchanged.
    if (DUMMY_UID.equals(uid) && replacedId != null) {
      uid = replacedId;
    }
    return timeline.b(uid);
  }

  @Override
  public n0_2 f(int periodIndex, n0_2 period, boolean setIds) {
    timeline.f(periodIndex, period, setIds);
    // The uid is replaced only when ids were requested, matching the uid that l() reports.
    if (Objects.equals(period.b, replacedId) && setIds) {
      period.b = DUMMY_UID;
    }
    return period;
  }

  @Override
  public Object l(int periodIndex) {
    Object uid = timeline.l(periodIndex);
    // Keeps index-to-uid lookups consistent with f() and b().
    return Objects.equals(uid, replacedId) ? DUMMY_UID : uid;
  }

  @Override
  public o0_2 m(
      int windowIndex, o0_2 window, long defaultPositionProjectionUs) {
    timeline.m(windowIndex, window, defaultPositionProjectionUs);
    // Only the window whose uid equals adsId is changed; other windows keep their uids.
    if (Objects.equals(window.a, adsId)) {
      window.a = o0_2.q;
    }
    return window;
  }

}
