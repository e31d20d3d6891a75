/*
 * Builds, on demand, one of three objects for a remote-control screen, picked by the mode fixed at
 * construction: a MusicControlBinding from a freshly inflated layout (mode 0), a MediaListAdapter
 * wired to a MusicControlCallback (mode 1), or a VideoControlBinding (any other mode). Both
 * binding branches follow one pattern: inflate without attaching, look up each required view id in
 * turn, record the id about to be looked up in missingId, and leave a labelled block on the first
 * null so a single throw names that id. The activity is cast to MusicControlActivity or
 * ExternalActivity by mode, so mode and activity must match.
 */
package ac.universal.tv.remote.activity.controlActivity;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import adapters.MediaListAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.FrameProgressRecyclerBinding;
import app.binding2.MusicControlBinding;
import app.binding2.VideoControlBinding;

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each call to invoke builds a new object; nothing is cached, so calling it twice inflates the
 * layout twice.
 */
public final class ViewBindingSupplier implements functions.ActionFunction
{
    /**
     * 0 selects the music binding, 1 the media list adapter, and every other value the video
     * binding.
     */
    public final int mode;
    /**
     * Held as the base type and cast in each branch; a mode whose branch expects a different
     * subclass throws ClassCastException.
     */
    public final BaseRemoteActivity activity;

    public ViewBindingSupplier(BaseRemoteActivity baseRemoteActivity, int i) {
        this.mode = i;
        this.activity = baseRemoteActivity;
    }

    /**
     * Returns Object, so callers must cast the result to the type their mode produces; a mismatch
     * throws ClassCastException at the caller.
     */
    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int i = MusicControlActivity.INITIAL_INDEX;
                // Inflated with a null parent and attachToRoot false, so the view is returned
                // detached and the caller decides where it goes.
                View view = ((MusicControlActivity) this.activity).getLayoutInflater().inflate(2131558524, null, false);
                // Id of the first required view that is missing from the inflated layout
                int missingId = 2131361946;
                // Leaving this block by break means one lookup returned null; the only normal exit
                // is the return at its end.
                binding:
                {
                    // Every required lookup follows the same shape: set missingId to the id, look
                    // it up, break on null. Moving a lookup means moving its missingId assignment
                    // with it, or the error names the wrong view.
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, 2131361946);
                    if (backButton == null) {
                        break binding;
                    }
                    // For example, if the lookup for 2131362048 returns null, missingId is
                    // 2131362048 when the block is left and the message names that id.
                    missingId = 2131362048;
                    SeekBar seekBar = (SeekBar) a_2.s(view, 2131362048);
                    if (seekBar == null) {
                        break binding;
                    }
                    missingId = 2131362049;
                    DynamicRippleImageButton castButton = (DynamicRippleImageButton) a_2.s(view, 2131362049);
                    if (castButton == null) {
                        break binding;
                    }
                    missingId = 2131362087;
                    LinearLayout controlsLayout = (LinearLayout) a_2.s(view, 2131362087);
                    if (controlsLayout == null) {
                        break binding;
                    }
                    missingId = 2131362091;
                    // This RelativeLayout only has to exist; it is not passed to the binding. The
                    // same holds for the other checks whose result is not stored.
                    if ((RelativeLayout) a_2.s(view, 2131362091) == null) {
                        break binding;
                    }
                    missingId = 2131362106;
                    TextView artistText = (TextView) a_2.s(view, 2131362106);
                    if (artistText == null) {
                        break binding;
                    }
                    missingId = 2131362162;
                    if ((RelativeLayout) a_2.s(view, 2131362162) == null) {
                        break binding;
                    }
                    missingId = 2131362163;
                    TextView durationText = (TextView) a_2.s(view, 2131362163);
                    if (durationText == null) {
                        break binding;
                    }
                    missingId = 2131362226;
                    DynamicRippleImageButton seekBackwardButton = (DynamicRippleImageButton) a_2.s(view, 2131362226);
                    if (seekBackwardButton == null) {
                        break binding;
                    }
                    missingId = 2131362233;
                    FillProgressLayout fillProgressLayout = (FillProgressLayout) a_2.s(view, 2131362233);
                    if (fillProgressLayout == null) {
                        break binding;
                    }
                    missingId = 2131362544;
                    DynamicRippleImageButton nextButton = (DynamicRippleImageButton) a_2.s(view, 2131362544);
                    if (nextButton == null) {
                        break binding;
                    }
                    missingId = 2131362565;
                    DynamicRippleImageButton muteButton = (DynamicRippleImageButton) a_2.s(view, 2131362565);
                    if (muteButton == null) {
                        break binding;
                    }
                    missingId = 2131362626;
                    // This view is the root of an included layout, and its two children are looked
                    // up on it rather than on the outer view.
                    View queueView = a_2.s(view, 2131362626);
                    if (queueView == null) {
                        break binding;
                    }
                    // The included queue layout reports its missing views through its own resources
                    ProgressBar queueLoadingBar = (ProgressBar) a_2.s(queueView, 2131362660);
                    // These throw at once instead of breaking, while missingId still holds the
                    // included view's id; that value is overwritten by the next assignment below.
                    if (queueLoadingBar == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(queueView.getResources().getResourceName(2131362660)));
                    }
                    RecyclerView queueRecycler = (RecyclerView) a_2.s(queueView, 2131362672);
                    if (queueRecycler == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(queueView.getResources().getResourceName(2131362672)));
                    }
                    // The included root is cast to FrameLayout; a different root type there throws
                    // ClassCastException.
                    FrameProgressRecyclerBinding queueBinding = new FrameProgressRecyclerBinding((FrameLayout) queueView,
                            queueLoadingBar, queueRecycler);
                    missingId = 2131362640;
                    DynamicRippleImageButton pauseButton = (DynamicRippleImageButton) a_2.s(view, 2131362640);
                    if (pauseButton == null) {
                        break binding;
                    }
                    missingId = 2131362657;
                    DynamicRippleImageButton playButton = (DynamicRippleImageButton) a_2.s(view, 2131362657);
                    if (playButton == null) {
                        break binding;
                    }
                    missingId = 2131362660;
                    // The id used for the queue's progress bar is checked again against the outer
                    // view, as a separate requirement.
                    if ((ProgressBar) a_2.s(view, 2131362660) == null) {
                        break binding;
                    }
                    missingId = 2131362661;
                    // This progress bar, unlike the one checked just above, is passed to
                    // MusicControlBinding.
                    ProgressBar loadingBar = (ProgressBar) a_2.s(view, 2131362661);
                    if (loadingBar == null) {
                        break binding;
                    }
                    missingId = 2131362669;
                    DynamicRippleImageButton playModeButton = (DynamicRippleImageButton) a_2.s(view, 2131362669);
                    if (playModeButton == null) {
                        break binding;
                    }
                    missingId = 2131362670;
                    DynamicRippleImageButton powerButton = (DynamicRippleImageButton) a_2.s(view, 2131362670);
                    if (powerButton == null) {
                        break binding;
                    }
                    missingId = 2131362671;
                    DynamicRippleImageButton previousButton = (DynamicRippleImageButton) a_2.s(view, 2131362671);
                    if (previousButton == null) {
                        break binding;
                    }
                    missingId = 2131362699;
                    DynamicRippleImageButton seekForwardButton = (DynamicRippleImageButton) a_2.s(view, 2131362699);
                    if (seekForwardButton == null) {
                        break binding;
                    }
                    missingId = 2131362738;
                    // The search view only has to be present; the binding keeps the search button
                    // instead.
                    if ((SearchView) a_2.s(view, 2131362738) == null) {
                        break binding;
                    }
                    missingId = 2131362742;
                    if ((RelativeLayout) a_2.s(view, 2131362742) == null) {
                        break binding;
                    }
                    missingId = 2131362752;
                    NestedScrollView scrollView = (NestedScrollView) a_2.s(view, 2131362752);
                    if (scrollView == null) {
                        break binding;
                    }
                    missingId = 2131362755;
                    DynamicRippleImageButton searchButton = (DynamicRippleImageButton) a_2.s(view, 2131362755);
                    if (searchButton == null) {
                        break binding;
                    }
                    missingId = 2131362799;
                    if ((RelativeLayout) a_2.s(view, 2131362799) == null) {
                        break binding;
                    }
                    missingId = 2131362800;
                    TextView positionText = (TextView) a_2.s(view, 2131362800);
                    if (positionText == null) {
                        break binding;
                    }
                    missingId = 2131362811;
                    DynamicRippleImageButton shuffleButton = (DynamicRippleImageButton) a_2.s(view, 2131362811);
                    if (shuffleButton == null) {
                        break binding;
                    }
                    missingId = 2131362882;
                    TextView statusText = (TextView) a_2.s(view, 2131362882);
                    if (statusText == null) {
                        break binding;
                    }
                    missingId = 2131362884;
                    LinearLayout titleLayout = (LinearLayout) a_2.s(view, 2131362884);
                    if (titleLayout == null) {
                        break binding;
                    }
                    missingId = 2131362889;
                    // Checked for presence only; the same id is also required in the video layout
                    // below.
                    if ((LinearLayout) a_2.s(view, 2131362889) == null) {
                        break binding;
                    }
                    missingId = 2131362890;
                    TextView titleText = (TextView) a_2.s(view, 2131362890);
                    if (titleText == null) {
                        break binding;
                    }
                    missingId = 2131362947;
                    ImageView thumbnailImage = (ImageView) a_2.s(view, 2131362947);
                    if (thumbnailImage == null) {
                        break binding;
                    }
                    missingId = 2131362959;
                    DynamicRippleImageButton volumeDownButton = (DynamicRippleImageButton) a_2.s(view, 2131362959);
                    if (volumeDownButton == null) {
                        break binding;
                    }
                    missingId = 2131362960;
                    DynamicRippleImageButton volumeUpButton = (DynamicRippleImageButton) a_2.s(view, 2131362960);
                    if (volumeUpButton == null) {
                        break binding;
                    }
                    // Arguments are positional, so this order must match MusicControlBinding's
                    // constructor; the root is cast to CoordinatorLayout, and a different layout
                    // root throws ClassCastException.
                    return new MusicControlBinding((CoordinatorLayout) view, backButton, seekBar, castButton,
                            controlsLayout, artistText, durationText, seekBackwardButton, fillProgressLayout,
                            nextButton, muteButton, queueBinding, pauseButton, playButton,
                            loadingBar, playModeButton, powerButton, previousButton,
                            seekForwardButton, scrollView, searchButton, positionText,
                            shuffleButton, statusText, titleLayout, titleText, thumbnailImage,
                            volumeDownButton, volumeUpButton);
                }
                // Reached only by a break, when missingId holds the id of the lookup that failed,
                // which getResourceName turns into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            // Builds a fresh adapter on each call, passing the activity both directly and wrapped
            // in a MusicControlCallback created with mode 1.
            case 1:
                int i2 = MusicControlActivity.INITIAL_INDEX;
                MusicControlActivity musicControlActivity = (MusicControlActivity) this.activity;
                return new MediaListAdapter(musicControlActivity, new MusicControlCallback(musicControlActivity, 1));
            default: {
                int i3 = ExternalActivity.DEFAULT_OFFSET;
                // The same inflate-then-check pattern as mode 0, applied to the ExternalActivity
                // layout; this runs for every mode other than 0 and 1.
                View view = ((ExternalActivity) this.activity).getLayoutInflater().inflate(2131558435, null, false);
                // Id of the first required view that is missing from the inflated layout
                int missingId = 2131361946;
                // Eight views are looked up here; seven go into the binding with the root, and one
                // is checked only for presence.
                binding:
                {
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, 2131361946);
                    if (backButton == null) {
                        break binding;
                    }
                    missingId = 2131361991;
                    AppCompatButton actionButton = (AppCompatButton) a_2.s(view, 2131361991);
                    if (actionButton == null) {
                        break binding;
                    }
                    missingId = 2131362049;
                    DynamicRippleImageButton castButton = (DynamicRippleImageButton) a_2.s(view, 2131362049);
                    if (castButton == null) {
                        break binding;
                    }
                    missingId = 2131362342;
                    LinearLayout infoLayout = (LinearLayout) a_2.s(view, 2131362342);
                    if (infoLayout == null) {
                        break binding;
                    }
                    missingId = 2131362344;
                    ShapeableImageView previewImage = (ShapeableImageView) a_2.s(view, 2131362344);
                    if (previewImage == null) {
                        break binding;
                    }
                    missingId = 2131362433;
                    // The player view is required like the rest; a layout without it cannot
                    // produce a binding at all.
                    PlayerView playerView = (PlayerView) a_2.s(view, 2131362433);
                    if (playerView == null) {
                        break binding;
                    }
                    missingId = 2131362889;
                    if ((LinearLayout) a_2.s(view, 2131362889) == null) {
                        break binding;
                    }
                    missingId = 2131362892;
                    TextView titleText = (TextView) a_2.s(view, 2131362892);
                    if (titleText == null) {
                        break binding;
                    }
                    // The root must be a ConstraintLayout here, and the seven views are passed in
                    // the order VideoControlBinding's constructor declares them.
                    return new VideoControlBinding((ConstraintLayout) view, backButton, actionButton, castButton,
                            infoLayout, previewImage, playerView, titleText);
                }
                // As in mode 0, this line runs only after a break and names the first id whose
                // lookup returned null.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
