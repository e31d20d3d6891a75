/*
 * Builds the view binding for a fragment as an ActionFunction, so the binding is made only when
 * invoke runs; bindingType, fixed at construction, picks the branch. Six branches cast the stored
 * fragment to a specific fragment class and inflate ControlPanelBinding with its inflater. Branch
 * 5 inflates the menu layout by hand and checks each required child in a fixed order. It then
 * returns a NavigationMenuBinding or throws naming the first missing view. Because of the casts,
 * each id is tied to one fragment class, and a mismatch surfaces only when invoke is called.
 */
package ac.universal.tv.remote.fragments.navigationfragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;

import androidx.fragment.app.Fragment;

import app.binding2.ControlPanelBinding;
import app.binding2.NavigationMenuBinding;

import functions.ActionFunction;

public final class ViewBindingFactory implements ActionFunction {
    /**
     * Selects the branch in invoke and, through the cast there, the class the stored fragment must
     * be: 0 RemoteControlFragment, 1 HiSenseControlsFragment, 2 LgTvRemoteFragment, 3
     * CommandPadFragment, 4 NumericPadFragment, 5 NavigationMenuFragment, and anything else
     * RemoteKeypadFragment.
     */
    public final int bindingType;
    public final Fragment fragment;

    /**
     * Takes the id before the fragment, the reverse of FragmentAction's constructor.
     */
    public ViewBindingFactory(int i, Fragment baseFragment) {
        this.bindingType = i;
        this.fragment = baseFragment;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        Fragment baseFragment = this.fragment;
        switch (this.bindingType) {
            case 0:
                // Six of the seven branches return ControlPanelBinding and differ only in which
                // fragment's inflater they use; a mismatched fragment throws ClassCastException at
                // the cast.
                return ControlPanelBinding.inflate(((RemoteControlFragment) baseFragment).getLayoutInflater());
            case 1:
                return ControlPanelBinding.inflate(((HiSenseControlsFragment) baseFragment).getLayoutInflater());
            case 2:
                return ControlPanelBinding.inflate(((LgTvRemoteFragment) baseFragment).getLayoutInflater());
            case 3:
                return ControlPanelBinding.inflate(((CommandPadFragment) baseFragment).getLayoutInflater());
            case 4:
                return ControlPanelBinding.inflate(((NumericPadFragment) baseFragment).getLayoutInflater());
            case 5:
                // Inflates the menu layout; i holds the id of the view checked last, for the error message.
                View view = ((NavigationMenuFragment) baseFragment).getLayoutInflater().inflate(2131558530, null, false);
                // Example: if the first lookup succeeds but the second returns null, i already
                // holds the second id, so the exception below names that view.
                int i = 2131362006;
                LinearLayout linearLayout = (LinearLayout) a_2.s(view, 2131362006);
                if (linearLayout != null) {
                    i = 2131362076;
                    // Twelve lookups are made: the root and nine of them go into the binding,
                    // while this TextView, the NestedScrollView and one later TextView only have
                    // to be present. Those three ids are the same ones checked for presence only
                    // in FragmentAction's layout.
                    if (((TextView) a_2.s(view, 2131362076)) != null) {
                        i = 2131362227;
                        TextView textView = (TextView) a_2.s(view, 2131362227);
                        if (textView != null) {
                            i = 2131362358;
                            TextView textView2 = (TextView) a_2.s(view, 2131362358);
                            if (textView2 != null) {
                                i = 2131362359;
                                LinearLayout linearLayout2 = (LinearLayout) a_2.s(view, 2131362359);
                                if (linearLayout2 != null) {
                                    i = 2131362658;
                                    TextView textView3 = (TextView) a_2.s(view, 2131362658);
                                    if (textView3 != null) {
                                        i = 2131362677;
                                        TextView textView4 = (TextView) a_2.s(view, 2131362677);
                                        if (textView4 != null) {
                                            i = 2131362752;
                                            if (((NestedScrollView) a_2.s(view, 2131362752)) != null) {
                                                i = 2131362754;
                                                TextView textView5 = (TextView) a_2.s(view, 2131362754);
                                                if (textView5 != null) {
                                                    i = 2131362843;
                                                    TextView textView6 = (TextView) a_2.s(view, 2131362843);
                                                    if (textView6 != null) {
                                                        i = 2131362921;
                                                        if (((TextView) a_2.s(view, 2131362921)) != null) {
                                                            i = 2131362940;
                                                            TextView textView7 = (TextView) a_2.s(view, 2131362940);
                                                            if (textView7 != null) {
                                                                // The root must be a CoordinatorLayout; any other
                                                                // root type fails here with ClassCastException
                                                                // instead of the missing-view error.
                                                                return new NavigationMenuBinding((CoordinatorLayout) view, linearLayout, textView, textView2, linearLayout2, textView3, textView4, textView5, textView6, textView7);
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
                // Reached only after a failed check; the resource name of the id in i goes into
                // the message, and the NullPointerException ensures a partial binding is never
                // returned.
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Any bindingType outside 0 to 5 lands here, so the stored fragment must then be a
                // RemoteKeypadFragment.
                return ControlPanelBinding.inflate(((RemoteKeypadFragment) baseFragment).getLayoutInflater());
        }
    }
}
