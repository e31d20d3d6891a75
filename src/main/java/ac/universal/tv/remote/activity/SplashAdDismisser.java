package ac.universal.tv.remote.activity;

import app.remote.RemoteController;

/**
 * Runs on the splash screen to close the Android TV remote session a previous run left open.
 */
public final class SplashAdDismisser implements Runnable {
    public final SplashActivity activity;

    public SplashAdDismisser(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // The controller is read again for each access. If there is none, no disconnect is attempted.
        RemoteController controller = activity.getRemoteApplication().getConfigHelper();
        if (controller != null) {
            controller.disconnect("fromSplash");
        }
        // The slot is cleared even when it was already empty, so the same session is never closed
        // twice.
        activity.getRemoteApplication().setConfigHelper(null);
    }
}
