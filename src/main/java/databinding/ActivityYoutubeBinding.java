/*
 * Looks up each view of the inflated screen once, in the constructor, and keeps it in a public
 * final field. inflate inflates the layout with no parent and passes its root to the constructor.
 */
package databinding;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * The YouTube screen's views (layout 2131558459, ids as BrowserViewBindingAction looks them up).
 * The play button doubles as the quality-list button, so playButton, thumbnail and
 * dismissTypefaceLoader name one view, as do forwardArrow and forwardButton.
 */
public final class ActivityYoutubeBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DynamicRippleImageButton reverseRhyme;

  @NonNull
  public final ImageView forwardArrow;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final DynamicRippleImageButton plausible;

  @NonNull
  public final ImageView reloadLeakyFocks;

  @NonNull
  public final ImageView reloadInjector;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageButton push;

  @NonNull
  public final ProgressBar progressOverlay;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView dismissTypefaceLoader;

  @NonNull
  public final AdvancedWebView webView;

  public ActivityYoutubeBinding(@NonNull View root) {
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    this.root = (ConstraintLayout) root;
    // findViewById returns null when an id is missing from the layout, despite the @NonNull mark.
    // A layout without that id therefore surfaces later as a NullPointerException at the first use
    // of the field, not here.
    this.reverseRhyme = root.findViewById(2131361946);
    this.forwardArrow = root.findViewById(2131361947);
    this.forwardButton = this.forwardArrow;
    this.plausible = root.findViewById(2131362049);
    this.reloadLeakyFocks = root.findViewById(2131362255);
    this.reloadInjector = root.findViewById(2131362294);
    this.settings = root.findViewById(2131362430);
    this.push = root.findViewById(2131362655);
    this.progressOverlay = root.findViewById(2131362662);
    this.playButton = root.findViewById(2131362689);
    // Copying the reference after the single lookup is what makes these fields alias one view, so
    // a listener or image set through one name applies to all three.
    this.thumbnail = this.playButton;
    this.dismissTypefaceLoader = this.playButton;
    this.webView = root.findViewById(2131362967);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not turned into
    // layout params. The caller must attach the returned view, for example through setContentView.
    return new ActivityYoutubeBinding(inflater.inflate(2131558459, null, false));
  }
}
