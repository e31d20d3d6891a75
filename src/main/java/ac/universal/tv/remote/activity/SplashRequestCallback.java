/*
 * Reacts to a dismissed consent form in one of two ways, chosen by the kind fixed at construction.
 */
package ac.universal.tv.remote.activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class SplashRequestCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashRequestCallback(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the activity and the form error to the activity's own handler.
                activity.onInterAdRequestResult(activity, formError);
                return;
            default:
                // Any other kind ignores the error. The done flag is set before the launch, so any
                // check of it during the launch already sees true.
                activity.setAdRequestDone(true);
                activity.launchNextScreen();
                return;
        }
    }
}
