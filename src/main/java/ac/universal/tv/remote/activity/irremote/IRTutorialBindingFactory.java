/*
 * Supplies one of two values for IRTutorialActivity, chosen by the valueId fixed at construction.
 * Id 0 inflates the tutorial layout, checks a fixed series of child ids in order, and wraps the
 * root, the back button and one text view in a SimpleRowBinding. The first id whose lookup yields
 * null ends the checks, and its resource name is reported in a NullPointerException. Every other
 * id returns the brand name string extra from the activity's launching intent.
 */
package ac.universal.tv.remote.activity.irremote;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.datastore.preferences.a_2;

import app.binding2.SimpleRowBinding;

import functions.ActionFunction;

public final class IRTutorialBindingFactory implements ActionFunction {
    /**
     * Selects the branch in invoke: 0 for the view binding, anything else for the brand name.
     */
    public final int valueId;
    public final IRTutorialActivity activity;

    public IRTutorialBindingFactory(IRTutorialActivity activity, int valueId) {
        this.valueId = valueId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (valueId) {
            case 0:
                {
                    int mode = IRTutorialActivity.STABLE;
                    // Inflated with no parent and not attached, so the returned root has no parent
                    // until something attaches it.
                    View view = activity.getLayoutInflater().inflate(2131558439, null, false);
                    // Tracks the view id being checked so a missing view can be reported by name.
                    int missingId = 2131361946;
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, 2131361946);
                    // The checks nest so that each later id is looked up only once the earlier
                    // ones succeed. missingId is advanced before each lookup, so on a failure it
                    // already holds the id that failed.
                    if (backButton != null) {
                        missingId = 2131362075;
                        if ((LinearLayout) a_2.s(view, 2131362075) != null) {
                            missingId = 2131362133;
                            if ((ImageView) a_2.s(view, 2131362133) != null) {
                                missingId = 2131362281;
                                if ((Guideline) a_2.s(view, 2131362281) != null) {
                                    // The root itself must be a ConstraintLayout; otherwise this
                                    // cast throws ClassCastException rather than the missing-view
                                    // error.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    missingId = 2131362400;
                                    if ((ConstraintLayout) a_2.s(view, 2131362400) != null) {
                                        missingId = 2131362487;
                                        if ((TextView) a_2.s(view, 2131362487) != null) {
                                            missingId = 2131362488;
                                            if ((TextView) a_2.s(view, 2131362488) != null) {
                                                missingId = 2131362793;
                                                // Of all the ids checked, only this text view and
                                                // the back button are kept in the binding. The rest
                                                // are verified to exist and then discarded.
                                                TextView textView = (TextView) a_2.s(view, 2131362793);
                                                if (textView != null) {
                                                    missingId = 2131362889;
                                                    if ((LinearLayout) a_2.s(view, 2131362889) != null) {
                                                        missingId = 2131362890;
                                                        if ((TextView) a_2.s(view, 2131362890) != null) {
                                                            missingId = 2131362928;
                                                            if ((TextView) a_2.s(view, 2131362928) != null) {
                                                                missingId = 2131362929;
                                                                if ((TextView) a_2.s(view, 2131362929) != null) {
                                                                    return new SimpleRowBinding(layout, backButton, textView);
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
                    // Example: if the first three lookups succeed and the fourth yields null,
                    // missingId still holds 2131362281, and that resource's name ends the message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    int mode = IRTutorialActivity.STABLE;
                    // Returns null when the launching intent carries no IR_REMOTE_BRAND_NAME_EXTRA
                    // value.
                    return activity.getIntent().getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA");
                }
        }
    }
}
