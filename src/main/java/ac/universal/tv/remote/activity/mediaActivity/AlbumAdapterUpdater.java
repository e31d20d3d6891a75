/*
 * Wraps a media list so that running it hands the list to its AlbumDetailActivity through
 * updateMediaList; the code that receives the Runnable decides when run() is invoked.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import java.util.ArrayList;

public final class AlbumAdapterUpdater implements Runnable {
    public final int kind;
    public final AlbumDetailActivity activity;
    public final ArrayList updatedMediaList;

    public AlbumAdapterUpdater(ArrayList arrayList, AlbumDetailActivity albumDetailActivity, int i) {
        this.kind = i;
        this.updatedMediaList = arrayList;
        this.activity = albumDetailActivity;
    }

    @Override
    public final void run() {
        // Kind 0 and every other value make the same updateMediaList call, with the list captured
        // at construction.
        switch (this.kind) {
            case 0:
                this.activity.updateMediaList(this.updatedMediaList);
                break;
            default:
                this.activity.updateMediaList(this.updatedMediaList);
                break;
        }
    }
}
