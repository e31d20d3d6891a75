/*
 * Dispatches every button on the music control screen by the actionId given at construction, so
 * one class serves all of them. Volume steps are rate-limited through the activity's
 * isClickEnabled flag and a coroutine that restores it. Seeking asks the device for the current
 * position and lets PositionSeekListener finish, while play and pause go through
 * PlaybackResponseListener, whose replies update isPaused. Previous and next move the current
 * index into DataHolder.data and start that item; the fallback action opens or shares the current
 * item.
 */
package ac.universal.tv.remote.activity.controlActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.enumation.ActivityPlaybackMode
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.model.dataholder.DataHolder
import ac.universal.tv.remote.utils.AppUtils
import ac.universal.tv.remote.utils.shareApp
import ac.universal.tv.remote.utils.EmptyConfig
import app.ui.remote.BaseRemoteActivity
import util.FileActions
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reflect.ViewHelpers
import logging.AppLogger

class MusicControlClickListener(private val activity: MusicControlActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // Taps during the 500 ms lockout are dropped rather than queued, and the flag is
                // shared with volume-down, so either button blocks both.
                if (activity.isClickEnabled) {
                    activity.volumeControl?.volumeUp(null)
                    activity.isClickEnabled = false
                    activity.lifecycleScope.launch {
                        volumeUpDone(activity)
                    }
                }
            }

            1 -> {
                if (activity.isClickEnabled) {
                    activity.volumeControl?.volumeDown(null)
                    activity.isClickEnabled = false
                    activity.lifecycleScope.launch {
                        volumeDownDone(activity)
                    }
                }
            }

            2 -> if (!activity.isPlayerView) {
                activity.showControls()
            }

            3 -> {
                activity.connectOrDisconnect(false)
            }

            4 -> {
                // Seeking takes two steps: fetch the current position, then PositionSeekListener
                // moves it. The EmptyConfig below is created even when mediaControl2 is null.
                if (activity.mediaControl2 != null) {
                    activity.mediaControl2?.getPosition(PositionSeekListener(false, activity))
                } else {
                    Log.e("LG", "MediaControl is null, cannot fast-forward.")
                }
                EmptyConfig(true, 200, "MediaFastForward")
            }

            5 -> {
                if (activity.mediaControl2 != null) {
                    // Passing true selects rewind, so PositionSeekListener subtracts 10000 ms from
                    // the reported position instead of adding it.
                    activity.mediaControl2?.getPosition(PositionSeekListener(true, activity))
                } else {
                    Log.e("LG", "MediaControl is null, cannot fast-forward.")
                }
                EmptyConfig(true, 200, "MediaRewind")
            }

            6 -> {
                activity.autoPlayNext = false
                if (activity.mediaControl2 != null) activity.mediaControl2?.stop(null)
                EmptyConfig(true, 200, "MediaStop")
                // Resets the static flags on BaseRemoteActivity, which outlive this screen, before
                // handleBackPressed and finish close it.
                BaseRemoteActivity.isPlayerReady = false
                BaseRemoteActivity.isInterstitialShown = false
                activity.handleBackPressed()
                activity.finish()
            }

            7 -> {
                // pendingPosition is set to 1 by the play-state listeners on Playing (and on other
                // non-final states in PlayStateUiListener), and here it toggles pause and play; it
                // is set to 2 on Finished or Idle, where a tap replays the current index through
                // playMediaAt.
                if (activity.pendingPosition == 1) {
                    // isPaused false leads to pause here. The pause reply (kind 1) sets it
                    // true and the play reply (kind 2) sets it false.
                    if (!activity.isPaused) {
                        if (activity.mediaControl2 != null) {
                            // If pause or play fails, PlaybackResponseListener ignores the error
                            // for kinds 1 and 2, so isPaused and the icon keep their old state and
                            // the next tap repeats the same command.
                            activity.mediaControl2?.pause(
                                PlaybackResponseListener(
                                    activity,
                                    1
                                )
                            )
                        }
                    } else {
                        // Paused, play now
                        if (activity.mediaControl2 != null) {
                            activity.mediaControl2?.play(PlaybackResponseListener(activity, 2))
                        }
                    }
                } else if (activity.pendingPosition == 2) {
                    activity.playMediaAt(activity.getCurrentPosition())
                }
            }

            8 -> {
                val manager = activity.supportFragmentManager
                // The tag check keeps a second copy of the same sheet from being shown when the
                // button is tapped while it is already open.
                if (manager.findFragmentByTag(if (activity.isVideo()) "queueListMediaBS" else "queueListBS") == null) {
                    if (activity.isVideo()) {
                        if (activity.queueListFragment != null) {
                            activity.queueListFragment?.show(manager, "queueListMediaBS")
                        }
                    } else {
                        if (activity.musicQueueDialog != null) {
                            activity.musicQueueDialog?.show(manager, "queueListBS")
                        }
                    }
                }
            }

            9 -> {
                // Cycles ONCE to REPEAT_ALL to REPEAT_ONCE to SHUFFLE; SHUFFLE or any other mode
                // maps back to ONCE.
                activity.playbackMode = when (activity.playbackMode) {
                    ActivityPlaybackMode.ONCE -> ActivityPlaybackMode.REPEAT_ALL
                    ActivityPlaybackMode.REPEAT_ALL -> ActivityPlaybackMode.REPEAT_ONCE
                    ActivityPlaybackMode.REPEAT_ONCE -> ActivityPlaybackMode.SHUFFLE
                    else -> ActivityPlaybackMode.ONCE
                }
                // The icon is picked from the new mode, so the button shows the mode now active;
                // SHUFFLE and any unlisted mode both get the shuffle icon.
                val icon: Int = when (activity.playbackMode) {
                    ActivityPlaybackMode.ONCE -> R.drawable.ic_play_once
                    ActivityPlaybackMode.REPEAT_ALL -> R.drawable.ic_play_repeat_all
                    ActivityPlaybackMode.REPEAT_ONCE -> R.drawable.ic_play_repeat_once
                    else -> R.drawable.ic_play_shuffle
                }
                activity.binding.playModeButton.setImageResource(icon)
            }

            10 -> {
                // Sets the volume to zero without a reply listener; in the shown code, the mute
                // icon is set only by VolumeUpdateListener when it reports a level at or below
                // 0.01.
                activity.volumeControl?.setVolume(0f, null)
            }

            11 -> {
                activity.onBackPressed()
            }

            12 -> {
                // The range check runs on the index before the increment, so from the last item
                // (size 3, index 2) the index becomes 3, updateNavigationButtons runs, and this
                // button is disabled instead of playing.
                if (!DataHolder.data.isEmpty()) {
                    if (activity.getCurrentPosition() >= 0 && activity.getCurrentPosition() < DataHolder.data.size) {
                        activity.setCurrentPosition(activity.getCurrentPosition() + 1)
                        activity.updateNavigationButtons()
                        if (activity.getCurrentPosition() >= DataHolder.data.size) {
                            AppLogger.log("last item in the list")
                            ViewHelpers.disable(v!!)
                        } else {
                            val videoItem =
                                DataHolder.data[activity.getCurrentPosition()] as Media
                            // Browser items play from currentPath as is, while local files become
                            // a media-server URL built from the path with its storage prefix
                            // stripped; a null isBrowserItem() counts as not a browser item.
                            val finalPath: String = if (activity.isBrowserItem() == true) {
                                videoItem.currentPath
                            } else {
                                val relativePath = AppUtils.stripStoragePath(videoItem.currentPath)
                                AppUtils.mediaServerUrl(relativePath)
                            }
                            activity.playMedia(
                                finalPath,
                                "${videoItem.mediaName}",
                                videoItem.dateModified,
                                videoItem.contentUri,
                            )
                        }
                    }
                }
            }

            13 -> {
                if (!DataHolder.data.isEmpty()) {
                    if (activity.getCurrentPosition() >= 0 && activity.getCurrentPosition() < DataHolder.data.size) {
                        // Mirrors the next button, stepping back: from index 0 the index becomes
                        // -1, updateNavigationButtons runs, and this button is disabled.
                        activity.setCurrentPosition(activity.getCurrentPosition() - 1)
                        activity.updateNavigationButtons()
                        if (activity.getCurrentPosition() < 0) {
                            AppLogger.log("last item in the list")
                            ViewHelpers.disable(v!!)
                        } else {
                            val videoItem =
                                DataHolder.data[activity.getCurrentPosition()] as Media
                            val finalPath: String = if (activity.isBrowserItem() == true) {
                                videoItem.currentPath
                            } else {
                                val relativePath = AppUtils.stripStoragePath(videoItem.currentPath)
                                AppUtils.mediaServerUrl(relativePath)
                            }
                            activity.playMedia(
                                finalPath,
                                "${videoItem.mediaName}",
                                videoItem.dateModified,
                                videoItem.contentUri,
                            )
                        }
                    }
                }
            }

            else -> {
                // Items without a youTubeUrl open their currentPath through FileActions.openFile,
                // and items with one call shareApp; nothing happens when the list is empty or the
                // index is out of range.
                if (!DataHolder.data.isEmpty()) {
                    if (activity.getCurrentPosition() >= 0 && activity.getCurrentPosition() < DataHolder.data.size) {
                        if ((DataHolder.data[activity.getCurrentPosition()] as Media).youTubeUrl == null) {
                            FileActions.openFile(
                                activity,
                                (DataHolder.data[activity.getCurrentPosition()] as Media).currentPath
                            )
                        } else {
                            activity.shareApp()
                        }
                    }
                }
            }
        }
    }
}

/** A volume step was sent: taps count again after a short pause, so one press sends one step. */
private suspend fun volumeUpDone(activity: MusicControlActivity) {
    delay(500L)
    activity.isClickEnabled = true
}

/**
 * Same 500 ms lockout as volumeUpDone; both clear the single isClickEnabled flag.
 */
private suspend fun volumeDownDone(activity: MusicControlActivity) {
    delay(500L)
    activity.isClickEnabled = true
}
