/*
 * Deferred builder of view bindings and an adapter for several remote fragments, where the type
 * picks both the fragment class the holder is cast to and what is made. Types 0, 2 and the default
 * inflate a RemoteControlBinding through the SonyRemoteFragment, PanasonicRemoteFragment or
 * HiSenseRemoteFragment inflater, type 1 creates an AttachmentsAdapter for an LGRemoteFragment,
 * and type 3 builds a RokuRemoteBinding by hand. For type 3 it inflates a layout, fetches
 * twenty-five child ids one after another, and throws an exception naming the first id whose
 * result is null.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;

import adapters2.AttachmentsAdapter;
import androidx.fragment.app.Fragment;
import app.binding2.RemoteControlBinding;
import databinding.RokuRemoteBinding;
import functions.ActionFunction;

public final class ViewBindingInitializer implements ActionFunction {
    /**
     * Must match the holder's class: 0 SonyRemoteFragment, 1 LGRemoteFragment, 2
     * PanasonicRemoteFragment, 3 RokuRemoteFragment, anything else HiSenseRemoteFragment; a
     * mismatch surfaces as ClassCastException when invoke runs, not when the initializer is
     * constructed.
     */
    public final int type;
    public final Fragment holder;

    public ViewBindingInitializer(int i, Fragment fragment) {
        this.type = i;
        this.holder = fragment;
    }

    @Override // ActionFunction
    public final Object invoke() {
        // Each call does the work again and returns a new object; nothing is cached, so a caller
        // that needs a single instance must keep the first result.
        int i = this.type;
        final Fragment fragment = this.holder;
        switch (i) {
            case 0:
                return RemoteControlBinding.inflate(((SonyRemoteFragment) fragment).getLayoutInflater());
            case 1:
                // The only branch that builds no view binding; the adapter receives the
                // LGRemoteFragment itself.
                return new AttachmentsAdapter((LGRemoteFragment) fragment);
            case 2:
                // Types 0 and 2 build the same binding class and differ only in which fragment's
                // layout inflater is used.
                return RemoteControlBinding.inflate(((PanasonicRemoteFragment) fragment).getLayoutInflater());
            case 3:
                // Inflated with a null parent and attachToRoot false, so the returned root has no
                // parent yet, and the cast to ConstraintLayout at the end needs the layout's root
                // to be one.
                View inflate = ((RokuRemoteFragment) fragment).getLayoutInflater().inflate(2131558529, null, false);
                // id of the view looked up last; named in the error if that view is missing
                int missingId = 2131361990;
                // The lookups form a chain: each runs only after the previous one returned
                // non-null, so at most one missing view is reported, the first in this order, even
                // when several are absent.
                ImageButton imageButton = (ImageButton) a_2.s(inflate, 2131361990);
                // A null at any level skips every deeper block and falls through to the throw
                // below, still holding the id set just before that lookup; e.g. if the third
                // lookup returns null, missingId holds the third id, never a later one.
                if (imageButton != null) {
                    missingId = 2131361992;
                    ImageButton imageButton2 = (ImageButton) a_2.s(inflate, 2131361992);
                    if (imageButton2 != null) {
                        missingId = 2131361993;
                        ImageButton imageButton3 = (ImageButton) a_2.s(inflate, 2131361993);
                        if (imageButton3 != null) {
                            missingId = 2131361994;
                            // Four of the fifteen button slots are cast to RepeatingImageButton
                            // rather than ImageButton; if the view at such an id is a plain
                            // ImageButton, the cast throws ClassCastException instead of the
                            // missing-view error.
                            RepeatingImageButton repeatingImageButton = (RepeatingImageButton) a_2.s(inflate, 2131361994);
                            if (repeatingImageButton != null) {
                                missingId = 2131361996;
                                ImageButton imageButton4 = (ImageButton) a_2.s(inflate, 2131361996);
                                if (imageButton4 != null) {
                                    missingId = 2131361997;
                                    RepeatingImageButton repeatingImageButton2 = (RepeatingImageButton) a_2.s(inflate, 2131361997);
                                    if (repeatingImageButton2 != null) {
                                        missingId = 2131361998;
                                        ImageButton imageButton5 = (ImageButton) a_2.s(inflate, 2131361998);
                                        if (imageButton5 != null) {
                                            missingId = 2131361999;
                                            ImageButton imageButton6 = (ImageButton) a_2.s(inflate, 2131361999);
                                            if (imageButton6 != null) {
                                                missingId = 2131362000;
                                                ImageButton imageButton7 = (ImageButton) a_2.s(inflate, 2131362000);
                                                if (imageButton7 != null) {
                                                    missingId = 2131362001;
                                                    RepeatingImageButton repeatingImageButton3 = (RepeatingImageButton) a_2.s(inflate, 2131362001);
                                                    if (repeatingImageButton3 != null) {
                                                        missingId = 2131362002;
                                                        ImageButton imageButton8 = (ImageButton) a_2.s(inflate, 2131362002);
                                                        if (imageButton8 != null) {
                                                            missingId = 2131362003;
                                                            ImageButton imageButton9 = (ImageButton) a_2.s(inflate, 2131362003);
                                                            if (imageButton9 != null) {
                                                                missingId = 2131362005;
                                                                RepeatingImageButton repeatingImageButton4 = (RepeatingImageButton) a_2.s(inflate, 2131362005);
                                                                if (repeatingImageButton4 != null) {
                                                                    missingId = 2131362008;
                                                                    ImageButton imageButton10 = (ImageButton) a_2.s(inflate, 2131362008);
                                                                    if (imageButton10 != null) {
                                                                        missingId = 2131362009;
                                                                        ImageButton imageButton11 = (ImageButton) a_2.s(inflate, 2131362009);
                                                                        if (imageButton11 != null) {
                                                                            missingId = 2131362058;
                                                                            // Seven views, this ConstraintLayout among them, are
                                                                            // only checked for presence and then dropped; their
                                                                            // absence stops the build, but they are not passed
                                                                            // to RokuRemoteBinding.
                                                                            if (((ConstraintLayout) a_2.s(inflate, 2131362058)) != null) {
                                                                                missingId = 2131362135;
                                                                                if (((ConstraintLayout) a_2.s(inflate, 2131362135)) != null) {
                                                                                    missingId = 2131362318;
                                                                                    // The two ImageViews are kept and passed on, unlike
                                                                                    // the containers checked around them.
                                                                                    ImageView imageView1 = (ImageView) a_2.s(inflate, 2131362318);
                                                                                    if (imageView1 != null) {
                                                                                        missingId = 2131362319;
                                                                                        ImageView imageView2 = (ImageView) a_2.s(inflate, 2131362319);
                                                                                        if (imageView2 != null) {
                                                                                            missingId = 2131362691;
                                                                                            if (((ConstraintLayout) a_2.s(inflate, 2131362691)) != null) {
                                                                                                missingId = 2131362752;
                                                                                                if (((NestedScrollView) a_2.s(inflate, 2131362752)) != null) {
                                                                                                    missingId = 2131362920;
                                                                                                    if (((TextView) a_2.s(inflate, 2131362920)) != null) {
                                                                                                        missingId = 2131362932;
                                                                                                        if (((TextView) a_2.s(inflate, 2131362932)) != null) {
                                                                                                            missingId = 2131362949;
                                                                                                            // Kept as a plain View with no cast, so any view
                                                                                                            // class at this id is accepted; only its presence is
                                                                                                            // required.
                                                                                                            View progressLayout = a_2.s(inflate, 2131362949);
                                                                                                            if (progressLayout != null) {
                                                                                                                missingId = 2131362961;
                                                                                                                if (((ConstraintLayout) a_2.s(inflate, 2131362961)) != null) {
                                                                                                                    // The constructor takes nineteen values in a fixed
                                                                                                                    // order: the root, the fifteen buttons in lookup
                                                                                                                    // order, the two image views, then the progress
                                                                                                                    // view; reordering the lookups means reordering
                                                                                                                    // these arguments to match.
                                                                                                                    return new RokuRemoteBinding((ConstraintLayout) inflate, imageButton, imageButton2, imageButton3, repeatingImageButton,
                                                                                                                            imageButton4, repeatingImageButton2, imageButton5, imageButton6, imageButton7, repeatingImageButton3,
                                                                                                                            imageButton8, imageButton9, repeatingImageButton4, imageButton10, imageButton11, imageView1, imageView2, progressLayout);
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
                // Reached only when one of the twenty-five checks failed; the id is turned into
                // its resource name so the message names the view, and getResourceName throws
                // Resources.NotFoundException if the id is unknown.
                String resourceName = inflate.getResources().getResourceName(missingId);
                // Every missing view gives the same exception type, and nothing partly built
                // escapes, because the binding is created only after all checks pass.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Default covers type 4 and any other value, including negatives, and needs the
                // holder to be a HiSenseRemoteFragment.
                return RemoteControlBinding.inflate(((HiSenseRemoteFragment) fragment).getLayoutInflater());
        }
    }
}
