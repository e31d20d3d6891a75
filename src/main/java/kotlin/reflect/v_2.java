package kotlin.reflect;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** View helpers the screens share: k turns a control off (dimmed, not clickable), l turns it back on, u marks a picked item. */
public final class v_2 {
    private v_2() {
    }

    public static void k(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    public static void l(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    public static void u(View view) {
        view.setForeground(new ColorDrawable(Color.argb(110, 255, 255, 255)));
    }
}
