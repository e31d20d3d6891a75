/*
 * Click listener for three RokuRemoteFragment controls, where the type fixed at construction picks
 * the action. Type 0 gives haptic feedback and, if connected with a device URL, logs the URL and
 * sends an asynchronous PowerModeRequest whose response goes through a ResponseCallbackWrapper to
 * a TaggedAdapter built from the fragment and 20. Type 1 opens a TextInputDialog under the same
 * two checks. Any other type flips the fragment's adShown flag and passes the new value to
 * setArrowsVisible.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import ac.universal.tv.remote.dialogs.TextInputDialog;
import ac.universal.tv.remote.utils.rokutv.ResponseCallbackWrapper;
import app.remote.TaggedAdapter;
import text.StringUtils;
import logging.AppLogger;
import requests.PowerModeRequest;

import android.view.View;

public final class RokuRemoteClickListener implements View.OnClickListener {
    public final int type;
    public final RokuRemoteFragment fragment;

    public RokuRemoteClickListener(RokuRemoteFragment rokuRemoteFragment, int i) {
        this.type = i;
        this.fragment = rokuRemoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        int i = this.type;
        final RokuRemoteFragment rokuRemoteFragment = this.fragment;
        switch (i) {
            case 0:
                // The view is null-checked here, so a null view skips only the feedback and still
                // goes on to the connection checks.
                if (view != null) {
                    view.performHapticFeedback(1);
                }
                if (rokuRemoteFragment.getSettingsHolder().getConnected()) {
                    if (rokuRemoteFragment.getSettingsHolder().getDeviceUrl() != null) {
                        final String lb = rokuRemoteFragment.getSettingsHolder().getDeviceUrl().getUrl();
                        AppLogger.instance.debug(StringUtils.concat("RokuTV Remote RemoteFragment obtainPowerMode ", lb));
                        new PowerModeRequest(lb).sendAsync(new ResponseCallbackWrapper(new TaggedAdapter(rokuRemoteFragment, 20)));
                        return;
                    }
                    rokuRemoteFragment.broadcastNotConnected();
                    return;
                }
                rokuRemoteFragment.broadcastNotConnected();
                return;
            case 1:
                // Unlike type 0, this path gives no haptic feedback before its checks.
                if (rokuRemoteFragment.getSettingsHolder().getConnected()) {
                    if (rokuRemoteFragment.getSettingsHolder().getDeviceUrl() != null) {
                        new TextInputDialog().show(rokuRemoteFragment.getChildFragmentManager(), TextInputDialog.class.getName());
                        return;
                    }
                    rokuRemoteFragment.broadcastNotConnected();
                    return;
                }
                rokuRemoteFragment.broadcastNotConnected();
                return;
            default:
                // The flag and the arrows' visibility change together, so after each click adShown
                // equals the value last given to setArrowsVisible; e.g. false on entry becomes
                // true and the arrows are shown.
                if (rokuRemoteFragment.adShown) {
                    rokuRemoteFragment.adShown = false;
                    rokuRemoteFragment.setArrowsVisible(false);
                    return;
                }
                rokuRemoteFragment.adShown = true;
                rokuRemoteFragment.setArrowsVisible(true);
                return;
        }
    }
}
