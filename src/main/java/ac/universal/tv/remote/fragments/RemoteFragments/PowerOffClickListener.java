/*
 * Dialog listener that sends the POWER_OFF key press through the RokuRemoteFragment it was built
 * with; the dialog and the button index are ignored, so any button it is attached to sends that
 * key.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.content.DialogInterface;

import com.calvavex.ecp.core.KeyPressKeyValues;

public final class PowerOffClickListener implements DialogInterface.OnClickListener {
    public final RokuRemoteFragment fragment;

    public PowerOffClickListener(RokuRemoteFragment rokuRemoteFragment) {
        this.fragment = rokuRemoteFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int i) {
        KeyPressKeyValues keyValues = KeyPressKeyValues.POWER_OFF;
        this.fragment.performKeypress(keyValues);
    }
}
