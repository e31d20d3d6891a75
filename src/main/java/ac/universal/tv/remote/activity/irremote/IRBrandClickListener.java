/*
 * Handles clicks on the IR brand screen: kinds 0 to 5 each read one text view's current text and
 * pass it to openTutorial, and any other kind acts as back. The text is read at click time, so a
 * view whose label has changed sends its new label.
 */
package ac.universal.tv.remote.activity.irremote;

import android.view.View;

public final class IRBrandClickListener implements View.OnClickListener {
    /**
     * The mapping does not follow view numbering: 0 reads textView2, 1 reads textView4, 2 reads
     * textView1, 3 reads textView5, 4 reads textView3 and 5 reads textView; any other value calls
     * onBackPressed.
     */
    public final int kind;
    public final IRBrandActivity activity;

    public IRBrandClickListener(IRBrandActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IRBrandActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView2.getText().toString());
                return;
            }
            case 1: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView4.getText().toString());
                return;
            }
            case 2: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView1.getText().toString());
                return;
            }
            case 3: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView5.getText().toString());
                return;
            }
            case 4: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView3.getText().toString());
                return;
            }
            case 5: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.openTutorial(activity.getBinding().textView.getText().toString());
                return;
            }
            default: {
                int i = IRBrandActivity.DEFAULT_STATE;
                activity.onBackPressed();
                return;
            }
        }
    }
}
