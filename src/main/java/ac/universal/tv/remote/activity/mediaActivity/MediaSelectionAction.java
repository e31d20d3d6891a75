/*
 * Holds a tapped media item together with its target, position and source list, and on invoke
 * dispatches it to one of five handlers by kind. Kinds 0 and 1 go to the album and audio-album
 * detail activities, 2 to AudioListFragment, 3 to AllPhotosFragment, and any other value to
 * AllVideosFragment. The target and item are cast to the types each kind expects, so a mismatched
 * pairing fails with ClassCastException only when invoked. Every path returns Unit.INSTANCE.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioListFragment;
import ac.universal.tv.remote.fragments.mediafragment.photofragment.AllPhotosFragment;
import ac.universal.tv.remote.fragments.mediafragment.videofragment.AllVideosFragment;
import ac.universal.tv.remote.model.AudioModel;
import ac.universal.tv.remote.model.Media;

import java.io.Serializable;
import java.util.ArrayList;

import functions.ActionFunction;
import kotlin.Unit;

public final class MediaSelectionAction implements ActionFunction {
    public final int kind;
    public final int position;
    public final Object target;
    public final ArrayList updatedMediaList;
    public final Serializable selectedItem;

    /**
     * Unlike the other helpers in this package, which take kind right after the owner, this
     * constructor takes kind as its last argument.
     */
    public MediaSelectionAction(Object target, Serializable item, int position, ArrayList list, int kind) {
        this.kind = kind;
        this.target = target;
        this.selectedItem = item;
        this.position = position;
        this.updatedMediaList = list;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.position;
        Serializable serializable = this.selectedItem;
        ArrayList arrayList = this.updatedMediaList;
        Object obj = this.target;
        // Each handler receives position and list exactly as stored. Nothing here checks that
        // position lies inside the list or that the item sits at that index.
        switch (this.kind) {
            case 0:
                int j = AlbumDetailActivity.initialPosition;
                ((AlbumDetailActivity) obj).playMedia((Media) serializable, i, arrayList);
                break;
            case 1:
                int k = AudioAlbumDetailActivity.INITIAL_VALUE;
                ((AudioAlbumDetailActivity) obj).playAudio((AudioModel) serializable, i, arrayList);
                break;
            case 2:
                ((AudioListFragment) obj).playAudio((AudioModel) serializable, i, arrayList);
                break;
            case 3:
                ((AllPhotosFragment) obj).openMedia((Media) serializable, i, arrayList);
                break;
            // Kind 4 and any unexpected value, such as 7, both reach the video fragment's
            // playMedia.
            default:
                ((AllVideosFragment) obj).playMedia((Media) serializable, i, arrayList);
                break;
        }
        return unit;
    }
}
