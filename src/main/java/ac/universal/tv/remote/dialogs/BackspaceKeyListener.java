/*
 * Watches key events on a RemoteTextSendingDialog view and calls resetInput when backspace is
 * pressed down while the dialog's hasText flag is false. It returns false in every case, so the
 * key still goes on to the view's own handling.
 */
package ac.universal.tv.remote.dialogs;

import android.view.KeyEvent;
import android.view.View;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final RemoteTextSendingDialog dialog;

    public BackspaceKeyListener(RemoteTextSendingDialog remoteTextSendingDialog) {
        this.dialog = remoteTextSendingDialog;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        RemoteTextSendingDialog remoteTextSendingDialog = this.dialog;
        // 67 is KEYCODE_DEL, 0 is ACTION_DOWN.
        if (i == 67 && keyEvent.getAction() == 0 && !remoteTextSendingDialog.hasText) {
            remoteTextSendingDialog.resetInput();
            return false;
        }
        return false;
    }
}
