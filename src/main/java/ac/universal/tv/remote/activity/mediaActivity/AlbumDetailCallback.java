/*
 * Handles results for two kinds of host, chosen by kind. Kinds 0 and 1 pass an ArrayList to
 * AlbumDetailActivity.loadMediaList. Any other kind reads the value as an Integer tab index and
 * moves AudioActivity's view pager. The host is cast per kind, so pairing a kind with the wrong
 * activity type, or with the wrong value type, fails with ClassCastException. Every path returns
 * Unit.INSTANCE.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import java.util.ArrayList;

import app.ui.remote.BaseRemoteActivity;
import functions.ResultCallback;
import kotlin.Unit;

public final class AlbumDetailCallback implements ResultCallback {
    public final int kind;
    public final BaseRemoteActivity host;

    public AlbumDetailCallback(BaseRemoteActivity baseRemoteActivity, int i) {
        this.kind = i;
        this.host = baseRemoteActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                ((AlbumDetailActivity) this.host).loadMediaList(arrayList);
                break;
            case 1:
                ArrayList secondList = (ArrayList) obj;
                ((AlbumDetailActivity) this.host).loadMediaList(secondList);
                break;
            default:
                int tab = ((Integer) obj).intValue();
                int i = AudioActivity.INITIAL_VALUE;
                AudioActivity audioActivity = (AudioActivity) this.host;
                // Only indices 0, 1 and 2 move the pager, each to the page of the same number. Any
                // other index, such as 3 or -1, leaves the current page unchanged.
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab == 2) {
                            audioActivity.getBinding().viewPager.setCurrentItem(2);
                        }
                    } else {
                        audioActivity.getBinding().viewPager.setCurrentItem(1);
                    }
                    break;
                } else {
                    audioActivity.getBinding().viewPager.setCurrentItem(0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
