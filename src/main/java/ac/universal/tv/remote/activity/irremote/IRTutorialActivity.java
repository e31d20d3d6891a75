/*
 * A tutorial screen that builds its SimpleRowBinding on demand, sets the binding's root as the
 * content and attaches two click listeners. isEnabled always returns false and updateUi does
 * nothing.
 */
package ac.universal.tv.remote.activity.irremote;

import android.os.Bundle;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.SimpleRowBinding;

import kotlin.Lazy;

public final class IRTutorialActivity extends BaseRemoteActivity {
    public static final int STABLE;
    public final Lazy binding = kotlin.LazyKt.lazy(new IRTutorialBindingFactory(this, 0));
    public final Lazy lazyValue = kotlin.LazyKt.lazy(new IRTutorialBindingFactory(this, 1));

    static {
        STABLE = 0;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void updateUi() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Lazy binding = this.binding;
        // getValue runs first here, after super.onCreate, so the factory builds the binding once
        // and the two calls below reuse it.
        setContentView(((SimpleRowBinding) binding.getValue()).rootView);
        ((SimpleRowBinding) binding.getValue()).textView.setOnClickListener(new IRTutorialButtonListener(this, 0));
        ((SimpleRowBinding) binding.getValue()).rippleButton.setOnClickListener(new IRTutorialButtonListener(this, 1));
    }
}
