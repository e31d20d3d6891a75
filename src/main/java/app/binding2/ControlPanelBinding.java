/*
 * Inflates one layout and holds typed references to its children as public final fields. inflate
 * builds the root with no parent, then tests 29 ids against the result of a_2.s one after another.
 * It keeps 22 of those views and only requires the other seven to be non-null. The first null ends
 * the chain and becomes a NullPointerException naming that id's resource. When every test passes,
 * the kept views go to the constructor in lookup order, and the constructor only stores them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Each field is assigned once in the constructor and never changed. Through inflate every field is
 * non-null; a direct constructor call runs no checks, so each field is exactly what the caller
 * passed, null included.
 */
public final class ControlPanelBinding {
    public final ImageButton backButton;
    public final TextView clockText;
    public final TextView counterText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView infoText;
    public final TextView labelText;
    public final ImageButton menuButton;
    public final ImageButton muteButton;
    public final ImageButton powerButton;
    /**
     * Looked up last in inflate, so a layout lacking only this view still runs all 28 earlier
     * lookups before the exception is thrown.
     */
    public final FillProgressLayout progressLayout;
    /**
     * inflate casts the inflated view to ConstraintLayout only at the return, after every child
     * lookup has passed. A layout whose root is another type therefore fails there with
     * ClassCastException.
     */
    public final ConstraintLayout root;
    public final ImageButton searchButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageButton volumeButton;
    public final ImageButton channelUpButton;
    public final ImageButton channelDownButton;
    public final ImageButton settingsButton;
    public final ImageButton micButton;

    /**
     * Parameters follow inflate's lookup order, not field declaration order; for example clockText
     * (textView11) sits between channelDownButton and settingsButton. Eleven parameters are
     * TextView and ten are ImageButton. Swapping two of the same type still compiles and silently
     * binds the wrong view, so a direct caller must match these positions exactly.
     */
    public ControlPanelBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, TextView textView11, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, FillProgressLayout fillProgressLayout) {
        this.root = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.labelText = textView4;
        this.statusText = textView5;
        this.hintText = textView6;
        this.infoText = textView7;
        this.detailText = textView8;
        this.footerText = textView9;
        this.counterText = textView10;
        this.backButton = imageButton;
        this.menuButton = imageButton2;
        this.powerButton = imageButton3;
        this.volumeButton = imageButton4;
        this.muteButton = imageButton5;
        this.channelUpButton = imageButton6;
        this.channelDownButton = imageButton7;
        this.clockText = textView11;
        this.settingsButton = imageButton8;
        this.searchButton = imageButton9;
        this.micButton = imageButton10;
        this.progressLayout = fillProgressLayout;
    }

    /**
     * Every view comes from one fresh inflation, and nothing is attached to a parent, so the
     * caller must add root to a hierarchy itself. The method either returns a complete binding or
     * throws; it never returns null or a partly filled result.
     */
    public static ControlPanelBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, LayoutInflater returns the layout's root
        // unattached and has no parent to build layout params from. Layout attributes on the root
        // element are therefore not applied until some container adds it.
        View rootView = layoutInflater.inflate(2131558519, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = 2131361980;
        // Lookups run in ascending numeric id order through the whole chain, so when several views
        // are missing, the reported id is the smallest of them. Example: if the second and fifth
        // TextViews are absent, the second lookup returns null. The chain then stops with
        // missingId still holding the second id, and the fifth is never examined.
        TextView textView = (TextView) a_2.s(rootView, 2131361980);
        if (textView != null) {
            missingId = 2131361981;
            TextView textView2 = (TextView) a_2.s(rootView, 2131361981);
            if (textView2 != null) {
                missingId = 2131361982;
                TextView textView3 = (TextView) a_2.s(rootView, 2131361982);
                if (textView3 != null) {
                    missingId = 2131361983;
                    TextView textView4 = (TextView) a_2.s(rootView, 2131361983);
                    if (textView4 != null) {
                        missingId = 2131361984;
                        TextView textView5 = (TextView) a_2.s(rootView, 2131361984);
                        if (textView5 != null) {
                            missingId = 2131361985;
                            TextView textView6 = (TextView) a_2.s(rootView, 2131361985);
                            if (textView6 != null) {
                                missingId = 2131361986;
                                TextView textView7 = (TextView) a_2.s(rootView, 2131361986);
                                if (textView7 != null) {
                                    missingId = 2131361987;
                                    TextView textView8 = (TextView) a_2.s(rootView, 2131361987);
                                    if (textView8 != null) {
                                        missingId = 2131361988;
                                        TextView textView9 = (TextView) a_2.s(rootView, 2131361988);
                                        if (textView9 != null) {
                                            missingId = 2131361989;
                                            TextView textView10 = (TextView) a_2.s(rootView, 2131361989);
                                            if (textView10 != null) {
                                                missingId = 2131361990;
                                                // From here the chain casts to ImageButton. A
                                                // non-null view of another class under one of these
                                                // ids fails the cast with ClassCastException instead
                                                // of reaching the missing-id message.
                                                ImageButton imageButton = (ImageButton) a_2.s(rootView, 2131361990);
                                                if (imageButton != null) {
                                                    missingId = 2131361992;
                                                    ImageButton imageButton2 = (ImageButton) a_2.s(rootView, 2131361992);
                                                    if (imageButton2 != null) {
                                                        missingId = 2131361993;
                                                        ImageButton imageButton3 = (ImageButton) a_2.s(rootView, 2131361993);
                                                        if (imageButton3 != null) {
                                                            missingId = 2131361995;
                                                            ImageButton imageButton4 = (ImageButton) a_2.s(rootView, 2131361995);
                                                            if (imageButton4 != null) {
                                                                missingId = 2131361996;
                                                                ImageButton imageButton5 = (ImageButton) a_2.s(rootView, 2131361996);
                                                                if (imageButton5 != null) {
                                                                    missingId = 2131361998;
                                                                    ImageButton imageButton6 = (ImageButton) a_2.s(rootView, 2131361998);
                                                                    if (imageButton6 != null) {
                                                                        missingId = 2131362000;
                                                                        ImageButton imageButton7 = (ImageButton) a_2.s(rootView, 2131362000);
                                                                        if (imageButton7 != null) {
                                                                            missingId = 2131362004;
                                                                            // The one TextView between button lookups becomes
                                                                            // clockText. That is why the constructor's eleventh
                                                                            // TextView parameter comes after seven ImageButtons.
                                                                            TextView textView11 = (TextView) a_2.s(rootView, 2131362004);
                                                                            if (textView11 != null) {
                                                                                missingId = 2131362007;
                                                                                ImageButton imageButton8 = (ImageButton) a_2.s(rootView, 2131362007);
                                                                                if (imageButton8 != null) {
                                                                                    missingId = 2131362008;
                                                                                    ImageButton imageButton9 = (ImageButton) a_2.s(rootView, 2131362008);
                                                                                    if (imageButton9 != null) {
                                                                                        missingId = 2131362009;
                                                                                        ImageButton imageButton10 = (ImageButton) a_2.s(rootView, 2131362009);
                                                                                        if (imageButton10 != null) {
                                                                                            missingId = 2131362058;
                                                                                            // From here through the MaterialCardView check,
                                                                                            // seven views are cast and null-tested inline and
                                                                                            // then dropped. The binding has no field for them,
                                                                                            // yet inflation still fails if any of them is
                                                                                            // absent.
                                                                                            if (((ConstraintLayout) a_2.s(rootView, 2131362058)) != null) {
                                                                                                missingId = 2131362258;
                                                                                                if (((ConstraintLayout) a_2.s(rootView, 2131362258)) != null) {
                                                                                                    missingId = 2131362584;
                                                                                                    if (((ConstraintLayout) a_2.s(rootView, 2131362584)) != null) {
                                                                                                        missingId = 2131362752;
                                                                                                        if (((NestedScrollView) a_2.s(rootView, 2131362752)) != null) {
                                                                                                            missingId = 2131362920;
                                                                                                            // These two TextViews only have to exist; unlike the
                                                                                                            // eleven before them, they are not handed to the
                                                                                                            // constructor.
                                                                                                            if (((TextView) a_2.s(rootView, 2131362920)) != null) {
                                                                                                                missingId = 2131362932;
                                                                                                                if (((TextView) a_2.s(rootView, 2131362932)) != null) {
                                                                                                                    missingId = 2131362961;
                                                                                                                    if (((MaterialCardView) a_2.s(rootView, 2131362961)) != null) {
                                                                                                                        missingId = 2131362963;
                                                                                                                        // The last required view: reaching the return below
                                                                                                                        // means all 29 lookups produced non-null views.
                                                                                                                        FillProgressLayout fillProgressLayout = (FillProgressLayout) a_2.s(rootView, 2131362963);
                                                                                                                        if (fillProgressLayout != null) {
                                                                                                                            // Arguments are passed in the order they were looked
                                                                                                                            // up, which matches the constructor's parameter
                                                                                                                            // positions one for one.
                                                                                                                            return new ControlPanelBinding((ConstraintLayout) rootView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, textView11, imageButton8, imageButton9, imageButton10, fillProgressLayout);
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
        // Reached only when some lookup returned null, with missingId holding that lookup's id.
        // getResourceName turns the integer into its package:type/entry name. If the id were
        // unknown to the resources, it would throw Resources.NotFoundException instead of the
        // NullPointerException below.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // There is no fallback binding: a caller that must cope with a layout lacking one of these
        // views has to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
