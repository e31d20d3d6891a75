// Stand-in for SmoothBottomBar (JitPack only, not on Maven Central): a row of items, one active; a tap selects it.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;

/**
 * The items are the menu named by app:menu, shown as text, or else the children the layout gives.
 * A tap makes the item active and hands its index to the item-selected listener.
 */
public class SmoothBottomBar extends LinearLayout {
    private int itemActiveIndex;
    private Function1<? super Integer, ?> onItemSelectedListener;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) menuRes = attrs.getAttributeResourceValue(i, 0);
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                TextView item = new TextView(context);
                item.setText(menu.getItem(i).getTitle());
                item.setGravity(Gravity.CENTER);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setItemActiveIndex(index);
                if (onItemSelectedListener != null) onItemSelectedListener.invoke(index);
            });
        }
        setItemActiveIndex(itemActiveIndex);
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public Function1<? super Integer, ?> getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(Function1<? super Integer, ?> listener) {
        onItemSelectedListener = listener;
    }
}
