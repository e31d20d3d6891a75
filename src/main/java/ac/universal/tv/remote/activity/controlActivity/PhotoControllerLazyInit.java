/*
 * Builds objects on demand for PhotoControllerActivity, with kind choosing what invoke returns: 0
 * gives a ThumbnailAdapter, and any other value inflates the controller layout and wraps its views
 * in a PhotoControllerBinding. The inflation path looks up sixteen views by resource ID in a fixed
 * order and stops at the first null one, throwing an error that names that ID's resource. Only a
 * layout in which all sixteen are found yields a binding.
 */
package ac.universal.tv.remote.activity.controlActivity;

import ac.universal.tv.remote.adapters.mediaadapters.ThumbnailAdapter;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.decoration.padding.PaddingAwareNestedScrollView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.PhotoControllerBinding;

import functions.ActionFunction;

public final class PhotoControllerLazyInit implements ActionFunction {
    /**
     * 0 selects the thumbnail adapter; every other value, negative included, selects the layout
     * binding.
     */
    public final int kind;
    public final PhotoControllerActivity activity;

    public PhotoControllerLazyInit(PhotoControllerActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * The return type is Object, so the caller must cast the result to ThumbnailAdapter or
     * PhotoControllerBinding to match kind; each call builds a new instance.
     */
    @Override
    public final Object invoke() {
        PhotoControllerActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int i = PhotoControllerActivity.STABLE;
                // The activity is passed as both constructor arguments.
                return new ThumbnailAdapter(activity, activity);
            }
            default: {
                int i = PhotoControllerActivity.STABLE;
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // view is the layout's own root. That root is cast to CoordinatorLayout only once
                // every lookup has passed, so a root of another type fails with
                // ClassCastException, not with the missing-view error.
                View inflate = activity.getLayoutInflater().inflate(2131558444, null, false);
                // Each ID is recorded before its lookup so the error names the missing view.
                int missingId = 2131361946;
                // The IDs are checked in ascending numeric order, so when several views are
                // missing the error names the lowest-numbered one.
                DynamicRippleImageButton dynamicRippleImageButton = (DynamicRippleImageButton) a_2.s(inflate, 2131361946);
                if (dynamicRippleImageButton != null) {
                    missingId = 2131362049;
                    DynamicRippleImageButton secondaryButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362049);
                    if (secondaryButton != null) {
                        missingId = 2131362089;
                        LinearLayout buttonContainer = (LinearLayout) a_2.s(inflate, 2131362089);
                        if (buttonContainer != null) {
                            missingId = 2131362121;
                            RecyclerView container = (RecyclerView) a_2.s(inflate, 2131362121);
                            if (container != null) {
                                missingId = 2131362251;
                                TextView title = (TextView) a_2.s(inflate, 2131362251);
                                if (title != null) {
                                    missingId = 2131362321;
                                    ImageView noFiles = (ImageView) a_2.s(inflate, 2131362321);
                                    if (noFiles != null) {
                                        missingId = 2131362565;
                                        DynamicRippleImageButton nextButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362565);
                                        if (nextButton != null) {
                                            missingId = 2131362640;
                                            DynamicRippleImageButton toggleButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362640);
                                            if (toggleButton != null) {
                                                missingId = 2131362657;
                                                DynamicRippleImageButton previousButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362657);
                                                if (previousButton != null) {
                                                    missingId = 2131362660;
                                                    ProgressBar progressBar = (ProgressBar) a_2.s(inflate, 2131362660);
                                                    if (progressBar != null) {
                                                        missingId = 2131362706;
                                                        DynamicRippleImageButton shareButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362706);
                                                        if (shareButton != null) {
                                                            missingId = 2131362752;
                                                            // This view and the LinearLayout checked further
                                                            // down only have to exist; neither is passed to the
                                                            // binding.
                                                            if (((PaddingAwareNestedScrollView) a_2.s(inflate, 2131362752)) != null) {
                                                                missingId = 2131362753;
                                                                DynamicRippleImageButton skipButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362753);
                                                                if (skipButton != null) {
                                                                    missingId = 2131362811;
                                                                    DynamicRippleImageButton videoPlayButton = (DynamicRippleImageButton) a_2.s(inflate, 2131362811);
                                                                    if (videoPlayButton != null) {
                                                                        missingId = 2131362889;
                                                                        if (((LinearLayout) a_2.s(inflate, 2131362889)) != null) {
                                                                            missingId = 2131362947;
                                                                            ViewPager2 imagePager = (ViewPager2) a_2.s(inflate, 2131362947);
                                                                            if (imagePager != null) {
                                                                                // The binding gets the root plus the fourteen views
                                                                                // found, in this argument order, which must match
                                                                                // the parameter order of the PhotoControllerBinding
                                                                                // constructor; swapping two
                                                                                // DynamicRippleImageButtons here would still compile
                                                                                // but would bind the wrong views.
                                                                                return new PhotoControllerBinding((CoordinatorLayout) inflate, dynamicRippleImageButton, secondaryButton, buttonContainer, container, title, noFiles, nextButton, toggleButton, previousButton, progressBar, shareButton, skipButton, videoPlayButton, imagePager);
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
                    }
                }
                // Every failed check ends here; getResourceName turns missingId into a readable
                // resource name, and the method throws a NullPointerException rather than
                // returning null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
    }
}
