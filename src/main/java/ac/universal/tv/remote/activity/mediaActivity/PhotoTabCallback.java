/*
 * Result callback for PhotoActivity, chosen by kind. Kind 0 appends a received ArrayList to the
 * activity's photo list. Any other kind reads the value as an Integer tab index and moves the
 * activity's view pager to page 0 or 1. Both paths return Unit.INSTANCE.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import java.util.ArrayList;

import functions.ResultCallback;
import kotlin.Unit;

public final class PhotoTabCallback implements ResultCallback {
    public final int kind;
    public final PhotoActivity activity;

    public PhotoTabCallback(PhotoActivity photoActivity, int i) {
        this.kind = i;
        this.activity = photoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // addAll appends rather than replaces, so each delivery adds to whatever
                // getPhotoList() already holds.
                this.activity.getPhotoList().addAll(arrayList);
                return Unit.INSTANCE;
            default:
                int tab = ((Integer) obj).intValue();
                int i = PhotoActivity.REQUEST_CODE;
                PhotoActivity photoActivity = this.activity;
                // Only indices 0 and 1 move the pager. For example, an index of 2 leaves the
                // current page as it is.
                if (tab != 0) {
                    if (tab == 1) {
                        photoActivity.getBinding().viewPager.setCurrentItem(1);
                    }
                } else {
                    photoActivity.getBinding().viewPager.setCurrentItem(0);
                }
                return Unit.INSTANCE;
        }
    }
}
