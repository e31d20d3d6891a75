package ac.universal.tv.remote.dialogs;

import com.example.myapplication.kunal52.remote.Remotemessage;

import remote.RemotePairingRepository;

/**
 * Kind 0 sends ENTER and any other kind sends DEL. Both do nothing while repository is null.
 */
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
        RemotePairingRepository remotePairingRepository;
        RemotePairingRepository remotePairingRepository2;
        RemoteTextSendingDialog remoteTextSendingDialog = this.dialog;
        switch (kind) {
            // Unlike DEL, an exception from sending ENTER is not caught and propagates out of
            // run().
            case 0:
                remotePairingRepository = remoteTextSendingDialog.repository;
                if (remotePairingRepository != null) {
                    remotePairingRepository.sendRemoteKey(Remotemessage.RemoteKeyCode.KEYCODE_ENTER, Remotemessage.RemoteDirection.SHORT);
                    return;
                }
                return;
            default:
                RemoteTextSendingDialog.Companion companion = RemoteTextSendingDialog.Companion;
                try {
                    remotePairingRepository2 = remoteTextSendingDialog.repository;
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
}
