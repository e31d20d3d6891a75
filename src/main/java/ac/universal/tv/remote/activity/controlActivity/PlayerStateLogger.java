/*
 * Logs each playback state change of a Media3 player under the tag FadeMove.
 */
package ac.universal.tv.remote.activity.controlActivity;

import android.util.Log;

import androidx.media3.common.Player;

public final class PlayerStateLogger implements Player.Listener
{
    @Override
    public final void onPlaybackStateChanged(int i) {
        // Maps states 1 to 4 (idle, buffering, ready, ended) to equally padded labels; any other
        // value logs UNKNOWN_STATE.
        String str;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    str = i != 4 ? "UNKNOWN_STATE             -" : "ExoPlayer.STATE_ENDED     -";
                } else {
                    str = "ExoPlayer.STATE_READY     -";
                }
            } else {
                str = "ExoPlayer.STATE_BUFFERING -";
            }
        } else {
            str = "ExoPlayer.STATE_IDLE      -";
        }
        Log.d("FadeMove", "changed state to ".concat(str));
    }
}
