/*
 * Shows a screen with a single action. onCreate sets the lazily built RippleHolderBinding from
 * ViewBindingFactory kind 29 as content and routes rippleButton clicks to SearchClickListener kind
 * 17.
 */
package ac.universal.tv.remote.activity.tutorial;

import app.binding.ViewBindingFactory;

import android.os.Bundle;

import listeners.SearchClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.RippleHolderBinding;

public final class SamsungTVYearsModelActivity extends BaseRemoteActivity {
    public static final int defaultIndex = 0;
    /**
     * Built on the first getValue in onCreate; the same instance serves both calls there.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingFactory(this, 29));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131100554));
        Lazy binding = this.binding$delegate;
        setContentView(((RippleHolderBinding) binding.getValue()).rootView);
        ((RippleHolderBinding) binding.getValue()).rippleButton.setOnClickListener(new SearchClickListener(this, 17));
    }

    @Override
    public final void updateUi() {
    }
}
