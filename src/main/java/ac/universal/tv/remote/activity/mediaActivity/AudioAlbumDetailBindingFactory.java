/*
 * On invoke, builds one of two objects for AudioAlbumDetailActivity, chosen by kind. Kind 0
 * inflates search_screen_binding and packs its required children, including the audio
 * RecyclerView, into a SearchScreenBinding. Any other kind returns an AudioAdapter created from
 * the activity. Child IDs are checked in a fixed nested order, and the first null lookup ends in a
 * NullPointerException naming that ID, so no partial binding is ever returned.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.adapters.mediaadapters.AudioAdapter;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.SearchScreenBinding;
import com.bumptech.glide.load.data.n_2;
import functions.ActionFunction;

public final class AudioAlbumDetailBindingFactory implements ActionFunction {
    public final int kind;
    public final AudioAlbumDetailActivity activity;

    public AudioAlbumDetailBindingFactory(AudioAlbumDetailActivity audioAlbumDetailActivity, int i) {
        this.kind = i;
        this.activity = audioAlbumDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = AudioAlbumDetailActivity.INITIAL_VALUE;
                AudioAlbumDetailActivity audioAlbumDetailActivity = this.activity;
                View view = audioAlbumDetailActivity.getLayoutInflater().inflate(R.layout.search_screen_binding, null, false);
                // missingId tracks the view checked next. bottomSheetContent and topBarContainer
                // set it only after their check fails, which still leaves it naming the absent
                // view on every failing path.
                int missingId = R.id.bottomSheet;
                DynamicCornerFrameLayout bottomSheet = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheet);
                if (bottomSheet != null) {
                    // bottomSheetContent has to be present but is not part of the binding; the
                    // same holds for topBarContainer further down.
                    if (((LinearLayout) a_2.s(view, R.id.bottomSheetContent)) != null) {
                        missingId = R.id.audioList;
                        RecyclerView audioList = (RecyclerView) a_2.s(view, R.id.audioList);
                        if (audioList != null) {
                            missingId = R.id.btnFav;
                            DynamicRippleImageButton favButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnFav);
                            if (favButton != null) {
                                missingId = R.id.btnShare;
                                DynamicRippleImageButton shareButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnShare);
                                if (shareButton != null) {
                                    missingId = R.id.folderName;
                                    TextView folderName = (TextView) a_2.s(view, R.id.folderName);
                                    if (folderName != null) {
                                        missingId = R.id.layoutError;
                                        View errorLayout = a_2.s(view, R.id.layoutError);
                                        if (errorLayout != null) {
                                            // n_2.o is called on the error layout right after it
                                            // is found. The layout is not passed to
                                            // SearchScreenBinding.
                                            n_2.o(errorLayout);
                                            missingId = R.id.nowPlayingContainer;
                                            AppCompatButton nowPlayingContainer = (AppCompatButton) a_2.s(view, R.id.nowPlayingContainer);
                                            if (nowPlayingContainer != null) {
                                                missingId = R.id.ripImageButtonBack;
                                                DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, R.id.ripImageButtonBack);
                                                if (backButton != null) {
                                                    missingId = R.id.searchView;
                                                    SearchView searchView = (SearchView) a_2.s(view, R.id.searchView);
                                                    if (searchView != null) {
                                                        if (((LinearLayout) a_2.s(view, R.id.topBarContainer)) != null) {
                                                            // Reached only when all checks pass. The
                                                            // ConstraintLayout cast on the root can still throw
                                                            // ClassCastException if the layout's root type
                                                            // differs. favButton, shareButton and backButton
                                                            // have the same type, so their argument order is not
                                                            // checked by the compiler.
                                                            return new SearchScreenBinding((ConstraintLayout) view, bottomSheet, audioList, favButton, shareButton, folderName, nowPlayingContainer, backButton, searchView);
                                                        }
                                                        // searchView was found but topBarContainer was not.
                                                        // Control falls out to the shared throw.
                                                        missingId = R.id.topBarContainer;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Needed because missingId still holds R.id.bottomSheet when this check
                        // fails.
                        missingId = R.id.bottomSheetContent;
                    }
                }
                // Shared exit for every missing view. For example, a layout without audioList
                // reaches here with missingId equal to R.id.audioList, giving the prefix plus that
                // resource's full name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                int j = AudioAlbumDetailActivity.INITIAL_VALUE;
                AudioAlbumDetailActivity owner = this.activity;
                // Any kind other than 0 returns a new AudioAdapter with the activity as both
                // constructor arguments, so the activity must fit both parameter types.
                return new AudioAdapter(owner, owner);
        }
    }
}
