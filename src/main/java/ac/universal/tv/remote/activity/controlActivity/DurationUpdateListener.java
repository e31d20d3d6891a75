/*
 * Receives the media duration from a Connect SDK duration request and updates the music control
 * screen: seek bar range, seek buttons and duration text, with -1 treated as a live stream.
 */
package ac.universal.tv.remote.activity.controlActivity;

import android.widget.TextView;

import androidx.datastore.preferences.a_2;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationUpdateListener implements MediaControl.DurationListener
{
    public final MusicControlActivity activity;

    public DurationUpdateListener(MusicControlActivity musicControlActivity) {
        this.activity = musicControlActivity;
    }

    /**
     * Errors are ignored, leaving the previous duration, range and text on screen.
     */
    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public final void onSuccess(Long obj) {
        Long l = (Long) obj;
        MusicControlActivity musicControlActivity = this.activity;
        musicControlActivity.setLastMediaId(l);
        long j = 0;
        // A null duration gives a range of 0; a long outside int range is truncated by the cast.
        musicControlActivity.getBinding().seekBar.setMax(l != null ? (int) l.longValue() : 0);
        // Seek buttons are enabled for null and for any value other than -1, and disabled only for
        // -1, the live case.
        if (l == null || (int) l.longValue() != -1) {
            reflect.ViewHelpers.enable(musicControlActivity.getBinding().seekBackwardButton);
            reflect.ViewHelpers.enable(musicControlActivity.getBinding().seekForwardButton);
        } else {
            reflect.ViewHelpers.disable(musicControlActivity.getBinding().seekBackwardButton);
            reflect.ViewHelpers.disable(musicControlActivity.getBinding().seekForwardButton);
        }
        TextView durationText = musicControlActivity.getBinding().durationText;
        if (l != null && (int) l.longValue() == -1) {
            durationText.setText("Live");
            return;
        }
        // Null falls through to 0, so the text then shows the formatted value of zero.
        if (l != null) {
            j = l.longValue();
        }
        durationText.setText(a_2.v(j));
    }
}
