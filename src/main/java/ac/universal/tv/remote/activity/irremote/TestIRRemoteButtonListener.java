/*
 * Dispatches clicks on the test remote screen by the listener's fixed buttonId. Key-test ids hand
 * the activity to a per-key function and then reveal the info panel, and two ids switch which of
 * the binding's two cards is shown. The rest navigate: forward to the full IR remote with the
 * current brand, to the search screen while finishing this activity and those below it sharing its
 * affinity, or back.
 */
package ac.universal.tv.remote.activity.irremote;

import ac.universal.tv.remote.connections.activity.SearchActivity;

import android.content.Intent;
import android.view.View;


public final class TestIRRemoteButtonListener implements View.OnClickListener {
    /**
     * Ids 0 to 3 send their key and then show the info panel. Ids 4 and 6 change
     * card visibility, 5 opens IRRemoteActivity, and 7 goes to search. Every other id behaves as
     * back.
     */
    public final int buttonId;
    public final TestIRRemoteActivity activity;

    public TestIRRemoteButtonListener(TestIRRemoteActivity activity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TestIRRemoteActivity activity = this.activity;
        switch (buttonId) {
            case 0:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    MenuButtonClickedKt.menuButtonClicked(activity);
                    // showInfoPanel is called on every one of these presses, directly after the send
                    // returns.
                    activity.showInfoPanel();
                    return;
                }
            case 1:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    PowerButtonClickedKt.powerButtonClicked(activity);
                    activity.showInfoPanel();
                    return;
                }
            case 2:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    MenuHOMEButtonClickedKt.menuHOMEButtonClicked(activity);
                    activity.showInfoPanel();
                    return;
                }
            case 3:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    MuteButtonClickedKt.muteButtonClicked(activity);
                    activity.showInfoPanel();
                    return;
                }
            case 4:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    // In View terms, 8 is GONE and 0 is VISIBLE. Id 4 hides the warning card and
                    // shows the guide card, while id 6 hides both.
                    activity.getBinding().warningCard.setVisibility(8);
                    activity.getBinding().guideCard.setVisibility(0);
                    return;
                }
            case 5:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    Intent intent = new Intent(activity, IRRemoteActivity.class);
                    // getBrand is forwarded under IR_REMOTE_BRAND_NAME_EXTRA, the same key
                    // TestIRRemoteBindingFactory reads for this screen's own launch. This activity
                    // is not finished, so it stays in the back stack.
                    intent.putExtra("IR_REMOTE_BRAND_NAME_EXTRA", activity.getBrand());
                    activity.startActivity(intent);
                    return;
                }
            case 6:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    activity.getBinding().warningCard.setVisibility(8);
                    activity.getBinding().guideCard.setVisibility(8);
                    return;
                }
            case 7:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("isCommingFromSplash", true);
                    activity.startActivity(intent);
                    // SearchActivity is launched with isCommingFromSplash set to true before
                    // finishAffinity closes this screen and those below it that share its
                    // affinity.
                    activity.finishAffinity();
                    return;
                }
            default:
                {
                    int brandIndex = TestIRRemoteActivity.DEFAULT_BRAND_INDEX;
                    // Uses the activity's handleBackPressed rather than onBackPressed, unlike the
                    // tutorial listener.
                    activity.handleBackPressed();
                    return;
                }
        }
    }
}
