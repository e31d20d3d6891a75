/*
 * Runs one of six splash-screen steps chosen by kind: forwarding interstitial ad load or failure
 * to the activity, inflating and checking the splash layout into a CornerItemBinding, two no-op
 * steps, and routing to the next screen. The routing step runs only when the activity is not
 * finishing and its ad request is marked done. It then reads two stored preference flags and one
 * flag looked up by name. It starts the locale screen or the main screen, with the ad screen, and
 * possibly a premium screen, stacked above for users who are not subscribed. It then finishes the
 * splash activity.
 */
package ac.universal.tv.remote.activity;

import ac.universal.tv.remote.activity.billing.PremiumActivity;
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout;
import ac.universal.tv.remote.locale.activity.LocaleActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.datastore.preferences.a_2;

import app.binding2.CornerItemBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import functions.ActionFunction;

import kotlin.Unit;

import c.InterAdIntentFactory;

import app.remote.dispatch.AppPrefs;

public final class SplashStepAction implements ActionFunction {
    /**
     * Fixed at construction and used only to pick the branch in invoke.
     */
    public final int kind;
    public final SplashActivity activity;

    public SplashStepAction(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SplashActivity activity = this.activity;
        switch (this.kind) {
            // Kinds 0 and 1 pass the activity to its own interstitial ad handlers, for a load and
            // for a failure respectively.
            case 0:
                activity.onInterAdLoaded(activity);
                return unit;
            case 1:
                activity.onInterAdFailed(activity);
                return unit;
            case 2:
                {
                    // The layout is inflated without a parent, so no layout params from a
                    // container are applied. The inflated root itself becomes the binding's root.
                    View view = activity.getLayoutInflater().inflate(2131558454, null, false);
                    // Holds the id of the first required view that turns out to be missing.
                    int missingId;
                    // Each required view is looked up in ascending id order. The first one not
                    // found breaks out of this block with its id still in missingId, which the
                    // code after the block turns into an exception.
                    lookup:
                    {
                        missingId = 2131361880;
                        // This view and the root are the only ones passed to the binding; the
                        // other lookups only check that the view is present.
                        DynamicCornerFrameLayout cornerLayout = (DynamicCornerFrameLayout) a_2.s(view, missingId);
                        if (cornerLayout == null) {
                            break lookup;
                        }
                        missingId = 2131361919;
                        if ((LinearLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362277;
                        if ((Guideline) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362278;
                        if ((Guideline) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362394;
                        if ((LottieAnimationView) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        // The cast assumes the layout's root is a ConstraintLayout; any other root
                        // type throws ClassCastException here, before the remaining checks.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        missingId = 2131362744;
                        if ((LinearProgressIndicator) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362781;
                        if ((TextView) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        // Reached only when all seven lookups succeeded.
                        return new CornerItemBinding(rootLayout, cornerLayout);
                    }
                    // Reached only after a failed lookup. getResourceName gives the full resource
                    // name for the message, and it throws if the resources do not know the id.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            // Kinds 3 and 4 do nothing and only return Unit.
            case 3:
                return unit;
            case 4:
                return unit;
            default:
                {
                    // If the activity is already finishing, or the ad request has not been marked
                    // done, nothing is started and the step just returns Unit. This lets the step
                    // be invoked early or twice without launching screens.
                    if (!activity.isFinishing() && activity.getAdRequestDone()) {
                        // The locale screen comes first unless it has been marked as skipped; a
                        // missing key counts as not skipped.
                        if (!AppPrefs.preferences.getBoolean("skip_locale_screen", false)) {
                            // A missing subscription key counts as not subscribed, so such users
                            // get the ad screen.
                            if (!AppPrefs.preferences.getBoolean("is_subscribe", false)) {
                                // startActivities puts the last intent on top, so the ad screen
                                // shows first with the locale screen beneath it.
                                Intent[] intents = new Intent[2];
                                Intent interAdIntent = InterAdIntentFactory.createInterAdIntent(activity, 0);
                                intents[0] = new Intent(activity, LocaleActivity.class);
                                intents[1] = interAdIntent;
                                activity.startActivities(intents);
                            } else {
                                // Subscribed users get the locale screen alone, with no ad.
                                activity.startActivity(new Intent(activity, LocaleActivity.class));
                            }
                            // Finishing takes the splash screen off the back stack on both locale
                            // paths.
                            activity.finish();
                        } else {
                            // The flag is read before the subscription check, although only the
                            // non-subscriber path uses it.
                            boolean showSubscription = a_2.z("show_splash_subs_screen");
                            if (!AppPrefs.preferences.getBoolean("is_subscribe", false)) {
                                if (showSubscription) {
                                    // The stack order is main, premium, ad. The ad is on top, the
                                    // premium screen lies beneath it, and the main screen is at
                                    // the bottom.
                                    Intent[] intents = new Intent[3];
                                    Intent mainIntent = activity.getProperNextScreenIntent();
                                    intents[0] = mainIntent;
                                    // Both extras mark the main screen as opened from the splash
                                    // on this launch. Every path that starts the main screen sets
                                    // them.
                                    mainIntent.putExtra("isCommingFromSplash", true);
                                    mainIntent.putExtra("isCommingFromSplashfirsttime", true);
                                    Intent interAdIntent = InterAdIntentFactory.createInterAdIntent(activity, 0);
                                    Intent premiumIntent = new Intent(activity, PremiumActivity.class);
                                    intents[1] = premiumIntent;
                                    intents[2] = interAdIntent;
                                    premiumIntent.putExtra("subs_type_key", 0);
                                    premiumIntent.putExtra("isFromSplashKey", false);
                                    activity.startActivities(intents);
                                } else {
                                    // Without the subscription screen, only the ad screen sits
                                    // above the main screen.
                                    Intent[] intents = new Intent[2];
                                    Intent mainIntent = activity.getProperNextScreenIntent();
                                    intents[0] = mainIntent;
                                    mainIntent.putExtra("isCommingFromSplash", true);
                                    mainIntent.putExtra("isCommingFromSplashfirsttime", true);
                                    intents[1] = InterAdIntentFactory.createInterAdIntent(activity, 0);
                                    activity.startActivities(intents);
                                }
                            } else {
                                // Subscribed users go straight to the main screen with no ad and
                                // no premium screen.
                                Intent mainIntent = activity.getProperNextScreenIntent();
                                mainIntent.putExtra("isCommingFromSplash", true);
                                mainIntent.putExtra("isCommingFromSplashfirsttime", true);
                                activity.startActivity(mainIntent);
                            }
                            // Finishing takes the splash screen off the back stack on all three
                            // main-screen paths.
                            activity.finish();
                        }
                    }
                    // Every routing outcome, including the guarded case that starts nothing,
                    // returns Unit.
                    return unit;
                }
        }
    }
}
