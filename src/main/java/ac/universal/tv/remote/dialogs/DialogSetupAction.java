/*
 * Provides two actions for RatingDialog, chosen by kind. Kind 0 inflates the rating layout and
 * builds a DialogBinding, checking in turn that each expected child view is present and throwing
 * if one is missing. Any other kind sets launch_count in AppPrefs to -1, dismisses the dialog and
 * returns Unit.
 */
package ac.universal.tv.remote.dialogs;

import ac.universal.tv.remote.R;

import functions.ActionFunction;
import app.binding2.DialogBinding;
import app.remote.dispatch.AppPrefs;

import kotlin.Unit;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogSetupAction implements ActionFunction {
    // Selects which action this shared function performs.
    public final int kind;
    public final RatingDialog dialog;

    public DialogSetupAction(RatingDialog ratingDialog, int i) {
        this.kind = i;
        this.dialog = ratingDialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RatingDialog ratingDialog = this.dialog;
                int i = RatingDialog.INITIAL_RATING;
                // The layout is inflated with a null parent and attachToRoot false, so the root
                // view comes back unattached and the caller decides where it goes.
                View obj = ratingDialog.getLayoutInflater().inflate(2131558652, null, false);
                // i2 is set to each id before its lookup, so when a lookup returns null, control
                // drops out of the nesting with i2 holding the missing view's id for the exception
                // message.
                int i2 = R.id.btnRate;
                // btnRate, ratingGroup, welcomeMessageText and welcomeTitleText are only checked
                // for presence and are not passed to DialogBinding.
                if (((TextView) androidx.datastore.preferences.a_2.s(obj, R.id.btnRate)) != null) {
                    i2 = R.id.btnSubmit;
                    AppCompatButton appCompatButton = (AppCompatButton) androidx.datastore.preferences.a_2.s(obj, R.id.btnSubmit);
                    if (appCompatButton != null) {
                        i2 = R.id.crossIcon;
                        ImageView imageView = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.crossIcon);
                        if (imageView != null) {
                            i2 = R.id.frameRateIcon;
                            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.a_2.s(obj, R.id.frameRateIcon);
                            if (constraintLayout != null) {
                                i2 = R.id.ratingGroup;
                                if (((ConstraintLayout) androidx.datastore.preferences.a_2.s(obj, R.id.ratingGroup)) != null) {
                                    i2 = R.id.star1;
                                    ImageView imageView2 = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.star1);
                                    if (imageView2 != null) {
                                        i2 = R.id.star2;
                                        ImageView imageView3 = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.star2);
                                        if (imageView3 != null) {
                                            i2 = R.id.star3;
                                            ImageView imageView4 = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.star3);
                                            if (imageView4 != null) {
                                                i2 = R.id.star4;
                                                ImageView imageView5 = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.star4);
                                                if (imageView5 != null) {
                                                    i2 = R.id.star5;
                                                    ImageView imageView6 = (ImageView) androidx.datastore.preferences.a_2.s(obj, R.id.star5);
                                                    if (imageView6 != null) {
                                                        i2 = R.id.welcomeMessageText;
                                                        if (((TextView) androidx.datastore.preferences.a_2.s(obj, R.id.welcomeMessageText)) != null) {
                                                            i2 = R.id.welcomeTitleText;
                                                            if (((TextView) androidx.datastore.preferences.a_2.s(obj, R.id.welcomeTitleText)) != null) {
                                                                // The root is cast to ScrollView, so the layout's
                                                                // top element must be a ScrollView or this line
                                                                // throws ClassCastException.
                                                                return new DialogBinding((ScrollView) obj, appCompatButton, imageView, constraintLayout, imageView2, imageView3, imageView4, imageView5, imageView6);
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
                // This line is reached only when a lookup returned null. For example, if star3 is
                // absent, i2 is R.id.star3 and the message ends with that id's full resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(obj.getResources().getResourceName(i2)));
            default:
                RatingDialog ratingDialog2 = this.dialog;
                int i3 = RatingDialog.INITIAL_RATING;
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the dismiss that follows does not wait for storage.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("launch_count", -1);
                edit.apply();
                ratingDialog2.dismiss();
                // invoke must return an Object, so this branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
