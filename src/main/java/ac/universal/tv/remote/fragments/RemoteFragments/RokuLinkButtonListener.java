/*
 * Click listener that sends one fixed key press to a RokuRemoteFragment. It checks two conditions
 * in order, first the connected flag and then a non-null device URL, and only when both hold does
 * it log the key and button and call performKeypress; every other outcome calls
 * broadcastNotConnected.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.view.View;
import android.widget.ImageButton;

import com.calvavex.ecp.core.KeyPressKeyValues;

import logging.AppLogger;

public final class RokuLinkButtonListener implements View.OnClickListener {
    public final RokuRemoteFragment fragment;
    public final KeyPressKeyValues keyValue;
    public final ImageButton button;

    public RokuLinkButtonListener(RokuRemoteFragment rokuRemoteFragment, KeyPressKeyValues keyValues, ImageButton imageButton) {
        this.fragment = rokuRemoteFragment;
        this.keyValue = keyValues;
        this.button = imageButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        final RokuRemoteFragment rokuRemoteFragment = this.fragment;
        if (rokuRemoteFragment.getSettingsHolder().getConnected()) {
            // A true connected flag with a null device URL gets the same broadcastNotConnected
            // call as a false flag, so the key is sent only when both checks pass.
            if (rokuRemoteFragment.getSettingsHolder().getDeviceUrl() != null) {
                AppLogger.instance.debug("RokuTV Remote RemoteFragment linkButton  remoteManager.rokuDevice " + this.keyValue + " and " + this.button);
                rokuRemoteFragment.performKeypress(this.keyValue);
                return;
            }
            rokuRemoteFragment.broadcastNotConnected();
            return;
        }
        rokuRemoteFragment.broadcastNotConnected();
    }
}
