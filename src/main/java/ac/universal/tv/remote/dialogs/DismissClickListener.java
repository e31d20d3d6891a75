/*
 * Click listener for TextInputDialog that dismisses the dialog on every click; the kind 0 branch
 * and the default branch both call dismiss, so kind does not change the result.
 */
package ac.universal.tv.remote.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    // Selects which button this shared listener is attached to.
    public final int kind;
    public final TextInputDialog dialog;

    public DismissClickListener(TextInputDialog textInputDialog, int i) {
        this.kind = i;
        this.dialog = textInputDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
