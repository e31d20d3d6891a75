/*
 * Click handler for the external-content screen whose behaviour is fixed by the mode given at
 * construction: mode 0 goes back, mode 1 calls onActionRequested(true), and any other mode tries
 * to open the content, launching it directly for subscribers or otherwise showing a
 * ContentLoadingDialog at most once per flag.
 */
package ac.universal.tv.remote.activity.controlActivity;

import ac.universal.tv.remote.dialogs.ContentLoadingDialog;

import android.content.SharedPreferences;
import android.view.View;

import com.bradetro.line.adsmanager.aoa.base.BaseAdManager;

import app.remote.dispatch.AppPrefs;

public final class ControlClickListener implements View.OnClickListener
{
    public final int mode;
    public final ExternalActivity activity;

    public ControlClickListener(ExternalActivity externalActivity, int i) {
        this.mode = i;
        this.activity = externalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExternalActivity externalActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ExternalActivity.DEFAULT_OFFSET;
                externalActivity.onBackPressed();
                break;
            case 1:
                int i2 = ExternalActivity.DEFAULT_OFFSET;
                externalActivity.onActionRequested(true);
                break;
            default:
                int i3 = ExternalActivity.DEFAULT_OFFSET;
                // The app-open ad manager is switched off before anything else, so it stays off
                // even when neither branch below runs.
                BaseAdManager baseAdManager = externalActivity.getRemoteApplication().getAppOpenAd();
                if (baseAdManager != null) {
                    baseAdManager.enabled = false;
                }
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // getClass() here only forces a NullPointerException if the shared preferences
                // were never set.
                sharedPreferences.getClass();
                if (sharedPreferences.getBoolean("is_subscribe", false)) {
                    externalActivity.launchContent(externalActivity.getContentPath(), externalActivity.getContentTitle(), externalActivity.getContentType());
                    break;
                } else if (externalActivity.getCanShowRewardDialog()) {
                    // The flag is cleared before the dialog is shown, so a second click cannot
                    // stack another dialog until something sets the flag again.
                    externalActivity.setCanShowRewardDialog(false);
                    new ContentLoadingDialog().show(externalActivity.getSupportFragmentManager(), "RewardedAdDialogTag");
                    break;
                }
                break;
        }
    }
}
