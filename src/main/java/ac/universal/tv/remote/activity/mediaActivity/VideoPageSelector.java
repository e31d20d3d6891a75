/*
 * Acts on a result for the video activity according to the kind fixed at construction. Kind 0
 * appends an ArrayList to the activity's video list; any other kind reads an Integer and moves the
 * view pager to page 0 or 1. Both paths return Unit.INSTANCE.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import java.util.ArrayList;

import kotlin.Unit;

import functions.ResultCallback;

public final class VideoPageSelector implements ResultCallback {
    public final int kind;

    public final VideoActivity activity;

    public VideoPageSelector(VideoActivity videoActivity, int i) {
        this.kind = i;
        this.activity = videoActivity;
    }

    @Override
    public final Object invoke(Object items) {
        VideoActivity videoActivity = this.activity;
        switch (this.kind) {
            case 0:
                videoActivity.getVideoList().addAll((ArrayList) items);
                return Unit.INSTANCE;
            default:
                // A non-Integer argument throws ClassCastException and a null one throws
                // NullPointerException on unboxing; values other than 0 and 1, such as 2 or -1,
                // leave the current page unchanged.
                int intValue = ((Integer) items).intValue();
                int i = VideoActivity.REQUEST_CODE;
                if (intValue != 0) {
                    if (intValue == 1) {
                        videoActivity.getBinding().viewPager.setCurrentItem(1);
                    }
                } else {
                    videoActivity.getBinding().viewPager.setCurrentItem(0);
                }
                return Unit.INSTANCE;
        }
    }
}
