/*
 * Shows the screen mirroring screen. onCreate sets the lazily built RippleTripleBinding as content
 * and gives textView, rippleButton and rippleButton1 a ScreenMirroringClickListener with kinds 0,
 * 1 and 2. A dialog registered under the tag RewardedAdDialogTag is dismissed both when the
 * activity pauses and when startScreenMirroring runs.
 */
package ac.universal.tv.remote.activity.screenmirroring;

import app.binding.ViewBindingFactory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.mirroring.ScreenMirroringClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.RippleTripleBinding;

public final class ScreenMirroringActivity extends BaseRemoteActivity {
    public static final int $stable = 0;
    public static final int defaultIndex = 0;
    /**
     * The binding is created on the first getValue call and the same instance is returned
     * afterwards, so the repeated getValue calls in onCreate all refer to one view tree.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingFactory(this, 23));
    public boolean enabled = true;

    public final void dismissRewardedAdDialog() {
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("RewardedAdDialogTag");
        // findFragmentByTag returns null when no fragment carries the tag; the instanceof test is
        // false for null and for non-dialog fragments, and in both cases nothing is dismissed.
        DialogFragment dialogFragment = findFragmentByTag instanceof DialogFragment ? (DialogFragment) findFragmentByTag : null;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Runs once the system's mirroring screen is opened after the ad: the ad dialog is closed.
     */
    public final void startScreenMirroring() {
        dismissRewardedAdDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131100554));
        Lazy binding = this.binding$delegate;
        setContentView(((RippleTripleBinding) binding.getValue()).rootView);
        ((RippleTripleBinding) binding.getValue()).textView.setOnClickListener(new ScreenMirroringClickListener(this, 0));
        ((RippleTripleBinding) binding.getValue()).rippleButton.setOnClickListener(new ScreenMirroringClickListener(this, 1));
        ((RippleTripleBinding) binding.getValue()).rippleButton1.setOnClickListener(new ScreenMirroringClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissRewardedAdDialog();
    }

    /**
     * Overrides the base class's updateUi with an empty body, so calls to it change nothing on
     * this screen.
     */
    @Override
    public final void updateUi() {
    }
}
