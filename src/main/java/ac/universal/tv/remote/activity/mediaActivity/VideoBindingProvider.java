/*
 * Builds one of two objects for the video activity, chosen by the kind fixed at construction. Kind
 * 0 inflates the video layout, checks fourteen child ids in a fixed order and packs eleven of
 * those views plus the root into an ActivityVideoBinding. The first id whose lookup yields null
 * aborts the build with a NullPointerException naming that id. Nothing is stored between calls, so
 * each invoke inflates or allocates afresh.
 */
package ac.universal.tv.remote.activity.mediaActivity;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.ibrahimsn.lib.SmoothBottomBar;

import app.binding2.ActivityVideoBinding;
import functions.ActionFunction;
import pager.FragmentTabAdapter;

// Kind 0 inflates and binds the video screen; any other kind creates the page adapter.
public final class VideoBindingProvider implements ActionFunction {
    public final int kind;

    public final VideoActivity activity;

    /**
     * Stores kind and activity as given with no validation, so any int other than 0, negatives
     * included, selects the adapter branch.
     */
    public VideoBindingProvider(VideoActivity videoActivity, int i) {
        this.kind = i;
        this.activity = videoActivity;
    }

    @Override
    public final Object invoke() {
        VideoActivity videoActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = VideoActivity.REQUEST_CODE;
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // detached, so this call alone adds nothing to the activity's window.
                View inflate = videoActivity.getLayoutInflater().inflate(2131558458, null, false);
                // i2 is set to each id just before its lookup so the throw below can name the one
                // that failed; layoutTitle is the exception, assigned only in its else branch,
                // where i2 still holds fullscreenButton until then.
                int i2 = R.id.fullscreenBtn;
                DynamicCornerFrameLayout dynamicCornerFrameLayout = (DynamicCornerFrameLayout) androidx.datastore.preferences.a_2.s(inflate, R.id.fullscreenBtn);
                if (dynamicCornerFrameLayout != null) {
                    i2 = R.id.fullscreenButton;
                    DynamicCornerFrameLayout dynamicCornerFrameLayout2 = (DynamicCornerFrameLayout) androidx.datastore.preferences.a_2.s(inflate, R.id.fullscreenButton);
                    if (dynamicCornerFrameLayout2 != null) {
                        // The layoutTitle and topVideoBarUnmovable LinearLayouts, like searchBar,
                        // must exist but are not handed to the binding constructor; their checks
                        // only make an absent view fail early.
                        if (((LinearLayout) androidx.datastore.preferences.a_2.s(inflate, R.id.layoutTitle)) != null) {
                            i2 = R.id.overscrollLeftBtn;
                            DynamicRippleImageButton dynamicRippleImageButton = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.overscrollLeftBtn);
                            if (dynamicRippleImageButton != null) {
                                i2 = R.id.page_menu;
                                SmoothBottomBar smoothBottomBar = (SmoothBottomBar) androidx.datastore.preferences.a_2.s(inflate, R.id.page_menu);
                                if (smoothBottomBar != null) {
                                    i2 = R.id.previewButton;
                                    DynamicRippleImageButton dynamicRippleImageButton2 = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.previewButton);
                                    if (dynamicRippleImageButton2 != null) {
                                        // The root must itself be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException once the first six
                                        // ids have passed.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        i2 = R.id.searchBar;
                                        View findChildView = androidx.datastore.preferences.a_2.s(inflate, R.id.searchBar);
                                        if (findChildView != null) {
                                            com.bumptech.glide.load.data.n_2.o(findChildView);
                                            i2 = R.id.shufflePlayBTN;
                                            AppCompatButton appCompatButton = (AppCompatButton) androidx.datastore.preferences.a_2.s(inflate, R.id.shufflePlayBTN);
                                            if (appCompatButton != null) {
                                                i2 = R.id.sortButton;
                                                DynamicRippleImageButton dynamicRippleImageButton3 = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.sortButton);
                                                if (dynamicRippleImageButton3 != null) {
                                                    i2 = R.id.threeLineMenu;
                                                    DynamicRippleImageButton dynamicRippleImageButton4 = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.threeLineMenu);
                                                    if (dynamicRippleImageButton4 != null) {
                                                        i2 = R.id.topVideoBar;
                                                        SearchView searchView = (SearchView) androidx.datastore.preferences.a_2.s(inflate, R.id.topVideoBar);
                                                        if (searchView != null) {
                                                            i2 = R.id.topVideoBarUnmovable;
                                                            if (((LinearLayout) androidx.datastore.preferences.a_2.s(inflate, R.id.topVideoBarUnmovable)) != null) {
                                                                i2 = R.id.txtTitle;
                                                                TextView textView = (TextView) androidx.datastore.preferences.a_2.s(inflate, R.id.txtTitle);
                                                                if (textView != null) {
                                                                    i2 = R.id.view_pager;
                                                                    ViewPager2 viewPager2 = (ViewPager2) androidx.datastore.preferences.a_2.s(inflate, R.id.view_pager);
                                                                    if (viewPager2 != null) {
                                                                        // Reached only when all fourteen lookups are
                                                                        // non-null. Four DynamicRippleImageButtons and two
                                                                        // DynamicCornerFrameLayouts share types, so swapped
                                                                        // arguments would still compile; the order must
                                                                        // match the constructor's parameters.
                                                                        return new ActivityVideoBinding(constraintLayout, dynamicCornerFrameLayout, dynamicCornerFrameLayout2, dynamicRippleImageButton, smoothBottomBar, dynamicRippleImageButton2, appCompatButton, dynamicRippleImageButton3, dynamicRippleImageButton4, searchView, textView, viewPager2);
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
                            }
                        } else {
                            i2 = R.id.layoutTitle;
                        }
                    }
                }
                // Every failed check falls through the nested ifs to here. Example: if only
                // view_pager is absent, i2 is R.id.view_pager and the message is the prefix
                // followed by getResourceName's full package:id/view_pager form.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            default:
                int i3 = VideoActivity.REQUEST_CODE;
                // Each call returns a new adapter instance for the same activity.
                return new FragmentTabAdapter(videoActivity);
        }
    }
}
