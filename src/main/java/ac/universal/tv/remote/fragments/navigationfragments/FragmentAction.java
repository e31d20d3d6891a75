/*
 * Packages a NavigationFragment with an integer action id as an ActionFunction, so whoever holds
 * the function can trigger fragment work later by calling invoke, which switches on the id fixed
 * at construction. The default branch creates a second instance with id 0 and hands it to a
 * PairingDialog, so the two instances chain: the dialog carries the id-0 action that disconnects
 * and refreshes the cast name layout. The id-1 branch inflates a layout by hand and checks twenty
 * child lookups in a fixed order. It then either returns a NavigationLayoutBinding built from the
 * root and ten of those children, or throws naming the first missing view.
 */
package ac.universal.tv.remote.fragments.navigationfragments;

import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.dialogs.PairingDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;

import app.binding2.NavigationLayoutBinding;

import functions.ActionFunction;

import kotlin.Unit;

/**
 * Runs one of three actions chosen by actionId. 0 refreshes the cast name layout, 1 builds and
 * returns a NavigationLayoutBinding, and every other value shows the pairing dialog. Ids are plain
 * ints, so an unexpected value lands in the default branch instead of failing.
 * 0 first disconnects the cast device: it is the action the pairing dialog's disconnect runs.
 */
public final class FragmentAction implements ActionFunction {
    /**
     * Fixed for the life of the instance; 0 and 1 select their own branches, and every other int,
     * negatives included, reaches the default branch.
     */
    public final int actionId;
    /**
     * The fragment every branch acts on: it supplies the instance helper, the layout inflater and
     * the child fragment manager, and it is passed unchanged to the id-0 instance made in the
     * default branch.
     */
    public final NavigationFragment navigationFragment;

    /**
     * Takes the fragment before the id, the reverse of ViewBindingFactory's constructor, so
     * argument order matters when building either one.
     */
    public FragmentAction(NavigationFragment navigationFragment, int i) {
        this.actionId = i;
        this.navigationFragment = navigationFragment;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        // Returned by the two branches with no result; only branch 1 returns a value the caller
        // can use, and that branch throws instead of returning when a view is missing.
        Unit unit = Unit.INSTANCE;
        NavigationFragment navigationFragment = this.navigationFragment;
        switch (this.actionId) {
            case 0:
                // The disconnect call comes before updateCastNameLayout, so the layout refresh
                // runs only after disconnect has returned.
                navigationFragment.getInstanceHelper().disconnect(2);
                navigationFragment.updateCastNameLayout();
                return unit;
            case 1:
                // Inflates the layout; i holds the id of the view checked last, for the error message.
                View view = navigationFragment.getLayoutInflater().inflate(2131558518, null, false);
                // Example: if the first two lookups succeed but the third returns null, i was just
                // set to the third id, the nest exits, and the exception below names that view.
                int i = 2131361844;
                LinearLayout linearLayout = (LinearLayout) a_2.s(view, 2131361844);
                if (linearLayout != null) {
                    i = 2131361845;
                    // This TextView is only tested for presence and then dropped: ten of the
                    // twenty lookups are kept in locals for the binding, and the other ten only
                    // have to be non-null.
                    if (((TextView) a_2.s(view, 2131361845)) != null) {
                        i = 2131361852;
                        LinearLayout linearLayout2 = (LinearLayout) a_2.s(view, 2131361852);
                        if (linearLayout2 != null) {
                            i = 2131361853;
                            if (((TextView) a_2.s(view, 2131361853)) != null) {
                                i = 2131361871;
                                LinearLayout linearLayout3 = (LinearLayout) a_2.s(view, 2131361871);
                                if (linearLayout3 != null) {
                                    i = 2131361872;
                                    if (((TextView) a_2.s(view, 2131361872)) != null) {
                                        i = 2131361873;
                                        LinearLayout linearLayout4 = (LinearLayout) a_2.s(view, 2131361873);
                                        if (linearLayout4 != null) {
                                            i = 2131361874;
                                            if (((TextView) a_2.s(view, 2131361874)) != null) {
                                                i = 2131361877;
                                                LinearLayout linearLayout5 = (LinearLayout) a_2.s(view, 2131361877);
                                                if (linearLayout5 != null) {
                                                    i = 2131361878;
                                                    if (((TextView) a_2.s(view, 2131361878)) != null) {
                                                        i = 2131362021;
                                                        // A presence-only check still aborts the whole build
                                                        // when it fails, so removing such a view from the
                                                        // layout breaks this branch even though the binding
                                                        // never holds it.
                                                        if (((DynamicRippleImageButton) a_2.s(view, 2131362021)) != null) {
                                                            i = 2131362032;
                                                            DynamicCornerLinearLayout dynamicCornerLinearLayout = (DynamicCornerLinearLayout) a_2.s(view, 2131362032);
                                                            if (dynamicCornerLinearLayout != null) {
                                                                i = 2131362033;
                                                                DynamicCornerLinearLayout dynamicCornerLinearLayout2 = (DynamicCornerLinearLayout) a_2.s(view, 2131362033);
                                                                if (dynamicCornerLinearLayout2 != null) {
                                                                    i = 2131362076;
                                                                    if (((TextView) a_2.s(view, 2131362076)) != null) {
                                                                        i = 2131362124;
                                                                        TextView textView = (TextView) a_2.s(view, 2131362124);
                                                                        if (textView != null) {
                                                                            i = 2131362346;
                                                                            AppCompatButton appCompatButton = (AppCompatButton) a_2.s(view, 2131362346);
                                                                            if (appCompatButton != null) {
                                                                                i = 2131362719;
                                                                                if (((DynamicRippleImageButton) a_2.s(view, 2131362719)) != null) {
                                                                                    i = 2131362720;
                                                                                    LinearLayout linearLayout6 = (LinearLayout) a_2.s(view, 2131362720);
                                                                                    if (linearLayout6 != null) {
                                                                                        i = 2131362752;
                                                                                        if (((NestedScrollView) a_2.s(view, 2131362752)) != null) {
                                                                                            i = 2131362921;
                                                                                            if (((TextView) a_2.s(view, 2131362921)) != null) {
                                                                                                // The inflated root is cast to CoordinatorLayout, so
                                                                                                // a layout whose root is another type fails here
                                                                                                // with ClassCastException rather than with the
                                                                                                // missing-view error.
                                                                                                return new NavigationLayoutBinding((CoordinatorLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, dynamicCornerLinearLayout, dynamicCornerLinearLayout2, textView, appCompatButton, linearLayout6);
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
                // Reached only when a check failed and control fell out of the nest past the
                // return; getResourceName turns the numeric id in i into a readable resource name
                // for the message.
                String resourceName = view.getResources().getResourceName(i);
                // Throwing instead of returning null means a caller never receives a partly built
                // binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // The dialog receives a fresh id-0 instance on the same fragment, which ties the
                // dialog's action to the disconnect-and-refresh branch above.
                FragmentAction fragmentAction = new FragmentAction(navigationFragment, 0);
                // showNow adds the dialog to the child fragment manager immediately rather than at
                // a later commit, and the tag lets that manager find the dialog again.
                new PairingDialog(fragmentAction, true).showNow(navigationFragment.getChildFragmentManager(), "DeviceDisconnectDialogTag");
                return unit;
        }
    }
}
