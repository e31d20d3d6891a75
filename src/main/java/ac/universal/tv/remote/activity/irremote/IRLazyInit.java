/*
 * Builds view bindings on demand for the two IR remote screens, with kind choosing the layout. 0
 * inflates the layout used by IRBrandActivity and returns a ListHeaderBinding; any other value
 * inflates the layout used by IRRemoteActivity and returns an IRRemoteBinding. Both paths look up
 * each required view by resource ID, stop at the first null and throw a NullPointerException that
 * names that ID. The activity is stored as BaseRemoteActivity and cast inside each case, so kind
 * and the concrete activity type must agree.
 */
package ac.universal.tv.remote.activity.irremote;

import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.IRRemoteBinding;
import app.binding2.ListHeaderBinding;

import functions.ActionFunction;

public final class IRLazyInit implements ActionFunction {
    /**
     * 0 means the IRBrandActivity layout; every other value, negative included, means the
     * IRRemoteActivity layout.
     */
    public final int kind;
    /**
     * Typed as the common base so that either screen can be passed in; invoke casts it back to the
     * subtype that kind implies.
     */
    public final BaseRemoteActivity activity;

    public IRLazyInit(BaseRemoteActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * Each call inflates a new view tree, and the Object result must be cast by the caller to the
     * binding type that kind selects.
     */
    @Override
    public final Object invoke() {
        BaseRemoteActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int i = IRBrandActivity.DEFAULT_STATE;
                // The cast to IRBrandActivity fails with ClassCastException if another activity
                // type was passed with kind 0; the layout is inflated without a parent.
                View inflate = ((IRBrandActivity) activity).getLayoutInflater().inflate(2131558436, null, false);
                // Each ID is recorded before its lookup so the error names the missing view.
                int missingId = 2131361911;
                // Fourteen lookups run in ascending ID order, and the first one that finds nothing
                // stops the chain, so when several views are missing the error names the lowest
                // ID. This view, like four others in the chain, only has to exist and is not
                // passed to the binding.
                if (((LinearLayout) a_2.s(inflate, 2131361911)) != null) {
                    missingId = 2131361946;
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(inflate, 2131361946);
                    if (backButton != null) {
                        missingId = 2131362370;
                        TextView otherButton = (TextView) a_2.s(inflate, 2131362370);
                        if (otherButton != null) {
                            // The root is cast to ConstraintLayout partway through the checks, so
                            // a root of another type throws ClassCastException only when the first
                            // three views are present; otherwise the missing-view error comes
                            // first.
                            ConstraintLayout rootView = (ConstraintLayout) inflate;
                            missingId = 2131362561;
                            if (((NestedScrollView) a_2.s(inflate, 2131362561)) != null) {
                                missingId = 2131362622;
                                TextView headerText = (TextView) a_2.s(inflate, 2131362622);
                                if (headerText != null) {
                                    missingId = 2131362642;
                                    if (((LinearLayout) a_2.s(inflate, 2131362642)) != null) {
                                        missingId = 2131362687;
                                        RecyclerView existRemoteList = (RecyclerView) a_2.s(inflate, 2131362687);
                                        if (existRemoteList != null) {
                                            missingId = 2131362710;
                                            TextView irRemoteHeader = (TextView) a_2.s(inflate, 2131362710);
                                            if (irRemoteHeader != null) {
                                                missingId = 2131362738;
                                                SearchView searchView = (SearchView) a_2.s(inflate, 2131362738);
                                                if (searchView != null) {
                                                    missingId = 2131362774;
                                                    TextView randBrandBtn = (TextView) a_2.s(inflate, 2131362774);
                                                    if (randBrandBtn != null) {
                                                        missingId = 2131362842;
                                                        TextView remoteListHeader = (TextView) a_2.s(inflate, 2131362842);
                                                        if (remoteListHeader != null) {
                                                            missingId = 2131362889;
                                                            if (((LinearLayout) a_2.s(inflate, 2131362889)) != null) {
                                                                missingId = 2131362890;
                                                                if (((TextView) a_2.s(inflate, 2131362890)) != null) {
                                                                    missingId = 2131362903;
                                                                    TextView topIRBrand = (TextView) a_2.s(inflate, 2131362903);
                                                                    if (topIRBrand != null) {
                                                                        // The root and nine views are passed in the
                                                                        // parameter order of the ListHeaderBinding
                                                                        // constructor; most are TextViews, so swapping two
                                                                        // of them here would still compile but would bind
                                                                        // the wrong views.
                                                                        return new ListHeaderBinding(rootView, backButton, otherButton, headerText, existRemoteList, irRemoteHeader, searchView, randBrandBtn, remoteListHeader, topIRBrand);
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
                // This is the shared exit for every failed check in this case; missingId still
                // holds the ID of the lookup that returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            // Covers every kind other than 0, so the activity must then be an IRRemoteActivity or
            // the cast below throws ClassCastException.
            default: {
                int i = IRRemoteActivity.DEFAULT_STATE;
                View inflate = ((IRRemoteActivity) activity).getLayoutInflater().inflate(2131558437, null, false);
                // The bookkeeping matches the other case: missingId is set before each of the 29
                // lookups, which also run in ascending ID order, so the lowest missing ID is the
                // one reported.
                int missingId = 2131361880;
                // The menu layout is looked up first, so if it is missing the error names it
                // before any button is checked.
                DynamicCornerFrameLayout menuLayout = (DynamicCornerFrameLayout) a_2.s(inflate, 2131361880);
                if (menuLayout != null) {
                    missingId = 2131361946;
                    DynamicRippleImageButton backButton = (DynamicRippleImageButton) a_2.s(inflate, 2131361946);
                    if (backButton != null) {
                        missingId = 2131361990;
                        // button1 to button15 are numbered by lookup order; the IDs skip values
                        // (2131361990 is followed by 2131361992), so a button's number cannot be
                        // worked out from its ID.
                        ImageButton button1 = (ImageButton) a_2.s(inflate, 2131361990);
                        if (button1 != null) {
                            missingId = 2131361992;
                            ImageButton button2 = (ImageButton) a_2.s(inflate, 2131361992);
                            if (button2 != null) {
                                missingId = 2131361993;
                                ImageButton button3 = (ImageButton) a_2.s(inflate, 2131361993);
                                if (button3 != null) {
                                    missingId = 2131361994;
                                    ImageButton button4 = (ImageButton) a_2.s(inflate, 2131361994);
                                    if (button4 != null) {
                                        missingId = 2131361996;
                                        ImageButton button5 = (ImageButton) a_2.s(inflate, 2131361996);
                                        if (button5 != null) {
                                            missingId = 2131361997;
                                            ImageButton button6 = (ImageButton) a_2.s(inflate, 2131361997);
                                            if (button6 != null) {
                                                missingId = 2131361998;
                                                ImageButton button7 = (ImageButton) a_2.s(inflate, 2131361998);
                                                if (button7 != null) {
                                                    missingId = 2131361999;
                                                    ImageButton button8 = (ImageButton) a_2.s(inflate, 2131361999);
                                                    if (button8 != null) {
                                                        missingId = 2131362000;
                                                        ImageButton button9 = (ImageButton) a_2.s(inflate, 2131362000);
                                                        if (button9 != null) {
                                                            missingId = 2131362001;
                                                            ImageButton button10 = (ImageButton) a_2.s(inflate, 2131362001);
                                                            if (button10 != null) {
                                                                missingId = 2131362003;
                                                                ImageButton button11 = (ImageButton) a_2.s(inflate, 2131362003);
                                                                if (button11 != null) {
                                                                    missingId = 2131362005;
                                                                    ImageButton button12 = (ImageButton) a_2.s(inflate, 2131362005);
                                                                    if (button12 != null) {
                                                                        missingId = 2131362007;
                                                                        ImageButton button13 = (ImageButton) a_2.s(inflate, 2131362007);
                                                                        if (button13 != null) {
                                                                            missingId = 2131362008;
                                                                            ImageButton button14 = (ImageButton) a_2.s(inflate, 2131362008);
                                                                            if (button14 != null) {
                                                                                missingId = 2131362009;
                                                                                ImageButton button15 = (ImageButton) a_2.s(inflate, 2131362009);
                                                                                if (button15 != null) {
                                                                                    missingId = 2131362058;
                                                                                    // Apart from itemText, the eleven views from here on
                                                                                    // only have to exist: three ConstraintLayouts, two
                                                                                    // Guidelines, two ImageViews, a NestedScrollView, a
                                                                                    // LinearLayout and two TextViews.
                                                                                    if (((ConstraintLayout) a_2.s(inflate, 2131362058)) != null) {
                                                                                        missingId = 2131362279;
                                                                                        if (((Guideline) a_2.s(inflate, 2131362279)) != null) {
                                                                                            missingId = 2131362280;
                                                                                            if (((Guideline) a_2.s(inflate, 2131362280)) != null) {
                                                                                                missingId = 2131362318;
                                                                                                if (((ImageView) a_2.s(inflate, 2131362318)) != null) {
                                                                                                    missingId = 2131362319;
                                                                                                    if (((ImageView) a_2.s(inflate, 2131362319)) != null) {
                                                                                                        missingId = 2131362691;
                                                                                                        if (((ConstraintLayout) a_2.s(inflate, 2131362691)) != null) {
                                                                                                            missingId = 2131362752;
                                                                                                            if (((NestedScrollView) a_2.s(inflate, 2131362752)) != null) {
                                                                                                                missingId = 2131362889;
                                                                                                                if (((LinearLayout) a_2.s(inflate, 2131362889)) != null) {
                                                                                                                    missingId = 2131362892;
                                                                                                                    // After the fifteen buttons, itemText is the only
                                                                                                                    // view that the binding keeps.
                                                                                                                    TextView itemText = (TextView) a_2.s(inflate, 2131362892);
                                                                                                                    if (itemText != null) {
                                                                                                                        missingId = 2131362920;
                                                                                                                        if (((TextView) a_2.s(inflate, 2131362920)) != null) {
                                                                                                                            missingId = 2131362932;
                                                                                                                            if (((TextView) a_2.s(inflate, 2131362932)) != null) {
                                                                                                                                missingId = 2131362961;
                                                                                                                                if (((ConstraintLayout) a_2.s(inflate, 2131362961)) != null) {
                                                                                                                                    // Nineteen arguments go in: the root, menuLayout,
                                                                                                                                    // backButton, the fifteen buttons in lookup order,
                                                                                                                                    // then itemText, matching the constructor's
                                                                                                                                    // parameter order. The root is cast only here, after
                                                                                                                                    // all 29 lookups have passed, so a root of the wrong
                                                                                                                                    // type fails last.
                                                                                                                                    return new IRRemoteBinding((ConstraintLayout) inflate, menuLayout, backButton, button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12, button13, button14, button15, itemText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; the message resolves missingId
                // through the inflated view's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
    }
}
