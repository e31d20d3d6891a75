/*
 * Shows a screen with a single action. onCreate sets the lazily built RippleRootBinding from
 * ViewBindingFactory kind 28 as content and routes rippleButton clicks to SearchClickListener kind
 * 16.
 */
package ac.universal.tv.remote.activity.tutorial;

import app.binding.ViewBindingFactory;

import android.os.Bundle;

import listeners.SearchClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.RippleRootBinding;

public final class SamsungTVNoRemoteActivity extends BaseRemoteActivity {
    public static final int defaultIndex = 0;
    /**
     * Built on the first getValue in onCreate; the same instance serves both calls there.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingFactory(this, 28));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131100554));
        Lazy binding = this.binding$delegate;
        setContentView(((RippleRootBinding) binding.getValue()).rootView);
        ((RippleRootBinding) binding.getValue()).rippleButton.setOnClickListener(new SearchClickListener(this, 16));
    }

    @Override
    public final void updateUi() {
    }
}
