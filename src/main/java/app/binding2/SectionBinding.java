/*
 * Holds the device list section's views as final fields, each stored unchanged by the constructor.
 * This class has no getRoot, so callers read root directly. Nothing here inflates or looks up
 * views, which leaves whoever builds it to supply them.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The device list section included in MainScreenBinding: refresh (primary), option and finish
 * (secondary) buttons, the device count, the IR entry, the found and the connected device lists.
 */
public final class SectionBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton primaryButton;

  @NonNull
  public final TextView deviceCountText;

  @NonNull
  public final ImageButton optionButton;

  @NonNull
  public final ImageButton secondaryButton;

  @NonNull
  public final RelativeLayout irButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final LinearLayout mrChooserSavedListLayout;

  @NonNull
  public final RecyclerView connectedList;

  @NonNull
  public final TextView findingText;

  /**
   * Arguments are positional. Three ImageButtons, two RecyclerViews and two TextViews share types,
   * so swapping primaryButton with optionButton, or deviceList with connectedList, still compiles
   * and would attach clicks or adapters to the wrong view.
   */
  public SectionBinding(@NonNull ConstraintLayout root, @NonNull ImageButton primaryButton,
      @NonNull TextView deviceCountText, @NonNull ImageButton optionButton,
      @NonNull ImageButton secondaryButton, @NonNull RelativeLayout irButton,
      @NonNull RecyclerView deviceList, @NonNull LinearLayout mrChooserSavedListLayout,
      @NonNull RecyclerView connectedList, @NonNull TextView findingText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.deviceCountText = deviceCountText;
    this.optionButton = optionButton;
    this.secondaryButton = secondaryButton;
    this.irButton = irButton;
    this.deviceList = deviceList;
    this.mrChooserSavedListLayout = mrChooserSavedListLayout;
    this.connectedList = connectedList;
    this.findingText = findingText;
  }
}
