/*
 * Produces values for TestIRRemoteActivity keyed by the fixed valueId. Id 0 returns the brand name
 * extra from the activity's launching intent, and every other id builds the test screen's view
 * binding. The binding branch inflates its layout, checks twenty-two child ids in a fixed order,
 * and passes the root plus eleven of the found views to TestIRRemoteBinding. The first lookup that
 * yields null stops the chain, and its id becomes a resource name inside a NullPointerException.
 * The root is cast to ConstraintLayout only at the end, once every lookup has succeeded.
 */
package ac.universal.tv.remote.activity.irremote;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.a_2;

import app.binding2.TestIRRemoteBinding;

import com.google.android.material.card.MaterialCardView;

import functions.ActionFunction;

public final class TestIRRemoteBindingFactory implements ActionFunction {
    /**
     * 0 returns the brand string; any other value, not only 1, takes the binding branch.
     */
    public final int valueId;
    public final TestIRRemoteActivity activity;

    public TestIRRemoteBindingFactory(TestIRRemoteActivity activity, int valueId) {
        this.valueId = valueId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        // The activity is treated as a plain Activity here, since only getIntent and
        // getLayoutInflater are needed.
        switch (valueId) {
            case 0:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    // Returns null if the intent was started without IR_REMOTE_BRAND_NAME_EXTRA.
                    // IRTutorialButtonListener is one caller that sets this key when it opens this
                    // screen.
                    return activity.getIntent().getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA");
                }
            default:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    // Inflated without a parent and left unattached. The returned binding's root
                    // is this same view object.
                    View view = activity.getLayoutInflater().inflate(2131558455, null, false);
                    // Tracks the view id being checked so a missing view can be reported by name.
                    int missingId = 2131361946;
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(view, 2131361946);
                    // Every condition in this chain must hold before the binding is built.
                    // missingId is set to the next id just before its lookup, so when a condition
                    // fails it names exactly the view that was not found.
                    if (backButton != null) {
                        missingId = 2131361975;
                        // Some lookups, like this ImageView, are only checked for presence and are
                        // not passed to the binding.
                        if ((ImageView) a_2.s(view, 2131361975) != null) {
                            missingId = 2131361976;
                            // firstText is the first view kept besides the back button. The
                            // binding receives it as its third argument, after the root and the
                            // back button.
                            TextView firstText = (TextView) a_2.s(view, 2131361976);
                            if (firstText != null) {
                                missingId = 2131361977;
                                if ((ImageView) a_2.s(view, 2131361977) != null) {
                                    missingId = 2131361978;
                                    TextView secondText = (TextView) a_2.s(view, 2131361978);
                                    if (secondText != null) {
                                        missingId = 2131361979;
                                        TextView thirdText = (TextView) a_2.s(view, 2131361979);
                                        if (thirdText != null) {
                                            missingId = 2131362010;
                                            TextView fourthText = (TextView) a_2.s(view, 2131362010);
                                            if (fourthText != null) {
                                                missingId = 2131362013;
                                                // The GridLayout must exist but is not kept either.
                                                if ((GridLayout) a_2.s(view, 2131362013) != null) {
                                                    missingId = 2131362292;
                                                    // firstImage through fourthImage are kept, so each
                                                    // of their lookups both guards the chain and
                                                    // supplies a binding argument.
                                                    ImageView firstImage = (ImageView) a_2.s(view, 2131362292);
                                                    if (firstImage != null) {
                                                        missingId = 2131362434;
                                                        ImageView secondImage = (ImageView) a_2.s(view, 2131362434);
                                                        if (secondImage != null) {
                                                            missingId = 2131362543;
                                                            ImageView thirdImage = (ImageView) a_2.s(view, 2131362543);
                                                            if (thirdImage != null) {
                                                                missingId = 2131362617;
                                                                if ((LinearLayout) a_2.s(view, 2131362617) != null) {
                                                                    missingId = 2131362618;
                                                                    if ((TextView) a_2.s(view, 2131362618) != null) {
                                                                        missingId = 2131362649;
                                                                        ImageView fourthImage = (ImageView) a_2.s(view, 2131362649);
                                                                        if (fourthImage != null) {
                                                                            missingId = 2131362844;
                                                                            if ((TextView) a_2.s(view, 2131362844) != null) {
                                                                                missingId = 2131362845;
                                                                                if ((TextView) a_2.s(view, 2131362845) != null) {
                                                                                    missingId = 2131362889;
                                                                                    // This LinearLayout and TextView pair uses the same
                                                                                    // two ids, 2131362889 and 2131362890, that
                                                                                    // IRTutorialBindingFactory also checks.
                                                                                    if ((LinearLayout) a_2.s(view, 2131362889) != null) {
                                                                                        missingId = 2131362890;
                                                                                        if ((TextView) a_2.s(view, 2131362890) != null) {
                                                                                            missingId = 2131362917;
                                                                                            if ((TextView) a_2.s(view, 2131362917) != null) {
                                                                                                missingId = 2131362918;
                                                                                                if ((TextView) a_2.s(view, 2131362918) != null) {
                                                                                                    missingId = 2131362933;
                                                                                                    // The guide and warning cards are checked last.
                                                                                                    // TestIRRemoteButtonListener ids 4 and 6 change the
                                                                                                    // visibility of binding fields with these names.
                                                                                                    MaterialCardView guideCard = (MaterialCardView) a_2.s(view, 2131362933);
                                                                                                    if (guideCard != null) {
                                                                                                        missingId = 2131362934;
                                                                                                        MaterialCardView warningCard = (MaterialCardView) a_2.s(view, 2131362934);
                                                                                                        if (warningCard != null) {
                                                                                                            // The root cast happens only here, so a layout whose
                                                                                                            // root is not a ConstraintLayout passes every lookup
                                                                                                            // and then fails with ClassCastException instead of
                                                                                                            // the missing-view message. The arguments are
                                                                                                            // positional: texts first, then images, then the
                                                                                                            // guide card before the warning card.
                                                                                                            return new TestIRRemoteBinding((ConstraintLayout) view, backButton,
                                                                                                                    firstText, secondText, thirdText, fourthText, firstImage,
                                                                                                                    secondImage, thirdImage, fourthImage, guideCard, warningCard);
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
                    // Example: if every lookup through the fourth TextView succeeds but the
                    // GridLayout lookup yields null, missingId holds 2131362013, and the exception
                    // message ends with that id's resource name.
                    String resourceName = view.getResources().getResourceName(missingId);
                    // Nothing in this method catches it, so it propagates out of invoke to whoever
                    // asked for the binding.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }
}
