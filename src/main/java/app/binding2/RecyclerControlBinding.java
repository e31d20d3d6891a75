/*
 * Inflates one layout into an unattached view and exposes its children as public final fields in
 * two tiers. inflate null-tests 32 ids against a_2.s in ascending order, keeps 24 of those views,
 * and requires the other eight only to exist. The first missing id ends the chain with a
 * NullPointerException naming its resource. The constructor stores the 24 views plus the root,
 * then searches that root with findViewById for 45 more views by R.id constant. That second tier
 * is never checked, so its fields may be null. Many of the numeric ids here are also required by
 * ControlPanelBinding.inflate.
 */
package app.binding2;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.utils.viewutils.CustomRecycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.a_2;

import com.devzone.fillprogresslayout.FillProgressLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor. Fields filled from constructor parameters
 * are non-null when the object comes from inflate. Fields filled by findViewById depend only on
 * what the inflated tree contains.
 */
public final class RecyclerControlBinding {
    /**
     * button1 through button19 are numbered by their position among inflate's ImageButton lookups,
     * not by declaration order. Example: button16 comes from the lookup made after the
     * LinearLayout and two ConstraintLayout checks, not from the run of fifteen buttons before
     * them.
     */
    public final ImageButton button1;
    public final ImageButton button10;
    public final ImageButton button11;
    public final ImageButton button12;
    public final ImageButton button13;
    public final ImageButton button14;
    public final ImageButton button15;
    public final ImageButton button16;
    public final ImageButton button17;
    public final ImageButton button18;
    public final ImageButton button19;
    public final ImageButton button2;
    public final ImageButton button3;
    public final ImageButton button4;
    public final ImageButton button5;
    public final ImageButton button6;
    public final ImageButton button7;
    public final ImageButton button8;
    public final ImageButton button9;
    /**
     * The first view inflate requires; if it is absent, the exception names its id and no button
     * is examined.
     */
    public final CustomRecycler recycler;
    public final ImageView imageView1;
    public final ImageView imageView2;
    /**
     * Filled from inflate's final lookup, which uses the same id ControlPanelBinding.inflate
     * requires for its own FillProgressLayout.
     */
    public final FillProgressLayout progressLayout;
    public final View divider;
    /**
     * The inflated view, cast to ConstraintLayout only at inflate's return. It is also the tree
     * the constructor searches for the unchecked fields.
     */
    public final ConstraintLayout root;
    // The Samsung and LG pads, looked up by id; the Android TV remote leaves them unused.
    public final View buttonOne;
    public final View buttonTwo;
    public final View buttonThree;
    public final View buttonFour;
    public final View buttonFive;
    public final View buttonSix;
    public final View buttonSeven;
    public final View buttonEight;
    public final View buttonNine;
    public final View buttonZero;
    /**
     * Found by R.id.button; it is separate from the numbered button1 to button19 fields, which
     * come from inflate's checked lookups.
     */
    public final View button;
    public final View buttonMenu;
    public final View buttonReturn;
    public final View buttonChannelUp;
    public final View buttonChannelDown;
    public final View buttonVolumeUp;
    public final View buttonVolumeDown;
    public final View Power;
    public final View divList;
    public final View btnKeyboard;
    public final View divSearch;
    public final View dpadUp;
    public final View dpadDown;
    public final View dpadLeft;
    public final View dpadRight;
    public final View dpadCenter;
    public final View dpadBack;
    public final View dpadHome;
    public final View dpadVolumeUp;
    public final View dpadVolumeDown;
    public final View dpadChannelUp;
    public final View dpadChannelDown;
    public final View btnInput;
    // The Samsung keys SamsungKeyClickListener runs: arrows, OK, source, TV and the keyboard.
    public final View samsungUp;
    public final View samsungDown;
    public final View samsungLeft;
    public final View samsungRight;
    public final View samsungOk;
    public final View samsungSource;
    public final View samsungTv;
    public final View samsungKeyboard;
    // Each make's keys under its heading, and the Play / Mute row two makes share: a page hides what it doesn't join.
    public final View sectionAndroidTv;
    public final View sectionSamsung;
    public final View sectionLg;
    public final View rowPlayMute;

    /**
     * Takes the 24 views inflate keeps, in the order it found them. Nineteen parameters are
     * ImageButton, so a misordered direct call compiles and binds the wrong view. After storing
     * them, it runs one findViewById per remaining field against the passed root. Every
     * construction therefore performs 45 tree searches.
     */
    public RecyclerControlBinding(ConstraintLayout constraintLayout, CustomRecycler customRecycler, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, ImageButton imageButton11, ImageButton imageButton12, ImageButton imageButton13, ImageButton imageButton14, ImageButton imageButton15, ImageButton imageButton16, ImageView imageView, ImageView imageView2, ImageButton imageButton17, ImageButton imageButton18, ImageButton imageButton19, View view, FillProgressLayout fillProgressLayout) {
        this.root = constraintLayout;
        this.recycler = customRecycler;
        this.button1 = imageButton;
        this.button2 = imageButton2;
        this.button3 = imageButton3;
        this.button4 = imageButton4;
        this.button5 = imageButton5;
        this.button6 = imageButton6;
        this.button7 = imageButton7;
        this.button8 = imageButton8;
        this.button9 = imageButton9;
        this.button10 = imageButton10;
        this.button11 = imageButton11;
        this.button12 = imageButton12;
        this.button13 = imageButton13;
        this.button14 = imageButton14;
        this.button15 = imageButton15;
        this.button16 = imageButton16;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.button17 = imageButton17;
        this.button18 = imageButton18;
        this.button19 = imageButton19;
        this.divider = view;
        // The lookups below read only the constraintLayout parameter, never this.root or another
        // field. Their results do not depend on the order of these assignments.
        this.progressLayout = fillProgressLayout;
        // findViewById searches the root and its descendants and returns null when no view has
        // that id. Nothing here tests the result, so each of these 45 fields may be null and must
        // be checked before use. A direct caller that passes a different root gets views from that
        // tree instead.
        this.buttonOne = constraintLayout.findViewById(R.id.buttonOne);
        this.buttonTwo = constraintLayout.findViewById(R.id.buttonTwo);
        this.buttonThree = constraintLayout.findViewById(R.id.buttonThree);
        this.buttonFour = constraintLayout.findViewById(R.id.buttonFour);
        this.buttonFive = constraintLayout.findViewById(R.id.buttonFive);
        this.buttonSix = constraintLayout.findViewById(R.id.buttonSix);
        this.buttonSeven = constraintLayout.findViewById(R.id.buttonSeven);
        this.buttonEight = constraintLayout.findViewById(R.id.buttonEight);
        this.buttonNine = constraintLayout.findViewById(R.id.buttonNine);
        this.buttonZero = constraintLayout.findViewById(R.id.buttonZero);
        this.button = constraintLayout.findViewById(R.id.button);
        this.buttonMenu = constraintLayout.findViewById(R.id.buttonMenu);
        this.buttonReturn = constraintLayout.findViewById(R.id.buttonReturn);
        this.buttonChannelUp = constraintLayout.findViewById(R.id.buttonChannelUp);
        this.buttonChannelDown = constraintLayout.findViewById(R.id.buttonChannelDown);
        this.buttonVolumeUp = constraintLayout.findViewById(R.id.buttonVolumeUp);
        this.buttonVolumeDown = constraintLayout.findViewById(R.id.buttonVolumeDown);
        this.Power = constraintLayout.findViewById(R.id.Power);
        this.divList = constraintLayout.findViewById(R.id.divList);
        this.btnKeyboard = constraintLayout.findViewById(R.id.btnKeyboard);
        this.divSearch = constraintLayout.findViewById(R.id.divSearch);
        this.dpadUp = constraintLayout.findViewById(R.id.dpadUp);
        this.dpadDown = constraintLayout.findViewById(R.id.dpadDown);
        this.dpadLeft = constraintLayout.findViewById(R.id.dpadLeft);
        this.dpadRight = constraintLayout.findViewById(R.id.dpadRight);
        this.dpadCenter = constraintLayout.findViewById(R.id.dpadCenter);
        this.dpadBack = constraintLayout.findViewById(R.id.dpadBack);
        this.dpadHome = constraintLayout.findViewById(R.id.dpadHome);
        this.dpadVolumeUp = constraintLayout.findViewById(R.id.dpadVolumeUp);
        this.dpadVolumeDown = constraintLayout.findViewById(R.id.dpadVolumeDown);
        this.dpadChannelUp = constraintLayout.findViewById(R.id.dpadChannelUp);
        this.dpadChannelDown = constraintLayout.findViewById(R.id.dpadChannelDown);
        this.btnInput = constraintLayout.findViewById(R.id.btnInput);
        // Like the fields above, these are found by R.id constant rather than by the numeric
        // literals inflate uses, and they are not part of the required set.
        this.samsungUp = constraintLayout.findViewById(R.id.samsungUp);
        this.samsungDown = constraintLayout.findViewById(R.id.samsungDown);
        this.samsungLeft = constraintLayout.findViewById(R.id.samsungLeft);
        this.samsungRight = constraintLayout.findViewById(R.id.samsungRight);
        this.samsungOk = constraintLayout.findViewById(R.id.samsungOk);
        this.samsungSource = constraintLayout.findViewById(R.id.samsungSource);
        this.samsungTv = constraintLayout.findViewById(R.id.samsungTv);
        this.samsungKeyboard = constraintLayout.findViewById(R.id.samsungKeyboard);
        this.sectionAndroidTv = constraintLayout.findViewById(R.id.sectionAndroidTv);
        this.sectionSamsung = constraintLayout.findViewById(R.id.sectionSamsung);
        this.sectionLg = constraintLayout.findViewById(R.id.sectionLg);
        // Only lookups and assignments happen here: no listener, text or visibility is set, so
        // building the binding changes nothing in the tree it reads.
        this.rowPlayMute = constraintLayout.findViewById(R.id.rowPlayMute);
    }

    /**
     * Unlike ControlPanelBinding.inflate, this takes a parent, so the root gets layout params
     * generated from viewGroup. Because attachToRoot is false, the view is still returned
     * unattached and the caller must add it. The method returns a full binding or throws.
     */
    public static RecyclerControlBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup may be null, in which case LayoutInflater behaves as in the parentless case
        // and root-level layout attributes are not applied.
        View rootView = layoutInflater.inflate(2131558526, viewGroup, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = 2131361925;
        // Checks run in ascending numeric id order, so when several views are missing, the
        // smallest id is reported. Example: if both the recycler and the final FillProgressLayout
        // are absent, the chain stops at this first test and only the recycler's id reaches the
        // message.
        CustomRecycler customRecycler = (CustomRecycler) a_2.s(rootView, 2131361925);
        if (customRecycler != null) {
            missingId = 2131361990;
            // Fifteen consecutive ImageButton lookups become button1 to button15. A non-null view
            // of another class under one of these ids fails the cast with ClassCastException,
            // bypassing the missing-id message.
            ImageButton imageButton = (ImageButton) a_2.s(rootView, 2131361990);
            if (imageButton != null) {
                missingId = 2131361992;
                ImageButton imageButton2 = (ImageButton) a_2.s(rootView, 2131361992);
                if (imageButton2 != null) {
                    missingId = 2131361993;
                    ImageButton imageButton3 = (ImageButton) a_2.s(rootView, 2131361993);
                    if (imageButton3 != null) {
                        missingId = 2131361994;
                        ImageButton imageButton4 = (ImageButton) a_2.s(rootView, 2131361994);
                        if (imageButton4 != null) {
                            missingId = 2131361996;
                            ImageButton imageButton5 = (ImageButton) a_2.s(rootView, 2131361996);
                            if (imageButton5 != null) {
                                missingId = 2131361997;
                                ImageButton imageButton6 = (ImageButton) a_2.s(rootView, 2131361997);
                                if (imageButton6 != null) {
                                    missingId = 2131361998;
                                    ImageButton imageButton7 = (ImageButton) a_2.s(rootView, 2131361998);
                                    if (imageButton7 != null) {
                                        missingId = 2131361999;
                                        ImageButton imageButton8 = (ImageButton) a_2.s(rootView, 2131361999);
                                        if (imageButton8 != null) {
                                            missingId = 2131362000;
                                            ImageButton imageButton9 = (ImageButton) a_2.s(rootView, 2131362000);
                                            if (imageButton9 != null) {
                                                missingId = 2131362001;
                                                ImageButton imageButton10 = (ImageButton) a_2.s(rootView, 2131362001);
                                                if (imageButton10 != null) {
                                                    missingId = 2131362003;
                                                    ImageButton imageButton11 = (ImageButton) a_2.s(rootView, 2131362003);
                                                    if (imageButton11 != null) {
                                                        missingId = 2131362005;
                                                        ImageButton imageButton12 = (ImageButton) a_2.s(rootView, 2131362005);
                                                        if (imageButton12 != null) {
                                                            missingId = 2131362007;
                                                            ImageButton imageButton13 = (ImageButton) a_2.s(rootView, 2131362007);
                                                            if (imageButton13 != null) {
                                                                missingId = 2131362008;
                                                                ImageButton imageButton14 = (ImageButton) a_2.s(rootView, 2131362008);
                                                                if (imageButton14 != null) {
                                                                    missingId = 2131362009;
                                                                    ImageButton imageButton15 = (ImageButton) a_2.s(rootView, 2131362009);
                                                                    if (imageButton15 != null) {
                                                                        missingId = 2131362015;
                                                                        // This LinearLayout and the two ConstraintLayouts
                                                                        // after it are cast, null-tested inline and
                                                                        // discarded; they gate inflation without becoming
                                                                        // fields.
                                                                        if (((LinearLayout) a_2.s(rootView, 2131362015)) != null) {
                                                                            missingId = 2131362058;
                                                                            if (((ConstraintLayout) a_2.s(rootView, 2131362058)) != null) {
                                                                                missingId = 2131362135;
                                                                                if (((ConstraintLayout) a_2.s(rootView, 2131362135)) != null) {
                                                                                    missingId = 2131362285;
                                                                                    // The sixteenth ImageButton, reached only after
                                                                                    // those three container checks, becomes button16.
                                                                                    ImageButton imageButton16 = (ImageButton) a_2.s(rootView, 2131362285);
                                                                                    if (imageButton16 != null) {
                                                                                        missingId = 2131362318;
                                                                                        // The two ImageViews come from consecutive ids and
                                                                                        // are passed between button16 and button17, the same
                                                                                        // place they hold in the constructor's parameter
                                                                                        // list.
                                                                                        ImageView imageView = (ImageView) a_2.s(rootView, 2131362318);
                                                                                        if (imageView != null) {
                                                                                            missingId = 2131362319;
                                                                                            ImageView imageView2 = (ImageView) a_2.s(rootView, 2131362319);
                                                                                            if (imageView2 != null) {
                                                                                                missingId = 2131362691;
                                                                                                if (((ConstraintLayout) a_2.s(rootView, 2131362691)) != null) {
                                                                                                    missingId = 2131362751;
                                                                                                    ImageButton imageButton17 = (ImageButton) a_2.s(rootView, 2131362751);
                                                                                                    if (imageButton17 != null) {
                                                                                                        missingId = 2131362752;
                                                                                                        // This NestedScrollView and the two TextViews
                                                                                                        // checked after button19 are required-only as well.
                                                                                                        // The same three ids are required by
                                                                                                        // ControlPanelBinding.inflate.
                                                                                                        if (((NestedScrollView) a_2.s(rootView, 2131362752)) != null) {
                                                                                                            missingId = 2131362775;
                                                                                                            ImageButton imageButton18 = (ImageButton) a_2.s(rootView, 2131362775);
                                                                                                            if (imageButton18 != null) {
                                                                                                                missingId = 2131362916;
                                                                                                                // button19 is the last ImageButton lookup. After it
                                                                                                                // come only required-only views, the divider and the
                                                                                                                // FillProgressLayout.
                                                                                                                ImageButton imageButton19 = (ImageButton) a_2.s(rootView, 2131362916);
                                                                                                                if (imageButton19 != null) {
                                                                                                                    missingId = 2131362920;
                                                                                                                    if (((TextView) a_2.s(rootView, 2131362920)) != null) {
                                                                                                                        missingId = 2131362932;
                                                                                                                        if (((TextView) a_2.s(rootView, 2131362932)) != null) {
                                                                                                                            missingId = 2131362949;
                                                                                                                            // No cast is applied here, so a view of any class
                                                                                                                            // under this id satisfies the check and is stored in
                                                                                                                            // divider. It is the only kept view not narrowed to
                                                                                                                            // a specific type.
                                                                                                                            View dividerView = a_2.s(rootView, 2131362949);
                                                                                                                            if (dividerView != null) {
                                                                                                                                missingId = 2131362961;
                                                                                                                                if (((MaterialCardView) a_2.s(rootView, 2131362961)) != null) {
                                                                                                                                    missingId = 2131362963;
                                                                                                                                    // Last of the 32 lookups; passing this test means
                                                                                                                                    // every required view exists.
                                                                                                                                    FillProgressLayout fillProgressLayout = (FillProgressLayout) a_2.s(rootView, 2131362963);
                                                                                                                                    if (fillProgressLayout != null) {
                                                                                                                                        // The root cast comes only after all child checks. A
                                                                                                                                        // layout with another root type therefore fails with
                                                                                                                                        // ClassCastException only once every child is
                                                                                                                                        // present. The constructor then adds its unchecked
                                                                                                                                        // findViewById lookups.
                                                                                                                                        return new RecyclerControlBinding((ConstraintLayout) rootView, customRecycler, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, imageButton11, imageButton12, imageButton13, imageButton14, imageButton15, imageButton16, imageView, imageView2, imageButton17, imageButton18, imageButton19, dividerView, fillProgressLayout);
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
                }
            }
        }
        // Reached only after a null lookup, with missingId set just before it. getResourceName
        // would throw Resources.NotFoundException instead of returning if the id were unknown to
        // the resources.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // The binding is never partly built: callers either catch this exception or let the failed
        // inflation propagate.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
