/*
 * Handles the tutorial screen's two kinds of click. Id 0 moves on to TestIRRemoteActivity, passing
 * the brand name along as an extra, and closes the tutorial; every other id goes back.
 */
package ac.universal.tv.remote.activity.irremote;

import android.content.Intent;
import android.view.View;

public final class IRTutorialButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final IRTutorialActivity activity;

    public IRTutorialButtonListener(IRTutorialActivity activity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IRTutorialActivity activity = this.activity;
        switch (buttonId) {
            case 0:
                {
                    int mode = IRTutorialActivity.STABLE;
                    Intent intent = new Intent(activity, TestIRRemoteActivity.class);
                    // Requires lazyValue to yield a String or null. TestIRRemoteBindingFactory
                    // reads this same key back on the next screen.
                    intent.putExtra("IR_REMOTE_BRAND_NAME_EXTRA", (String) activity.lazyValue.getValue());
                    activity.startActivity(intent);
                    // finish comes after startActivity, so the tutorial is removed once the test
                    // screen has been launched.
                    activity.finish();
                    return;
                }
            default:
                {
                    int mode = IRTutorialActivity.STABLE;
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
