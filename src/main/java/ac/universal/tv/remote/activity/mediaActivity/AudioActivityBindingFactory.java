/*
 * On invoke, builds one of two objects for AudioActivity according to kind. Kind 0 inflates
 * main_pager and collects its required children, including the bottom bar and ViewPager2, into a
 * MainPagerBinding. Any other kind returns a new FragmentTabAdapter created from the activity. The
 * kind 0 path checks each child ID in a fixed nested order and stops at the first null lookup,
 * naming that ID in a NullPointerException.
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
import androidx.datastore.preferences.a_2;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.MainPagerBinding;
import com.bumptech.glide.load.data.n_2;
import functions.ActionFunction;
import me.ibrahimsn.lib.SmoothBottomBar;
import pager.FragmentTabAdapter;

public final class AudioActivityBindingFactory implements ActionFunction {
    public final int kind;
    public final AudioActivity activity;

    public AudioActivityBindingFactory(AudioActivity audioActivity, int i) {
        this.kind = i;
        this.activity = audioActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = AudioActivity.INITIAL_VALUE;
                AudioActivity audioActivity = this.activity;
                View view = audioActivity.getLayoutInflater().inflate(R.layout.main_pager, null, false);
                // Unlike the album factories, missingId is set before every check here, including
                // bottomSheetContent and topBarContainer. A failure therefore needs no extra
                // assignment before reaching the throw.
                int missingId = R.id.bottomSheet;
                DynamicCornerFrameLayout bottomSheet = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheet);
                if (bottomSheet != null) {
                    missingId = R.id.bottomSheetDim;
                    DynamicCornerFrameLayout bottomSheetDim = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheetDim);
                    if (bottomSheetDim != null) {
                        missingId = R.id.bottomSheetContent;
                        // bottomSheetContent and topBarContainer must exist, but neither is stored
                        // in the binding.
                        if (((LinearLayout) a_2.s(view, R.id.bottomSheetContent)) != null) {
                            missingId = R.id.btnFav;
                            DynamicRippleImageButton favButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnFav);
                            if (favButton != null) {
                                missingId = R.id.bubble_navigation;
                                SmoothBottomBar bottomBar = (SmoothBottomBar) a_2.s(view, R.id.bubble_navigation);
                                if (bottomBar != null) {
                                    missingId = R.id.btnShare;
                                    DynamicRippleImageButton shareButton = (DynamicRippleImageButton) a_2.s(view, R.id.btnShare);
                                    if (shareButton != null) {
                                        // The root cast happens partway through the checks. A
                                        // main_pager whose root is not a ConstraintLayout fails
                                        // here with ClassCastException, once bottomSheet through
                                        // btnShare have been found, even if the later children are
                                        // present.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.layoutError;
                                        View errorLayout = a_2.s(view, R.id.layoutError);
                                        if (errorLayout != null) {
                                            // n_2.o is applied to the error layout as soon as it
                                            // is found. The error layout is then dropped and does
                                            // not appear in MainPagerBinding.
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
                                                        missingId = R.id.topBarContainer;
                                                        if (((LinearLayout) a_2.s(view, R.id.topBarContainer)) != null) {
                                                            missingId = R.id.txtTitle;
                                                            TextView title = (TextView) a_2.s(view, R.id.txtTitle);
                                                            if (title != null) {
                                                                missingId = R.id.viewPager;
                                                                ViewPager2 viewPager = (ViewPager2) a_2.s(view, R.id.viewPager);
                                                                if (viewPager != null) {
                                                                    // Eleven views are passed in lookup order.
                                                                    // favButton, shareButton and backButton share one
                                                                    // type, so swapping any two of them would still
                                                                    // compile but wire the wrong buttons.
                                                                    return new MainPagerBinding(root, bottomSheet, bottomSheetDim, favButton, bottomBar, shareButton, nowPlayingContainer, backButton, searchView, title, viewPager);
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
                    }
                }
                // Single exit for all failed checks. For example, if txtTitle is absent, missingId
                // is R.id.txtTitle and the message ends with that resource's full name as returned
                // by getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            default:
                int j = AudioActivity.INITIAL_VALUE;
                // Any kind other than 0 skips inflation entirely, and each invoke creates a
                // separate FragmentTabAdapter for the activity.
                return new FragmentTabAdapter(this.activity);
        }
    }
}
