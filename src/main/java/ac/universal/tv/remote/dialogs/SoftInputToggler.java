/*
 * Toggles the soft keyboard with InputMethodManager.toggleSoftInput, using show flag 2 and hide
 * flags 0. Both kinds make the same call, so kind does not change the result. Because the call
 * toggles, it hides the keyboard if the keyboard is already showing.
 */
package ac.universal.tv.remote.dialogs;

import android.view.inputmethod.InputMethodManager;

public final class SoftInputToggler implements Runnable {
    // Selects which dialog this shared runnable serves.
    public final int kind;
    public final InputMethodManager inputMethodManager;

    public SoftInputToggler(InputMethodManager inputMethodManager, int i) {
        this.kind = i;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (kind) {
            case 0:
                // 2 is SHOW_FORCED.
                inputMethodManager.toggleSoftInput(2, 0);
                return;
            default:
                inputMethodManager.toggleSoftInput(2, 0);
                return;
        }
    }
}
