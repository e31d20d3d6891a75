/*
 * Handles keyboard editor actions for three dialogs; kind fixes which dialog type the host is cast
 * to. Kinds 0 and 1 turn the Done action in HiSenseRemotePairingDialog or RemotePairingDialog into
 * a click on the binding's subtitleView, so that view's own click handler does the work. Any other
 * kind sends the trimmed text of KeyboardInputDialog to the Samsung remote when the Search action
 * fires.
 */
package ac.universal.tv.remote.dialogs;

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity;
import ac.universal.tv.remote.model.SamsungTVRemote;

import app.binding.ResponsiveDialogFragment;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    // Selects which dialog this shared listener serves.
    public final int kind;
    public final ResponsiveDialogFragment host;

    public EditorActionListener(ResponsiveDialogFragment responsiveDialogFragment, int i) {
        this.kind = i;
        this.host = responsiveDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        ResponsiveDialogFragment responsiveDialogFragment = this.host;
        // The cast follows kind, so a kind paired with a host of a different dialog type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // 6 is IME_ACTION_DONE.
                if (i != 6) {
                    // Returning false passes other actions to the default editor handling, and
                    // true marks the action as consumed.
                    return false;
                }
                ((HiSenseRemotePairingDialog) responsiveDialogFragment).getBinding().subtitleView.performClick();
                return true;
            case 1:
                if (i != 6) {
                    return false;
                }
                ((RemotePairingDialog) responsiveDialogFragment).getBinding().subtitleView.performClick();
                return true;
            default:
                // 3 is IME_ACTION_SEARCH.
                if (i != 3) {
                    return false;
                }
                String obj = kotlin.text.StringsKt.trim((CharSequence) ((KeyboardInputDialog) responsiveDialogFragment).getBinding().inputField.getText().toString()).toString();
                if (!kotlin.text.StringsKt.isBlank(obj)) {
                    // Text is sent only while RemoteActivity.samsungTVRemote is not null.
                    SamsungTVRemote remote = RemoteActivity.samsungTVRemote;
                    if (remote != null) {
                        remote.inputText(obj);
                    }
                }
                // Search is consumed even when nothing is sent. For example, the input "  " trims
                // to blank and sends no text.
                return true;
        }
    }
}
