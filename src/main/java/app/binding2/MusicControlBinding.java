/*
 * Keeps the music control screen's views in final fields. The constructor receives 29 views and
 * fills 44 fields, because 15 fields are second names reusing a primary field's argument. Since
 * each pair holds one object, anything set through one name, such as a listener, icon or padding,
 * applies under both. getRoot returns the coordinator root for attaching.
 */
package app.binding2;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.devzone.fillprogresslayout.FillProgressLayout;

/**
 * Holds the views of activity_music_control, built by ViewBindingSupplier mode 0. The constructor
 * stores what it is given without checks.
 *
 * <p>MusicControlActivity and its listeners read some views under a second name. Each such name is
 * a second final field holding the same view, set from the same argument:
 * closeButton = castButton (connect or disconnect), coverArt = thumbnailImage, queueLayout =
 * queueBinding, contentLayout = scrollView (its padding is changed), playerLayout = titleLayout,
 * seekLayout = seekBar, subtitle = artistText, repeatButton = volumeUpButton (volume up),
 * playlistButton = muteButton (volume to 0), stopButton = powerButton (stop and close),
 * list = searchButton (queue sheet), list2 = playModeButton (play mode, whose icon it sets),
 * menuButton = seekBackwardButton, queueBackButton = seekForwardButton,
 * queueRoot = volumeDownButton.
 */
public final class MusicControlBinding {
    /**
     * Top view of the layout; getRoot returns it.
     */
    public final CoordinatorLayout root;
    public final DynamicRippleImageButton backButton;
    public final SeekBar seekBar;
    public final DynamicRippleImageButton castButton;
    public final LinearLayout controlsLayout;
    public final TextView artistText;
    public final TextView durationText;
    public final DynamicRippleImageButton seekBackwardButton;
    /**
     * The fill-progress view from the devzone library, kept apart from the plain ProgressBar in
     * loadingBar.
     */
    public final FillProgressLayout fillProgressLayout;
    public final DynamicRippleImageButton nextButton;
    public final DynamicRippleImageButton muteButton;
    /**
     * A nested binding object rather than a single view; queueLayout aliases the same binding
     * instance.
     */
    public final FrameProgressRecyclerBinding queueBinding;
    public final DynamicRippleImageButton pauseButton;
    public final DynamicRippleImageButton playButton;
    public final ProgressBar loadingBar;
    public final DynamicRippleImageButton playModeButton;
    public final DynamicRippleImageButton powerButton;
    public final DynamicRippleImageButton previousButton;
    public final DynamicRippleImageButton seekForwardButton;
    /**
     * The scroll container for the main content; its alias contentLayout is the name under which
     * padding is changed.
     */
    public final NestedScrollView scrollView;
    public final DynamicRippleImageButton searchButton;
    public final TextView positionText;
    public final DynamicRippleImageButton shuffleButton;
    public final TextView statusText;
    public final LinearLayout titleLayout;
    public final TextView titleText;
    public final ImageView thumbnailImage;
    public final DynamicRippleImageButton volumeDownButton;
    public final DynamicRippleImageButton volumeUpButton;

    // Second names of the views above (see the class comment).
    public final DynamicRippleImageButton closeButton;
    public final ImageView coverArt;
    public final FrameProgressRecyclerBinding queueLayout;
    public final NestedScrollView contentLayout;
    public final LinearLayout playerLayout;
    /**
     * Typed as View although it holds the SeekBar, so only View methods are reachable through this
     * name; SeekBar calls go through seekBar.
     */
    public final View seekLayout;
    public final TextView subtitle;
    /**
     * Shares one button with volumeUpButton; a View holds a single click listener, so setting one
     * under either name replaces the other.
     */
    public final DynamicRippleImageButton repeatButton;
    /**
     * Same object as muteButton; one listener serves both names.
     */
    public final DynamicRippleImageButton playlistButton;
    /**
     * Same object as powerButton.
     */
    public final DynamicRippleImageButton stopButton;
    public final DynamicRippleImageButton list;
    public final DynamicRippleImageButton list2;
    public final DynamicRippleImageButton menuButton;
    public final DynamicRippleImageButton queueBackButton;
    public final DynamicRippleImageButton queueRoot;

    /** Arguments follow the lookup order in ViewBindingSupplier mode 0. */
    public MusicControlBinding(CoordinatorLayout root, DynamicRippleImageButton backButton, SeekBar seekBar,
            DynamicRippleImageButton castButton, LinearLayout controlsLayout, TextView artistText,
            TextView durationText, DynamicRippleImageButton seekBackwardButton,
            FillProgressLayout fillProgressLayout, DynamicRippleImageButton nextButton,
            DynamicRippleImageButton muteButton, FrameProgressRecyclerBinding queueBinding,
            DynamicRippleImageButton pauseButton, DynamicRippleImageButton playButton, ProgressBar loadingBar,
            DynamicRippleImageButton playModeButton, DynamicRippleImageButton powerButton,
            DynamicRippleImageButton previousButton, DynamicRippleImageButton seekForwardButton,
            NestedScrollView scrollView, DynamicRippleImageButton searchButton, TextView positionText,
            DynamicRippleImageButton shuffleButton, TextView statusText, LinearLayout titleLayout,
            TextView titleText, ImageView thumbnailImage, DynamicRippleImageButton volumeDownButton,
            DynamicRippleImageButton volumeUpButton) {
        this.root = root;
        this.backButton = backButton;
        this.seekBar = seekBar;
        this.castButton = castButton;
        this.controlsLayout = controlsLayout;
        this.artistText = artistText;
        this.durationText = durationText;
        this.seekBackwardButton = seekBackwardButton;
        this.fillProgressLayout = fillProgressLayout;
        this.nextButton = nextButton;
        this.muteButton = muteButton;
        this.queueBinding = queueBinding;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.loadingBar = loadingBar;
        this.playModeButton = playModeButton;
        this.powerButton = powerButton;
        this.previousButton = previousButton;
        this.seekForwardButton = seekForwardButton;
        this.scrollView = scrollView;
        this.searchButton = searchButton;
        this.positionText = positionText;
        this.shuffleButton = shuffleButton;
        this.statusText = statusText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.volumeDownButton = volumeDownButton;
        this.volumeUpButton = volumeUpButton;
        // The alias assignments reuse the constructor's parameters, so each second name holds the
        // very same object as its primary field; nothing is copied or looked up again.
        this.closeButton = castButton;
        this.coverArt = thumbnailImage;
        this.queueLayout = queueBinding;
        this.contentLayout = scrollView;
        this.playerLayout = titleLayout;
        this.seekLayout = seekBar;
        this.subtitle = artistText;
        this.repeatButton = volumeUpButton;
        this.playlistButton = muteButton;
        this.stopButton = powerButton;
        this.list = searchButton;
        this.list2 = playModeButton;
        this.menuButton = seekBackwardButton;
        this.queueBackButton = seekForwardButton;
        this.queueRoot = volumeDownButton;
    }

    /**
     * The coordinator root, for the caller to attach.
     */
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
