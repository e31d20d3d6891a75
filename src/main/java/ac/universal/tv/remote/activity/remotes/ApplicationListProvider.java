/*
 * Provides objects for the application list activity through invoke, keeping no state beyond kind
 * and activity, so every call builds afresh. The binding path checks five ids in order and returns
 * a RecyclerScreenBinding holding the root ConstraintLayout, the RecyclerView and two ripple
 * buttons. The first missing id ends in a NullPointerException that names it.
 */
package ac.universal.tv.remote.activity.remotes;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters2.AppsListAdapter;

import app.binding2.RecyclerScreenBinding;
import functions.ActionFunction;

// Kind 0 creates the list adapter; any other kind inflates and binds the list screen.
public final class ApplicationListProvider implements ActionFunction {
    public final int kind;

    public final ApplicationListActivity activity;

    public ApplicationListProvider(ApplicationListActivity applicationListActivity, int i) {
        this.kind = i;
        this.activity = applicationListActivity;
    }

    @Override
    public final Object invoke() {
        ApplicationListActivity applicationListActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ApplicationListActivity.DEFAULT_POSITION;
                return new AppsListAdapter(applicationListActivity);
            default:
                int i2 = ApplicationListActivity.DEFAULT_POSITION;
                // With a null parent and attachToRoot false, the returned root is not attached to
                // any window yet.
                View inflate = applicationListActivity.getLayoutInflater().inflate(2131558430, null, false);
                int i3 = R.id.button1;
                // The RecyclerView is looked up under the id button1; if that id holds some other
                // view type, the cast throws ClassCastException.
                RecyclerView recyclerView = (RecyclerView) androidx.datastore.preferences.a_2.s(inflate, R.id.button1);
                if (recyclerView != null) {
                    i3 = R.id.overscrollLeftBtn;
                    DynamicRippleImageButton dynamicRippleImageButton = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.overscrollLeftBtn);
                    if (dynamicRippleImageButton != null) {
                        // The rippleButton TextView and the topVideoBarUnmovable LinearLayout
                        // below are only checked for presence and are not stored in the binding.
                        // For these two, i3 is assigned on the failing path rather than before the
                        // lookup.
                        if (((TextView) androidx.datastore.preferences.a_2.s(inflate, R.id.rippleButton)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            i3 = R.id.rippleButton1;
                            DynamicRippleImageButton dynamicRippleImageButton2 = (DynamicRippleImageButton) androidx.datastore.preferences.a_2.s(inflate, R.id.rippleButton1);
                            if (dynamicRippleImageButton2 != null) {
                                if (((LinearLayout) androidx.datastore.preferences.a_2.s(inflate, R.id.topVideoBarUnmovable)) != null) {
                                    return new RecyclerScreenBinding(constraintLayout, recyclerView, dynamicRippleImageButton, dynamicRippleImageButton2);
                                }
                                i3 = R.id.topVideoBarUnmovable;
                            }
                        } else {
                            i3 = R.id.rippleButton;
                        }
                    }
                }
                // Example: if only rippleButton1 is absent, i3 stays R.id.rippleButton1 and the
                // message ends with that id's full resource name.
                String resourceName = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
