package ac.universal.tv.remote.activity;

import requests.AdError2;
import requests.RequestListener;

/**
 * One listener class serves two splash requests, and kind picks which handler receives the result.
 */
public final class SplashRequestCallback implements RequestListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashRequestCallback(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onRequestResult(AdError2 adError2) {
        // Kind 0 passes the error on to the interstitial handler. Every other kind ignores the
        // error, marks the request done, then opens the next screen.
        switch (this.kind) {
            case 0:
                SplashActivity$addRequest$1.onInterAdRequestResult(this.activity, adError2);
                return;
            default:
                activity.isAdRequestDone = true;
                activity.openNextScreen();
                return;
        }
    }
}
