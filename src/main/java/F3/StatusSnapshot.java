/*
 * Immutable holder of the media state from a Whisperplay media player status, read through its
 * public final field.
 */
package F3;

import com.amazon.whisperplay.fling.media.service.MediaPlayerStatus;

public final class StatusSnapshot {
    public final MediaPlayerStatus.MediaState state;

    public StatusSnapshot(MediaPlayerStatus.MediaState state, MediaPlayerStatus.MediaCondition condition) {
        this.state = state;
    }
}
