/*
 * On invoke, builds one of two objects for PhotoActivity, chosen by kind. The kinds are reversed
 * relative to the audio factory: kind 0 returns a FragmentTabAdapter, and any other kind inflates
 * activity_photo into an ActivityPhotoBinding. The binding path checks each required child ID in a
 * fixed nested order and stops at the first null lookup. The last ID it tried is named in a
 * NullPointerException.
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

import app.binding2.ActivityPhotoBinding;
import com.bumptech.glide.load.data.n_2;
import functions.ActionFunction;
import me.ibrahimsn.lib.SmoothBottomBar;
import pager.FragmentTabAdapter;

public final class PhotoActivityBindingFactory implements ActionFunction {
    public final int kind;
    public final PhotoActivity activity;

    public PhotoActivityBindingFactory(PhotoActivity photoActivity, int i) {
        this.kind = i;
        this.activity = photoActivity;
    }

    @Override
    public final Object invoke() {
        // Callers must use kind 0 for the adapter and any other value for the binding; the mapping
        // runs the opposite way to AudioActivityBindingFactory.
        switch (this.kind) {
            case 0:
                int i = PhotoActivity.REQUEST_CODE;
                // Each invoke with kind 0 creates a separate FragmentTabAdapter for the activity,
                // without touching any layout.
                return new FragmentTabAdapter(this.activity);
            default:
                int j = PhotoActivity.REQUEST_CODE;
                PhotoActivity photoActivity = this.activity;
                View view = photoActivity.getLayoutInflater().inflate(R.layout.activity_photo, null, false);
                // missingId is assigned before every lookup, including the presence-only checks,
                // so whichever check fails leaves its own ID for the exception.
                int missingId = R.id.bottomSheet;
                DynamicCornerFrameLayout bottomSheet = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheet);
                if (bottomSheet != null) {
                    missingId = R.id.bottomSheetDim;
                    DynamicCornerFrameLayout bottomSheetDim = (DynamicCornerFrameLayout) a_2.s(view, R.id.bottomSheetDim);
                    if (bottomSheetDim != null) {
                        missingId = R.id.bottomSheetContent;
                        // bottomSheetContent and topBarContainer must exist but are not passed to
                        // ActivityPhotoBinding.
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
                                        // The root cast runs once bottomSheet through btnShare are
                                        // found. A non-ConstraintLayout root throws
                                        // ClassCastException here, before the later views are
                                        // checked.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.layoutError;
                                        View errorLayout = a_2.s(view, R.id.layoutError);
                                        if (errorLayout != null) {
                                            // n_2.o is called on the error layout immediately
                                            // after it is found. The error layout is not kept in
                                            // the binding.
                                            n_2.o(errorLayout);
                                            missingId = R.id.nowPlayingContainer;
                                            AppCompatButton nowPlayingContainer = (AppCompatButton) a_2.s(view, R.id.nowPlayingContainer);
                                            if (nowPlayingContainer != null) {
                                                missingId = R.id.nowPlayingThumb;
                                                DynamicRippleImageButton nowPlayingThumb = (DynamicRippleImageButton) a_2.s(view, R.id.nowPlayingThumb);
                                                if (nowPlayingThumb != null) {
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
                                                                        // Twelve views are passed, adding nowPlayingThumb
                                                                        // compared with MainPagerBinding. favButton,
                                                                        // shareButton, nowPlayingThumb and backButton share
                                                                        // one type, so a wrong argument order would still
                                                                        // compile.
                                                                        return new ActivityPhotoBinding(root, bottomSheet, bottomSheetDim, favButton, bottomBar, shareButton, nowPlayingContainer, nowPlayingThumb, backButton, searchView, title, viewPager);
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
                }
                // Single exit for any missing view. For example, a layout without nowPlayingThumb
                // arrives with missingId equal to R.id.nowPlayingThumb, and the message appends
                // that resource's full name from getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
}
