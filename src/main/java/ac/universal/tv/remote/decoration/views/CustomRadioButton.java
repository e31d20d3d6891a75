/*
 * Radio button that sets its button drawable on every setChecked call, one drawable when checked
 * and another when unchecked.
 */
package ac.universal.tv.remote.decoration.views;

import androidx.appcompat.widget.AppCompatRadioButton;

import android.content.Context;
import android.util.AttributeSet;

public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        // Swap the button drawable for the checked and unchecked states.
        if (checked) {
            setButtonDrawable(2131231399);
        } else {
            setButtonDrawable(2131231400);
        }
        // The drawable is swapped before super.setChecked, so the new image is already in place
        // when the state changes and check listeners run.
        super.setChecked(checked);
    }
}
