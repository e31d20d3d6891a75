/*
 * Holds typed references to the views of one inflated layout, including two nested sub-layouts
 * wrapped in SectionBinding and ActivityViews. The static inflate method inflates the layout and
 * then works through a fixed sequence of ids. It casts each lookup result and stops at the first
 * null. Control runs through nested labeled blocks: a null at the outer level breaks out to a
 * shared throw that names the last id tried, while each nested block throws on its own. The
 * constructor is reached only after every lookup in the sequence has succeeded, so a returned
 * binding never carries a null view.
 */
package app.binding2;

import app.text.ActivityViews;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are public final and set once, so callers read views directly and cannot swap them
 * after construction.
 */
public final class MainScreenBinding {
  public final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final DynamicCornerFrameLayout cornerFrame;

  public final LinearLayout container;

  public final LottieAnimationView animation;

  public final ImageView icon;

  public final FillProgressLayout progressLayout;

  /**
   * A nested binding rather than a view: its root is the section view found in inflate, and its
   * own views come from that subtree.
   */
  public final SectionBinding section;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Nested binding built from the appItem subtree in inflate, not a single view.
   */
  public final ActivityViews panel;

  public final TextView emptyText;

  public final RecyclerView list;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public MainScreenBinding(ConstraintLayout rootView,
      ImageButton closeButton, DynamicCornerFrameLayout cornerFrame,
      LinearLayout container, LottieAnimationView animation,
      ImageView icon, FillProgressLayout progressLayout,
      SectionBinding section, ScrollView scrollView,
      TextView titleText, TextView subtitleText, ActivityViews panel,
      TextView emptyText, RecyclerView list) {
    // Stores each argument exactly as given, with no null or type checks; only inflate guarantees
    // that they are non-null.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cornerFrame = cornerFrame;
    this.container = container;
    this.animation = animation;
    this.icon = icon;
    this.progressLayout = progressLayout;
    this.section = section;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panel = panel;
    this.emptyText = emptyText;
    this.list = list;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater) {
    // A null root with attachToRoot false returns the tree detached, so the caller is responsible
    // for attaching the returned root somewhere.
    View rootView = inflater.inflate(2131558453, null, false);
    // Must be assigned before each outer lookup, because the shared throw after the labeled block
    // reads whatever id was set last.
    int id;
    // Leaving this block normally is impossible except through the return at its end; every break
    // lands on the throw that follows it.
    missingId: {
      id = 2131361848;
      // The cast runs before the null check, so a view of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      ImageButton closeButton = (ImageButton) a_2.s(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131361880;
      DynamicCornerFrameLayout cornerFrame = (DynamicCornerFrameLayout) a_2.s(rootView, id);
      if (cornerFrame == null) {
        break missingId;
      }

      id = 2131362075;
      LinearLayout container = (LinearLayout) a_2.s(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362133;
      LottieAnimationView animation = (LottieAnimationView) a_2.s(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131362134;
      ImageView icon = (ImageView) a_2.s(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362233;
      FillProgressLayout progressLayout = (FillProgressLayout) a_2.s(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131362237;
      // Kept as a plain View because it serves as the lookup parent below and is only cast to
      // ConstraintLayout partway through the nested sequence.
      View section = a_2.s(rootView, id);
      if (section == null) {
        break missingId;
      }
      // Views inside the section are looked up in, and reported against, the section view
      SectionBinding binding_section;
      // On success the inner code breaks this outer label and skips the throw. A null breaks only
      // missingSectionId, which falls straight into the throw.
      sectionBound: {
        int sectionId;
        missingSectionId: {
          sectionId = 2131361850;
          ImageButton sectionStartButton = (ImageButton) a_2.s(section, sectionId);
          if (sectionStartButton == null) {
            break missingSectionId;
          }

          sectionId = 2131361929;
          ImageView sectionImage = (ImageView) a_2.s(section, sectionId);
          if (sectionImage == null) {
            break missingSectionId;
          }

          sectionId = 2131362122;
          TextView sectionLabel = (TextView) a_2.s(section, sectionId);
          if (sectionLabel == null) {
            break missingSectionId;
          }

          sectionId = 2131362223;
          ImageButton sectionActionButton = (ImageButton) a_2.s(section, sectionId);
          if (sectionActionButton == null) {
            break missingSectionId;
          }

          // The cast sits mid-sequence, so a section that is not a ConstraintLayout raises
          // ClassCastException only after the first four nested lookups have passed.
          ConstraintLayout sectionRoot = (ConstraintLayout) section;

          sectionId = 2131362238;
          ImageButton sectionEndButton = (ImageButton) a_2.s(section, sectionId);
          if (sectionEndButton == null) {
            break missingSectionId;
          }

          sectionId = 2131362334;
          LinearLayout sectionHeaderRow = (LinearLayout) a_2.s(section, sectionId);
          if (sectionHeaderRow == null) {
            break missingSectionId;
          }

          sectionId = 2131362335;
          ImageView sectionHeaderImage = (ImageView) a_2.s(section, sectionId);
          if (sectionHeaderImage == null) {
            break missingSectionId;
          }

          sectionId = 2131362333;
          RelativeLayout sectionHeader = (RelativeLayout) a_2.s(section, sectionId);
          if (sectionHeader == null) {
            break missingSectionId;
          }

          sectionId = 2131362336;
          TextView sectionHeaderTitle = (TextView) a_2.s(section, sectionId);
          if (sectionHeaderTitle == null) {
            break missingSectionId;
          }

          sectionId = 2131362337;
          TextView sectionHeaderSubtitle = (TextView) a_2.s(section, sectionId);
          if (sectionHeaderSubtitle == null) {
            break missingSectionId;
          }

          sectionId = 2131362468;
          LinearLayout sectionListContainer = (LinearLayout) a_2.s(section, sectionId);
          if (sectionListContainer == null) {
            break missingSectionId;
          }

          sectionId = 2131362469;
          RecyclerView sectionList = (RecyclerView) a_2.s(section, sectionId);
          if (sectionList == null) {
            break missingSectionId;
          }

          sectionId = 2131362483;
          LinearLayout sectionSecondListContainer = (LinearLayout) a_2.s(section, sectionId);
          if (sectionSecondListContainer == null) {
            break missingSectionId;
          }

          sectionId = 2131362484;
          RecyclerView sectionSecondList = (RecyclerView) a_2.s(section, sectionId);
          if (sectionSecondList == null) {
            break missingSectionId;
          }

          sectionId = 2131362580;
          TextView sectionMessage = (TextView) a_2.s(section, sectionId);
          if (sectionMessage == null) {
            break missingSectionId;
          }

          sectionId = 2131362752;
          NestedScrollView sectionScroll = (NestedScrollView) a_2.s(section, sectionId);
          if (sectionScroll == null) {
            break missingSectionId;
          }

          sectionId = 2131362889;
          LinearLayout sectionFooter = (LinearLayout) a_2.s(section, sectionId);
          if (sectionFooter == null) {
            break missingSectionId;
          }

          // Reached only when every nested lookup returned non-null.
          binding_section = new SectionBinding(sectionRoot, sectionStartButton, sectionLabel,
              sectionActionButton, sectionEndButton, sectionHeader, sectionList,
              sectionSecondListContainer, sectionSecondList, sectionMessage);
          break sectionBound;
        }
        // The name is resolved through the section view's resources using sectionId. For example,
        // if sectionLabel is null, sectionId still holds 2131362122 and the message names that id.
        String missingSectionIdName = section.getResources().getResourceName(sectionId);
        // Thrown directly from the nested block, so it bypasses missingId and the outer id is
        // never reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingSectionIdName));
      }

      id = 2131362386;
      MaterialCardView card = (MaterialCardView) a_2.s(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362400;
      ScrollView scrollView = (ScrollView) a_2.s(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362487;
      TextView titleText = (TextView) a_2.s(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362488;
      TextView subtitleText = (TextView) a_2.s(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362568;
      // Same pattern as the section: a plain View that becomes the parent for the nested lookups.
      View appItem = a_2.s(rootView, id);
      if (appItem == null) {
        break missingId;
      }
      // Views inside the item are looked up in, and reported against, the item view
      ActivityViews binding_appItem;
      appItemBound: {
        int itemId;
        missingItemId: {
          // The same id value as the outer closeButton lookup, but appItem is passed as the parent
          // instead of rootView.
          itemId = 2131361848;
          ImageButton itemCloseButton = (ImageButton) a_2.s(appItem, itemId);
          if (itemCloseButton == null) {
            break missingItemId;
          }

          itemId = 2131361929;
          ImageView itemImage = (ImageView) a_2.s(appItem, itemId);
          if (itemImage == null) {
            break missingItemId;
          }

          itemId = 2131362223;
          ImageButton itemActionButton = (ImageButton) a_2.s(appItem, itemId);
          if (itemActionButton == null) {
            break missingItemId;
          }

          itemId = 2131362334;
          LinearLayout itemHeaderRow = (LinearLayout) a_2.s(appItem, itemId);
          if (itemHeaderRow == null) {
            break missingItemId;
          }

          itemId = 2131362335;
          ImageView itemHeaderImage = (ImageView) a_2.s(appItem, itemId);
          if (itemHeaderImage == null) {
            break missingItemId;
          }

          itemId = 2131362333;
          RelativeLayout itemHeader = (RelativeLayout) a_2.s(appItem, itemId);
          if (itemHeader == null) {
            break missingItemId;
          }

          itemId = 2131362336;
          TextView itemHeaderTitle = (TextView) a_2.s(appItem, itemId);
          if (itemHeaderTitle == null) {
            break missingItemId;
          }

          itemId = 2131362337;
          TextView itemHeaderSubtitle = (TextView) a_2.s(appItem, itemId);
          if (itemHeaderSubtitle == null) {
            break missingItemId;
          }

          itemId = 2131362567;
          LinearLayout itemContent = (LinearLayout) a_2.s(appItem, itemId);
          if (itemContent == null) {
            break missingItemId;
          }

          // As with the section, this cast comes mid-sequence; a wrong root type surfaces only
          // after the earlier item lookups succeed.
          ConstraintLayout itemRoot = (ConstraintLayout) appItem;

          itemId = 2131362569;
          LottieAnimationView itemAnimation = (LottieAnimationView) a_2.s(appItem, itemId);
          if (itemAnimation == null) {
            break missingItemId;
          }

          itemId = 2131362580;
          TextView itemMessage = (TextView) a_2.s(appItem, itemId);
          if (itemMessage == null) {
            break missingItemId;
          }

          itemId = 2131362726;
          TextView itemStatus = (TextView) a_2.s(appItem, itemId);
          if (itemStatus == null) {
            break missingItemId;
          }

          itemId = 2131362889;
          LinearLayout itemFooter = (LinearLayout) a_2.s(appItem, itemId);
          if (itemFooter == null) {
            break missingItemId;
          }

          // Reached only when every item lookup returned non-null; any null jumps to the throw
          // below with itemId naming it.
          binding_appItem = new ActivityViews(itemRoot, itemCloseButton, itemActionButton,
              itemHeader, itemAnimation, itemMessage, itemStatus);
          break appItemBound;
        }
        // If itemStatus is null, for example, itemId is 2131362726 and that id's resource name is
        // reported.
        String missingItemIdName = appItem.getResources().getResourceName(itemId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingItemIdName));
      }

      id = 2131362635;
      TextView emptyText = (TextView) a_2.s(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362846;
      RecyclerView list = (RecyclerView) a_2.s(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362928;
      // These last lookups abort inflate just like the earlier ones. A null here leaves id at the
      // value just assigned, for example 2131362930 for dragIconHint.
      TextView sectionHint = (TextView) a_2.s(rootView, id);
      if (sectionHint == null) {
        break missingId;
      }

      id = 2131362929;
      TextView tapButtonHint = (TextView) a_2.s(rootView, id);
      if (tapButtonHint == null) {
        break missingId;
      }

      id = 2131362930;
      TextView dragIconHint = (TextView) a_2.s(rootView, id);
      if (dragIconHint == null) {
        break missingId;
      }

      // The only cast of the outer root; it runs after all lookups, so a root of the wrong type
      // fails here with ClassCastException.
      return new MainScreenBinding((ConstraintLayout) rootView, closeButton, cornerFrame,
          container, animation, icon, progressLayout, binding_section, scrollView, titleText,
          subtitleText, binding_appItem, emptyText, list);
    }
    // Uses the id left by the last assignment. If the list lookup returns null, for example, id is
    // 2131362846 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by appending the resource name to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
