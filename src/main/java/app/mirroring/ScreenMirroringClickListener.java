/*
 * One click handler shared by several controls of the screen mirroring activity, with the branch
 * chosen by the action code given at construction. Code 0 runs the subscription-gated flow, 1 acts
 * as back, and any other value opens the mirroring tutorial.
 */
package app.mirroring;

import app.remote.dispatch.AppPrefs;

import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity;
import ac.universal.tv.remote.activity.tutorial.MirroringTvTutorial;
import ac.universal.tv.remote.dialogs.ContentLoadingDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bradetro.line.adsmanager.aoa.base.BaseAdManager;

import reflect.ViewHelpers;

public final class ScreenMirroringClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenMirroringActivity activity;

    public ScreenMirroringClickListener(ScreenMirroringActivity screenMirroringActivity, int action) {
        this.action = action;
        this.activity = screenMirroringActivity;
    }

    @Override
    public final void onClick(View view) {
        final ScreenMirroringActivity screenMirroringActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = ScreenMirroringActivity.defaultIndex;
                BaseAdManager baseAdManager = screenMirroringActivity.getRemoteApplication().getAppOpenAd();
                // The app-open ad manager may be absent; when present it is switched off before
                // either outcome below.
                if (baseAdManager != null) {
                    baseAdManager.enabled = false;
                }
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // Missing preferences end the click with a NullPointerException.
                if (sharedPreferences == null) {
                    throw null;
                }
                // Subscribed users skip the dialog and go to ViewHelpers.openCastSettings with the activity.
                if (sharedPreferences.getBoolean("is_subscribe", false)) {
                    ViewHelpers.openCastSettings(screenMirroringActivity);
                    return;
                }
                if (screenMirroringActivity.enabled) {
                    // Clearing the flag before showing means repeated taps open at most one dialog
                    // until enabled is set again. When the flag is already false, the click does
                    // nothing.
                    screenMirroringActivity.enabled = false;
                    ContentLoadingDialog.Companion.getClass();
                    ContentLoadingDialog newInstance = new ContentLoadingDialog();
                    newInstance.show(screenMirroringActivity.getSupportFragmentManager(), "RewardedAdDialogTag");
                    return;
                }
                return;
            case 1:
                int j = ScreenMirroringActivity.defaultIndex;
                screenMirroringActivity.onBackPressed();
                return;
            default:
                int k = ScreenMirroringActivity.defaultIndex;
                screenMirroringActivity.startActivity(new Intent(screenMirroringActivity, MirroringTvTutorial.class));
                return;
        }
    }
}
