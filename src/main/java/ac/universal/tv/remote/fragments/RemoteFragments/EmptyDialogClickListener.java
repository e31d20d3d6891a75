/*
 * A dialog button listener whose onClick ignores both the dialog and the button index and does
 * nothing.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int i) {
    }
}
