/*
 * Pauses the music screen's progress polling while the user drags the seek bar, then seeks to the
 * position where the drag ends.
 */
package ac.universal.tv.remote.activity.controlActivity

import android.widget.SeekBar

class MusicSeekBarListener(val activity: MusicControlActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // No action needed on progress change
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Secondary progress marks where the drag began. Cancelling and nulling the timer keeps
        // polled positions from moving the thumb mid-drag.
        activity.binding.seekBar.secondaryProgress = seekBar.progress
        activity.progressTimer?.cancel()
        activity.progressTimer = null

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.binding.seekBar.secondaryProgress = 0

        activity.seekTo(seekBar.progress.toLong())

    }
}
