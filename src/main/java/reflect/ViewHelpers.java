package reflect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import java.util.List;

import ac.universal.tv.remote.R;
import kotlin.jvm.functions.Function0;

/** View helpers the screens share: disable turns a control off (dimmed, not clickable), enable turns it back on, markPicked marks a picked item; openCastSettings opens screen mirroring. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static void disable(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    public static void enable(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    /** Opens the system's cast (screen mirroring) settings, or the wireless settings where there are none. */
    public static void openCastSettings(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /** Before an item's popup opens: closes the keyboard a search may have left open over the list. */
    public static void hideKeyboard(View view, List<?> items) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A media item's popup under the tapped view: play on the TV, open on the phone, add to the queue. */
    public static void showMediaPopup(Context context, View anchor, Function0<?> play, Function0<?> open, Function0<?> queue) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.inflate(R.menu.media_item_popup);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.popup_play) {
                play.invoke();
            } else if (item.getItemId() == R.id.popup_open) {
                open.invoke();
            } else {
                queue.invoke();
            }
            return true;
        });
        popup.show();
    }

    public static void markPicked(View view) {
        view.setForeground(new ColorDrawable(Color.argb(110, 255, 255, 255)));
    }
}
