/*
 * Inflates a layout whose root is a ConstraintLayout and binds nineteen ImageButtons, two
 * ImageViews and a divider into final fields. inflate looks up thirty-one child ids one after
 * another in ascending order, stops at the first null result and throws with that id's resource
 * name. Only when every lookup succeeds does it pass a chosen subset of the found views to the
 * constructor. getRoot then gives callers the inflated root.
 */
package app.binding2;

import ac.universal.tv.remote.utils.viewutils.CustomRecycler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class RemoteControlBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * button through button14 receive, in order, the views found for ids 2131361990 to 2131362009
   * inside inflate.
   */
  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final ImageButton button4;

  @NonNull
  public final ImageButton button5;

  @NonNull
  public final ImageButton button6;

  @NonNull
  public final ImageButton button7;

  @NonNull
  public final ImageButton button8;

  @NonNull
  public final ImageButton button9;

  @NonNull
  public final ImageButton button10;

  @NonNull
  public final ImageButton button11;

  @NonNull
  public final ImageButton button12;

  @NonNull
  public final ImageButton button13;

  @NonNull
  public final ImageButton button14;

  /**
   * button15 is filled from the rotateF lookup at id 2131362285, not from the consecutive run that
   * feeds button to button14.
   */
  @NonNull
  public final ImageButton button15;

  /**
   * imageView and imageView1 take the runningBadge1 and runningBadge2 lookups, ids 2131362318 and
   * 2131362319.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  /**
   * button16, button17 and button18 come from the showRemoteItem, toolButton and toolButtonButton
   * lookups respectively.
   */
  @NonNull
  public final ImageButton button16;

  @NonNull
  public final ImageButton button17;

  @NonNull
  public final ImageButton button18;

  /**
   * divider is typed as plain View, and its lookup in inflate has no cast, so any view class at id
   * 2131362949 is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twenty-two child parameters follow the root, nineteen of them ImageButtons; with so many
   * same-typed slots the compiler cannot catch a shifted argument, and the mapping described on
   * the fields depends on this exact order.
   */
  public RemoteControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull ImageButton button1, @NonNull ImageButton button2, @NonNull ImageButton button3,
      @NonNull ImageButton button4, @NonNull ImageButton button5, @NonNull ImageButton button6,
      @NonNull ImageButton button7, @NonNull ImageButton button8, @NonNull ImageButton button9,
      @NonNull ImageButton button10, @NonNull ImageButton button11, @NonNull ImageButton button12,
      @NonNull ImageButton button13, @NonNull ImageButton button14, @NonNull ImageButton button15,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull ImageButton button16,
      @NonNull ImageButton button17, @NonNull ImageButton button18, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.divider = divider;
  }

  @NonNull
  public static RemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and left unattached, so the returned view is the
    // layout's own root, cast to ConstraintLayout only at the final return.
    View rootView = inflater.inflate(2131558527, null, false);
    // Every required child view must be present; a missing one is reported by its resource name.
    int id;
    // Lookups run in ascending id order and a null result breaks out with id holding the value
    // just tried; if both 2131361990 and 2131362285 are missing, the block stops at 2131361990 and
    // that is the id reported.
    missingId: {
      id = 2131361925;
      // Each cast throws ClassCastException rather than breaking out when a view exists at the id
      // but has another class; only a null result reaches the missing-view message.
      CustomRecycler back = (CustomRecycler) androidx.datastore.preferences.a_2.s(rootView, 2131361925);
      if (back == null) {
        break missingId;
      }

      id = 2131361990;
      ImageButton button = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361990);
      if (button == null) {
        break missingId;
      }

      id = 2131361992;
      ImageButton button1 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361992);
      if (button1 == null) {
        break missingId;
      }

      id = 2131361993;
      ImageButton button2 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361993);
      if (button2 == null) {
        break missingId;
      }

      id = 2131361994;
      ImageButton button3 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361994);
      if (button3 == null) {
        break missingId;
      }

      id = 2131361996;
      ImageButton button4 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361996);
      if (button4 == null) {
        break missingId;
      }

      id = 2131361997;
      ImageButton button5 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361997);
      if (button5 == null) {
        break missingId;
      }

      id = 2131361998;
      ImageButton button6 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361998);
      if (button6 == null) {
        break missingId;
      }

      id = 2131361999;
      ImageButton button7 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131361999);
      if (button7 == null) {
        break missingId;
      }

      id = 2131362000;
      ImageButton button8 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362000);
      if (button8 == null) {
        break missingId;
      }

      id = 2131362001;
      ImageButton button9 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362001);
      if (button9 == null) {
        break missingId;
      }

      id = 2131362003;
      ImageButton button10 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362003);
      if (button10 == null) {
        break missingId;
      }

      id = 2131362005;
      ImageButton button11 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362005);
      if (button11 == null) {
        break missingId;
      }

      id = 2131362007;
      ImageButton button12 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362007);
      if (button12 == null) {
        break missingId;
      }

      id = 2131362008;
      ImageButton button13 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362008);
      if (button13 == null) {
        break missingId;
      }

      id = 2131362009;
      ImageButton button14 = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362009);
      if (button14 == null) {
        break missingId;
      }

      id = 2131362015;
      LinearLayout linearLayout = (LinearLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362015);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362058;
      ConstraintLayout overlay = (ConstraintLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362058);
      if (overlay == null) {
        break missingId;
      }

      id = 2131362135;
      ConstraintLayout panelView = (ConstraintLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362135);
      if (panelView == null) {
        break missingId;
      }

      id = 2131362285;
      ImageButton rotateF = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362285);
      if (rotateF == null) {
        break missingId;
      }

      id = 2131362318;
      ImageView runningBadge1 = (ImageView) androidx.datastore.preferences.a_2.s(rootView, 2131362318);
      if (runningBadge1 == null) {
        break missingId;
      }

      id = 2131362319;
      ImageView runningBadge2 = (ImageView) androidx.datastore.preferences.a_2.s(rootView, 2131362319);
      if (runningBadge2 == null) {
        break missingId;
      }

      id = 2131362691;
      ConstraintLayout showRemote = (ConstraintLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362691);
      if (showRemote == null) {
        break missingId;
      }

      id = 2131362751;
      ImageButton showRemoteItem = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362751);
      if (showRemoteItem == null) {
        break missingId;
      }

      id = 2131362752;
      NestedScrollView toggleOn = (NestedScrollView) androidx.datastore.preferences.a_2.s(rootView, 2131362752);
      if (toggleOn == null) {
        break missingId;
      }

      id = 2131362775;
      ImageButton toolButton = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362775);
      if (toolButton == null) {
        break missingId;
      }

      id = 2131362916;
      ImageButton toolButtonButton = (ImageButton) androidx.datastore.preferences.a_2.s(rootView, 2131362916);
      if (toolButtonButton == null) {
        break missingId;
      }

      id = 2131362920;
      TextView tvRemote = (TextView) androidx.datastore.preferences.a_2.s(rootView, 2131362920);
      if (tvRemote == null) {
        break missingId;
      }

      id = 2131362932;
      TextView tvRemote2 = (TextView) androidx.datastore.preferences.a_2.s(rootView, 2131362932);
      if (tvRemote2 == null) {
        break missingId;
      }

      id = 2131362949;
      View vDevider = androidx.datastore.preferences.a_2.s(rootView, 2131362949);
      if (vDevider == null) {
        break missingId;
      }

      id = 2131362961;
      ConstraintLayout viewResponce = (ConstraintLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362961);
      if (viewResponce == null) {
        break missingId;
      }

      // Reached only after all thirty-one presence checks pass; because the root is cast here, a
      // layout whose root is not a ConstraintLayout fails with ClassCastException only after every
      // child was found.
      return new RemoteControlBinding((ConstraintLayout) rootView, button, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, button10, button11,
          button12, button13, button14, rotateF, runningBadge1, runningBadge2, showRemoteItem, toolButton,
          toolButtonButton, vDevider);
    }
    // getResourceName resolves the failing id to its package-qualified name for the message, and
    // throws Resources.NotFoundException itself if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller of inflate gets either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
