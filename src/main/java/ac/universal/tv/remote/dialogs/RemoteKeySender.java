/*
 * Sends key presses to the TV through a RemoteController. The Runnable sends ENTER for kind 0 and
 * DEL for any other kind, each as a SHORT press and only when getConfigHelper returns a
 * controller; the DEL path also catches and prints any exception. Of the two static helpers,
 * sendKeysAndDismiss matches a numeric code to a Remotemessage key, and send replays text through
 * SwitchRunnable.
 */
package ac.universal.tv.remote.dialogs;

import com.example.myapplication.kunal52.remote.Remotemessage;

import android.view.KeyEvent;

import app.dispatch.SwitchRunnable;
import app.remote.RemoteController;

public final class RemoteKeySender implements Runnable {
    // Selects which key this shared runnable sends.
    public final int kind;
    public final RemoteTextSendingDialog dialog;

    public RemoteKeySender(RemoteTextSendingDialog remoteTextSendingDialog, int i) {
        this.kind = i;
        this.dialog = remoteTextSendingDialog;
    }

    @Override
    public final void run() {
        RemoteController remotePairingRepository;
        RemoteController remotePairingRepository2;
        RemoteTextSendingDialog remoteTextSendingDialog = this.dialog;
        switch (kind) {
            case 0:
                remotePairingRepository = remoteTextSendingDialog.getConfigHelper();
                if (remotePairingRepository != null) {
                    remotePairingRepository.sendRemoteKey(Remotemessage.RemoteKeyCode.KEYCODE_ENTER, Remotemessage.RemoteDirection.SHORT);
                    return;
                }
                return;
            default:
                try {
                    remotePairingRepository2 = remoteTextSendingDialog.getConfigHelper();
                    if (remotePairingRepository2 != null) {
                        remotePairingRepository2.sendRemoteKey(Remotemessage.RemoteKeyCode.KEYCODE_DEL, Remotemessage.RemoteDirection.SHORT);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /** Sends keyCode (ENTER, DEL or BACK) as one short press; nothing is sent without a controller. */
    public static void sendKeysAndDismiss(RemoteTextSendingDialog dialog, RemoteController controller, KeyEvent event, int keyCode) {
        if (controller == null) {
            return;
        }
        // Scans every enum constant in order and sends the first one whose getNumber equals
        // keyCode; a code with no matching constant sends nothing.
        for (Remotemessage.RemoteKeyCode code : Remotemessage.RemoteKeyCode.values()) {
            if (code.getNumber() == keyCode) {
                controller.sendRemoteKey(code, Remotemessage.RemoteDirection.SHORT);
                return;
            }
        }
    }

    /** Sends each character of text with the field's whole text, one SwitchRunnable kind 1 each. */
    public static void send(RemoteTextSendingDialog dialog, String text) {
        // Runs on the calling thread, one run per index, so "ab" runs SwitchRunnable with indices
        // 0 and 1, while an empty string runs nothing.
        for (int i = 0; i < text.length(); i++) {
            new SwitchRunnable(dialog, i, text, 1).run();
        }
    }
}
