/*
 * Returns true for every long press, which consumes it so no default long-click handling runs.
 */
package ac.universal.tv.remote.dialogs;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
