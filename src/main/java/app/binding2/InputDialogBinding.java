/*
 * Inflates a layout with a FrameLayout root and binds its title and subtitle TextViews and its
 * EditText. inflate checks four child ids in a fixed order and either builds the holder or throws,
 * naming the first id whose lookup came back null; the constructor itself does no checking.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InputDialogBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText inputField;

  public InputDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.inputField = inputField;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131558654, null, false);
    // Every required child view must be present; a missing one is reported by its resource name.
    int id;
    // The labeled block holds the success path: each null result breaks out with id still set to
    // the value just tried, and the return inside runs only when all four lookups succeed.
    missingId: {
      id = 2131362619;
      TextView titleView = (TextView) androidx.datastore.preferences.a_2.s(rootView, 2131362619);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362620;
      TextView subtitleView = (TextView) androidx.datastore.preferences.a_2.s(rootView, 2131362620);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362621;
      EditText inputField = (EditText) androidx.datastore.preferences.a_2.s(rootView, 2131362621);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362964;
      LinearLayout vDeviderLeft = (LinearLayout) androidx.datastore.preferences.a_2.s(rootView, 2131362964);
      if (vDeviderLeft == null) {
        break missingId;
      }

      return new InputDialogBinding((FrameLayout) rootView, titleView, subtitleView, inputField);
    }
    // getResourceName turns the int id into its package-qualified name; if 2131362620 is the one
    // missing, the message is the fixed prefix followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
