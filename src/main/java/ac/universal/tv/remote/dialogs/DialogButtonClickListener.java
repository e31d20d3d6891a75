/*
 * Handles button clicks in RemotePairingDialog and posts the work to the main thread through
 * ThreadUtils as a PairingRunnable built with the same dialog, input method manager and a kind.
 * Kind 0 checks the typed code before posting PairingRunnable kind 0. Every other kind posts
 * PairingRunnable kind 1 with no check.
 */
package ac.universal.tv.remote.dialogs;

import ac.universal.tv.remote.utils.ThreadUtils;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DialogButtonClickListener implements View.OnClickListener {
    // Selects which button this shared listener handles.
    public final int kind;
    public final RemotePairingDialog dialog;
    public final InputMethodManager inputMethodManager;

    public DialogButtonClickListener(RemotePairingDialog remotePairingDialog, InputMethodManager inputMethodManager, int i) {
        this.kind = i;
        this.dialog = remotePairingDialog;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View view) {
        RemotePairingDialog remotePairingDialog = this.dialog;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (this.kind) {
            case 0:
                // An empty field does nothing. One or two characters, such as "12", set an error
                // on the field. Three or more, such as "123", post PairingRunnable kind 0.
                if (remotePairingDialog.getBinding().inputField.getText().toString().length() > 0) {
                    if (remotePairingDialog.getBinding().inputField.getText().length() <= 2) {
                        remotePairingDialog.getBinding().inputField.setError(remotePairingDialog.getString(2131951850));
                        return;
                    } else {
                        Handler mainHandler = ThreadUtils.mainHandler;
                        ThreadUtils.runOnMainThread(new PairingRunnable(remotePairingDialog, inputMethodManager, 0));
                        return;
                    }
                }
                return;
            default:
                Handler mainHandler2 = ThreadUtils.mainHandler;
                ThreadUtils.runOnMainThread(new PairingRunnable(remotePairingDialog, inputMethodManager, 1));
                return;
        }
    }
}
