/*
 * On invoke, builds one of two objects for AlbumDetailActivity, chosen by the kind fixed at
 * construction. Kind 0 inflates the search_screen layout and assembles an AlbumDetailBinding from
 * its children. Any other kind returns a MediaAdapter built from the activity. The kind 0 path
 * checks the required child IDs in a fixed nested order and stops at the first null lookup. The ID
 * of that child is carried in missingId and reported through a NullPointerException, so a layout
 * that lacks any required view fails immediately rather than yielding a partial binding.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.adapters.mediaadapters.MediaAdapter;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;

import binding.AlbumDetailBinding;
import com.bumptech.glide.load.data.n_2;
import functions.ActionFunction;

public final class AlbumDetailBindingFactory implements ActionFunction {
    public final int kind;
    public final AlbumDetailActivity activity;

    public AlbumDetailBindingFactory(AlbumDetailActivity albumDetailActivity, int i) {
        this.kind = i;
        this.activity = albumDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 produces a view binding and any other value produces an adapter, so callers must
        // cast the returned Object according to the kind they created the factory with.
        switch (this.kind) {
            case 0:
                AlbumDetailActivity albumDetailActivity = this.activity;
                int i = AlbumDetailActivity.initialPosition;
                View view = albumDetailActivity.getLayoutInflater().inflate(R.layout.search_screen, null, false);
                // missingId names the view whose check may fail next. bottomSheetContent and
                // topBarContainer are the exceptions: they assign it only after their own check
                // fails. On every failing path, missingId therefore names the view that was found
                // null.
                int missingId = R.id.bottomSheet;
                DynamicCornerFrameLayout bottomSheet = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheet);
                if (bottomSheet != null) {
                    // bottomSheetContent is only required to be present; it is not passed to
                    // AlbumDetailBinding.
                    if (((LinearLayout) a_2.s(view, R.id.bottomSheetContent)) != null) {
                        missingId = R.id.btnFav;
                        DynamicRippleImageButton favButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnFav);
                        if (favButton != null) {
                            missingId = R.id.btnShare;
                            DynamicRippleImageButton shareButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnShare);
                            if (shareButton != null) {
                                missingId = R.id.folderMediaList;
                                RecyclerView mediaList = (RecyclerView) a_2.s(view, R.id.folderMediaList);
                                if (mediaList != null) {
                                    missingId = R.id.folderName;
                                    TextView folderName = (TextView) a_2.s(view, R.id.folderName);
                                    if (folderName != null) {
                                        missingId = R.id.layoutError;
                                        View errorLayout = a_2.s(view, R.id.layoutError);
                                        if (errorLayout != null) {
                                            // n_2.o is called on the error layout as soon as it is
                                            // found, before the remaining lookups. Neither its
                                            // result nor the error layout itself is kept in the
                                            // binding.
                                            n_2.o(errorLayout);
                                            missingId = R.id.nowPlayingContainer;
                                            AppCompatButton nowPlayingContainer = (AppCompatButton) a_2.s(view, R.id.nowPlayingContainer);
                                            if (nowPlayingContainer != null) {
                                                missingId = R.id.nowPlayingThumb;
                                                DynamicRippleImageButton nowPlayingThumb = (DynamicRippleImageButton) a_2.s(view, R.id.nowPlayingThumb);
                                                if (nowPlayingThumb != null) {
                                                    missingId = R.id.progressLoader;
                                                    ProgressBar progressLoader = (ProgressBar) a_2.s(view, R.id.progressLoader);
                                                    if (progressLoader != null) {
                                                        missingId = R.id.ripImageButtonBack;
                                                        DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, R.id.ripImageButtonBack);
                                                        if (backButton != null) {
                                                            missingId = R.id.searchView;
                                                            SearchView searchView = (SearchView) a_2.s(view, R.id.searchView);
                                                            if (searchView != null) {
                                                                if (((LinearLayout) a_2.s(view, R.id.topBarContainer)) != null) {
                                                                    // Reached only when every check passed. The root is
                                                                    // cast to ConstraintLayout, so a search_screen root
                                                                    // of another type fails here with ClassCastException
                                                                    // instead of the missing-view exception.
                                                                    return new AlbumDetailBinding((ConstraintLayout) view, bottomSheet, favButton, shareButton, mediaList, folderName, nowPlayingContainer, nowPlayingThumb, progressLoader, backButton, searchView);
                                                                }
                                                                // Reached when searchView exists but topBarContainer
                                                                // does not. Control then falls out of the nested
                                                                // blocks to the single throw.
                                                                missingId = R.id.topBarContainer;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // bottomSheetContent is the one check with an explicit else, because
                        // missingId still holds R.id.bottomSheet at that point.
                        missingId = R.id.bottomSheetContent;
                    }
                }
                // Every failed check ends at this one throw. For example, if btnShare is absent,
                // missingId was set to R.id.btnShare just before its lookup, so the message is the
                // prefix followed by that ID's full resource name from getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                int j = AlbumDetailActivity.initialPosition;
                AlbumDetailActivity owner = this.activity;
                // For any kind other than 0, no layout work is done and each invoke returns a
                // fresh MediaAdapter. The activity is given for both constructor arguments, so it
                // must satisfy both parameter types.
                return new MediaAdapter(owner, owner);
        }
    }
}
