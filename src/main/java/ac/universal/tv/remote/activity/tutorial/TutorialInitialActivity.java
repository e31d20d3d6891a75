/*
 * Shows the tutorial start screen. onCreate colours the navigation bar, sets the binding as
 * content and gives each of the eight option buttons a TutorialNavClickListener whose kind is its
 * position minus one, from 0 for the first button to 7 for the eighth.
 */
package ac.universal.tv.remote.activity.tutorial;

import android.os.Bundle;

import ui.clicks.LazyInitializer;
import ui.clicks.TutorialNavClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.TutorialInitialBinding;

public final class TutorialInitialActivity extends BaseRemoteActivity {
    public static final int defaultIndex = 0;
    /**
     * Unlike the other tutorial screens, this binding comes from LazyInitializer kind 0 rather
     * than ViewBindingFactory. getBinding builds it on the first call and returns the same
     * instance afterwards, so every getBinding call in onCreate refers to one view tree.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new LazyInitializer(this, 0));

    public final TutorialInitialBinding getBinding() {
        return (TutorialInitialBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131099689));
        setContentView(getBinding().rootView);
        // The listener kinds must stay in step with the button order, since each kind is the only
        // thing telling the listeners apart.
        getBinding().firstOptionButton.setOnClickListener(new TutorialNavClickListener(this, 0));
        getBinding().secondOptionButton.setOnClickListener(new TutorialNavClickListener(this, 1));
        getBinding().thirdOptionButton.setOnClickListener(new TutorialNavClickListener(this, 2));
        getBinding().fourthOptionButton.setOnClickListener(new TutorialNavClickListener(this, 3));
        getBinding().fifthOptionButton.setOnClickListener(new TutorialNavClickListener(this, 4));
        getBinding().sixthOptionButton.setOnClickListener(new TutorialNavClickListener(this, 5));
        getBinding().seventhOptionButton.setOnClickListener(new TutorialNavClickListener(this, 6));
        getBinding().eighthOptionButton.setOnClickListener(new TutorialNavClickListener(this, 7));
    }

    @Override
    public final void updateUi() {
    }
}
