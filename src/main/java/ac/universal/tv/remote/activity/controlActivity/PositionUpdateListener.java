/*
 * Receives the current playback position from a Connect SDK position request and shows it on the
 * music control screen as formatted text and as seek bar progress.
 */
package ac.universal.tv.remote.activity.controlActivity;

import android.widget.TextView;

import androidx.datastore.preferences.a_2;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PositionUpdateListener implements MediaControl.PositionListener 
{
    public final MusicControlActivity activity;

    public PositionUpdateListener(MusicControlActivity musicControlActivity) {
        this.activity = musicControlActivity;
    }

    /**
     * Errors are dropped, leaving the last position shown.
     */
    @Override // com.connectsdk.service.capability.MediaControl.PositionListener
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override // com.connectsdk.service.capability.MediaControl.PositionListener
    public final void onSuccess(Long obj) {
        Long l = (Long) obj;
        MusicControlActivity musicControlActivity = this.activity;
        // A null position changes nothing; otherwise the same value feeds both the text and the
        // seek bar, whose maximum the duration listener sets.
        if (l != null) {
            TextView positionText = musicControlActivity.getBinding().positionText;
            String formatDuration = a_2.v(l.longValue());
            positionText.setText(formatDuration);
        }
        if (l != null) {
            musicControlActivity.getBinding().seekBar.setProgress((int) l.longValue());
        }
    }
}
