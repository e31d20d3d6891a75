/*
 * Handles clicks on the application list screen, with behavior fixed by the kind given at
 * construction. Kind 0 flips the adapter between every item selected and none, swapping the icon
 * on rippleButton1 while keeping it visible. Any other kind calls the activity's onBackPressed.
 */
package ac.universal.tv.remote.activity.remotes;

import android.view.View;

public final class ApplicationListClickListener implements View.OnClickListener {
    public final int kind;

    public final ApplicationListActivity activity;

    public ApplicationListClickListener(ApplicationListActivity applicationListActivity, int i) {
        this.kind = i;
        this.activity = applicationListActivity;
    }

    @Override
    public final void onClick(View view) {
        ApplicationListActivity applicationListActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ApplicationListActivity.DEFAULT_POSITION;
                // Toggles between selecting every item and clearing the selection.
                if (applicationListActivity.getAdapter().items.size() == applicationListActivity.getAdapter().getSelectedItems().size()) {
                    // The two sizes are also equal when the list is empty (0 equals 0), so an
                    // empty list always takes this clearing branch.
                    applicationListActivity.getBinding().rippleButton1.setImageResource(2131231141);
                    applicationListActivity.getBinding().rippleButton1.setVisibility(0);
                    applicationListActivity.getAdapter().clearSelection();
                } else {
                    applicationListActivity.getBinding().rippleButton1.setVisibility(0);
                    applicationListActivity.getBinding().rippleButton1.setImageResource(2131231139);
                    // Clearing first means the loop toggles each index 0 through size - 1 from the
                    // same empty selection; with 5 items and 2 selected, the loop still runs over
                    // all 5.
                    applicationListActivity.getAdapter().clearSelection();
                    int size = applicationListActivity.getAdapter().items.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        applicationListActivity.getAdapter().toggleSelection(i2);
                    }
                }
                // Set on both branches, so selectionEnabled stays true after this click even when
                // the selection has just been cleared.
                applicationListActivity.getAdapter().selectionEnabled = true;
                return;
            default:
                int i3 = ApplicationListActivity.DEFAULT_POSITION;
                applicationListActivity.onBackPressed();
                return;
        }
    }
}
