/*
 * Shows the Roku TV tutorial. onCreate sets the lazily built CoordinatorPanelBinding as content,
 * wires rippleButton and actionButton to RokuClickListener kinds 0 and 1, and fills linearLayout
 * with one inflated row per step. The four step strings come from resources in a fixed order, and
 * each row gets its 1-based number and text.
 */
package ac.universal.tv.remote.activity.tutorial;

import ac.universal.tv.remote.R;

import app.binding.ViewBindingFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.remote.BaseRemoteActivity;

import ui.clicks.RokuClickListener;

import app.binding2.CoordinatorPanelBinding;

public final class RokuTvTutorial extends BaseRemoteActivity {
    public static final int defaultIndex = 0;
    public final Lazy binding$delegate = LazyKt.lazy(new ViewBindingFactory(this, 26));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(2131099837));
        Lazy binding = this.binding$delegate;
        setContentView(((CoordinatorPanelBinding) binding.getValue()).rootView);
        ((CoordinatorPanelBinding) binding.getValue()).rippleButton.setOnClickListener(new RokuClickListener(this, 0));
        List listOf = CollectionsKt.listOf((Object[]) new String[]{getString(2131952174), getString(2131952146), getString(2131952253), getString(2131951771)});
        ViewGroup viewGroup = ((CoordinatorPanelBinding) binding.getValue()).linearLayout;
        LayoutInflater from = LayoutInflater.from(this);
        int i = 0;
        // One numbered row per step; the last row hides its divider.
        for (Object obj : listOf) {
            // i is the 0-based index and i2 the number shown, so the first row displays 1 and the
            // fourth displays 4.
            int i2 = i + 1;
            // i goes negative only if the count overflows past Integer.MAX_VALUE; with four steps
            // this branch is never taken.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String str = (String) obj;
            // Passing the container gives the row its layout params, while attachToRoot false
            // leaves the adding to the explicit addView call below.
            View inflate = from.inflate(2131558540, viewGroup, false);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_num);
            textView.setText(String.valueOf(i2));
            TextView textView2 = (TextView) inflate.findViewById(R.id.txt_title);
            textView2.setText(str);
            // getLastIndex is size - 1, here 3, so only the fourth row sets its view to 4
            // (View.INVISIBLE), which hides it but keeps its space.
            if (i == CollectionsKt.getLastIndex(listOf)) {
                inflate.findViewById(R.id.view).setVisibility(4);
            }
            viewGroup.addView(inflate);
            i = i2;
        }
        ((CoordinatorPanelBinding) binding.getValue()).actionButton.setOnClickListener(new RokuClickListener(this, 1));
    }

    @Override
    public final void updateUi() {
    }
}
