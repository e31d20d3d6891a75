package ac.universal.tv.remote.activity;

import overlays.AdOverlay;

/**
 * Runs on the splash screen to close any ad overlay that is still pending.
 */
public final class SplashAdDismisser implements Runnable {
    public final SplashActivity activity;

    public SplashAdDismisser(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // The holder is read again for each access. If nothing is pending, no close is attempted.
        AdOverlay overlay = activity.getAdHolder().pendingAd;
        if (overlay != null) {
            overlay.close("fromSplash");
        }
        // The slot is cleared even when it was already empty, so the same overlay is never closed
        // twice.
        activity.getAdHolder().pendingAd = null;
    }
}
