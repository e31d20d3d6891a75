package app.binding2;

import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The rate-us dialog (dialog_rating), built by DialogSetupAction kind 0: the rate-now button, the
 * close icon, the icon frame and the five stars, under the names RatingDialog reads.
 */
public final class DialogBinding {
    public final ScrollView root;
    public final AppCompatButton tvRatingNow;
    public final ImageView vSeparator;
    public final ConstraintLayout llButtons;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;

    public DialogBinding(ScrollView root, AppCompatButton btnSubmit, ImageView crossIcon, ConstraintLayout frameRateIcon,
            ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.root = root;
        this.tvRatingNow = btnSubmit;
        this.vSeparator = crossIcon;
        this.llButtons = frameRateIcon;
        this.ivStar1 = star1;
        this.ivStar2 = star2;
        this.ivStar3 = star3;
        this.ivStar4 = star4;
        this.ivStar5 = star5;
    }
}
