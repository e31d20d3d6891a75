package ac.universal.tv.remote.dialogs;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public final class ClipboardPasteFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // More than one character inserted at once is treated as a paste and rejected.
        if (charSequence != null && i2 - i > 1) {
            Log.d("ClipboardFilter", "Clipboard text detected: " + ((Object) charSequence));
            return "";
        }
        return null;
    }
}
