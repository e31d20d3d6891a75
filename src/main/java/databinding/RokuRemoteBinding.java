/*
 * Gives screens typed access to the views of the Roku remote layout. The constructor stores the
 * root and the eighteen views it is handed. It then finds the keyboard and touchpad keys under
 * root by id. Every field is final and set once in the constructor, so the binding always reflects
 * the layout it was built from.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ac.universal.tv.remote.R;
import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton;

/**
 * The Roku remote page, built by ViewBindingInitializer type 3: eleven keys, the four repeating
 * arrows, the d-pad images and the touch pad.
 */
public final class RokuRemoteBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final ImageButton btnChdown;
    public final ImageButton btnChup;
    public final RepeatingImageButton btnDown;
    public final ImageButton btnHome;
    public final RepeatingImageButton btnLeft;
    public final ImageButton btnMute;
    public final ImageButton btnMuteToggle;
    public final ImageButton btnOk;
    public final RepeatingImageButton btnRight;
    public final ImageButton btnPower;
    public final ImageButton btnVoldown;
    public final RepeatingImageButton btnUp;
    public final ImageButton btnVolumeToggle;
    public final ImageButton btnVolup;
    public final ImageView imgDpad;
    public final ImageView imgDpadCenter;
    public final View touchpad;
    // The keyboard and touchpad keys (RokuRemoteClickListener 1 and 2), looked up by id.
    public final View btnKeyboard;
    public final View btnTouchpad;

    /**
     * Each argument is stored exactly as passed, with no null checks. Only root is used for
     * anything more: it must not be null, because the last two fields are looked up through it.
     */
    public RokuRemoteBinding(ConstraintLayout root, ImageButton btnBack, ImageButton btnChdown, ImageButton btnChup,
            RepeatingImageButton btnDown, ImageButton btnHome, RepeatingImageButton btnLeft, ImageButton btnMute,
            ImageButton btnMuteToggle, ImageButton btnOk, RepeatingImageButton btnRight, ImageButton btnPower,
            ImageButton btnVoldown, RepeatingImageButton btnUp, ImageButton btnVolumeToggle, ImageButton btnVolup,
            ImageView imgDpad, ImageView imgDpadCenter, View touchpad) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnChdown = btnChdown;
        this.btnChup = btnChup;
        this.btnDown = btnDown;
        this.btnHome = btnHome;
        this.btnLeft = btnLeft;
        this.btnMute = btnMute;
        this.btnMuteToggle = btnMuteToggle;
        this.btnOk = btnOk;
        this.btnRight = btnRight;
        this.btnPower = btnPower;
        this.btnVoldown = btnVoldown;
        this.btnUp = btnUp;
        this.btnVolumeToggle = btnVolumeToggle;
        this.btnVolup = btnVolup;
        this.imgDpad = imgDpad;
        this.imgDpadCenter = imgDpadCenter;
        this.touchpad = touchpad;
        // These two keys are found by id rather than passed in, so root must already hold its
        // inflated children. If an id is missing from the layout, findViewById returns null and
        // the field stays null.
        this.btnKeyboard = root.findViewById(R.id.btnKeyboard);
        this.btnTouchpad = root.findViewById(R.id.btnTouchpad);
    }
}
