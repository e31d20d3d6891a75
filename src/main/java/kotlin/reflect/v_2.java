package kotlin.reflect;

import android.view.View;

/** View helpers the screens share: k turns a control off (dimmed, not clickable), l turns it back on. */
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
}
