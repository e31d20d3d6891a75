/*
 * Shows the IR remote guide. The binding from ViewBindingFactory kind 25 is built on the first
 * getBinding call and reused afterwards, and onCreate wires the five guide buttons to
 * IrRemoteClickListener kinds 0 to 4 in order. toggleVisibility is a static helper that flips a
 * text view between shown and collapsed and swaps the icon on the given ImageButton.
 */
package ac.universal.tv.remote.activity.tutorial;

import app.binding.ViewBindingFactory;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import ui.clicks.IrRemoteClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import app.binding2.IRRemoteGuideBinding;

public final class IRRemoteGuide extends BaseRemoteActivity {
    public static final int defaultIndex = 0;
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingFactory(this, 25));

    public final IRRemoteGuideBinding getBinding() {
        return (IRRemoteGuideBinding) this.binding$delegate.getValue();
    }

    // Shows or hides the text and switches the arrow icon accordingly.
    public static void toggleVisibility(TextView tvContent, ImageButton ibToggle) {
        // 8 is View.GONE and 0 is View.VISIBLE; a view that is INVISIBLE (4) matches neither
        // branch, so neither its visibility nor the icon changes.
        if (tvContent.getVisibility() == 8) {
            tvContent.setVisibility(0);
            ibToggle.setImageResource(2131231146);
        } else if (tvContent.getVisibility() == 0) {
            tvContent.setVisibility(8);
            ibToggle.setImageResource(2131231144);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131100554));
        setContentView(getBinding().rootView);
        getBinding().firstGuideButton.setOnClickListener(new IrRemoteClickListener(this, 0));
        getBinding().secondGuideButton.setOnClickListener(new IrRemoteClickListener(this, 1));
        getBinding().thirdGuideButton.setOnClickListener(new IrRemoteClickListener(this, 2));
        getBinding().fourthGuideButton.setOnClickListener(new IrRemoteClickListener(this, 3));
        getBinding().fifthGuideButton.setOnClickListener(new IrRemoteClickListener(this, 4));
    }

    @Override
    public final void updateUi() {
    }
}
