/*
 * Carries out one Samsung TV remote action chosen by an integer commandId, so a single Runnable
 * type can back every button of SamsungRemoteFragment. Each numbered branch checks that the
 * fragment's settingsHolder reports a connection and that the static
 * RemoteActivity.samsungTVRemote exists with a non-null webSocket, then calls the matching method
 * on it; otherwise it calls fragment.broadcastNotConnected(). Most branches increment the shared
 * AdCounter.count before sending, but volume up, volume down, channel up and channel down do not.
 * Exceptions inside a numbered branch are caught and printed, and ids outside 0 to 17 open a
 * RemoteInputDialog instead.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.dialogs.RemoteInputDialog
import ac.universal.tv.remote.utils.ThreadUtils
import android.os.Bundle
import ads.AdCounter
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import logging.AppLogger

/**
 * commandId is fixed at construction and picks the branch in run(); fragment supplies the
 * connection state, the not-connected broadcast and the child fragment manager that hosts the
 * dialog.
 */
class SamsungRemoteCommand(val fragment: SamsungRemoteFragment, val commandId: Int) : Runnable {
    override fun run() {
        // Shadows the property with a local of the same value; since fragment is a val, this
        // changes nothing.
        val fragment = fragment
        // Ids 0 to 17 each map to one button; any other value, including the 18 that branch 9
        // posts, falls to else.
        when (commandId) {
            0 -> { // mute
                try {
                    // Both checks are needed: isConnected alone does not show that the static
                    // samsungTVRemote was created or holds a webSocket, and a failure of either
                    // ends in broadcastNotConnected.
                    if (fragment.settingsHolder.isConnected) {
                        // samsungTVRemote is re-read through ?. at each use, so if it is cleared
                        // between this check and the call, the call is skipped rather than
                        // throwing.
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            // Counted before mute() runs, so a mute() that throws has already
                            // raised the count.
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.mute()
                        } else fragment.broadcastNotConnected()
                    } else {
                        // Reached when settingsHolder reports no connection, before
                        // samsungTVRemote is even looked at.
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    // Only Exception subclasses are caught; the stack trace is printed and run()
                    // returns without broadcasting anything, so the user gets no not-connected
                    // notice for a failed send.
                    e.printStackTrace()
                }
            }
            // The same guard, count and catch repeat for every id up to 17; only the remote
            // method, the logging and whether the press is counted differ.
            1 -> { // source
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.source()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Volume down sends without touching AdCounter.count, so repeated volume taps never
            // advance it; it logs the webSocket instead.
            2 -> { // voldown
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AppLogger.debug("SamsungTVRemote SamsungRemoteFragment  inflate.btnVoldown ${RemoteActivity.samsungTVRemote?.webSocket}")
                            RemoteActivity.samsungTVRemote?.volumeDown()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Power is counted like the navigation keys; the branch does not check or track
            // whether the TV is on.
            3 -> { // power
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.power()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> { // back
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            // The log is written only after the guard passes and the count rises,
                            // so it marks a back press that is about to be sent.
                            AppLogger.debug("SamsungTVRemote SamsungRemoteFragment  inflate.back ${RemoteActivity.samsungTVRemote?.webSocket}")
                            RemoteActivity.samsungTVRemote?.back()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Voice recognition goes through the same guarded, counted path; nothing here waits
            // for a result.
            5 -> { // voice
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.startVoiceRecognition()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Channel up is not counted, matching channel down in branch 16 and both volume
            // branches.
            6 -> { // chup
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.channelUp()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> { // home
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.home()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> { // up
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.up()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> { // keyb
                try {
                    if (fragment.settingsHolder.isConnected) {
                        // On success this branch counts the press and, instead of calling the
                        // remote, posts a new command with id 18 to the main thread; 18 matches no
                        // numbered branch, so that run reaches else and shows the dialog on the
                        // main thread.
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            // as? gives null when the host is not a RemoteActivity or the fragment
                            // is detached; the premium check is then skipped, but the dialog is
                            // still posted.
                            val activity: BaseRemoteActivity? = fragment.activity as? RemoteActivity
                            if (activity != null) {
                                if (!activity.remoteApplication.isPremium) {

                                    val hitCount = AdCounter.count
                                    AppPrefs.getAdFrequency()?.toInt()
                                } else {
                                    AdCounter.count
                                }
                            }

                            // opens the text input dialog (default branch)
                            ThreadUtils.runOnMainThread(SamsungRemoteCommand(fragment, 18))
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> { // menu
                try {
                    if (fragment.settingsHolder.isConnected) {

                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.menu()
                        } else fragment.broadcastNotConnected()

                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> { // right
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.right()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            12 -> { // tv
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.tv()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Example: with a live connection, the presses OK, volume up, OK add 2 to
            // AdCounter.count, since branch 17 skips the increment.
            13 -> { // ok
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            AppLogger.debug("SamsungTVRemote SamsungRemoteFragment  inflate.okbtn ${RemoteActivity.samsungTVRemote?.webSocket}")
                            RemoteActivity.samsungTVRemote?.enter()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> { // down
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.down()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            15 -> { // left
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AdCounter.count += 1
                            RemoteActivity.samsungTVRemote?.left()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Channel down sends without incrementing AdCounter.count.
            16 -> { // chdown
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.channelDown()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Volume up is uncounted like volume down, and it logs the webSocket before sending.
            17 -> { // volup
                try {
                    if (fragment.settingsHolder.isConnected) {
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote?.webSocket != null) {
                            AppLogger.debug("SamsungTVRemote SamsungRemoteFragment  inflate.btnVolup ${RemoteActivity.samsungTVRemote?.webSocket}")
                            RemoteActivity.samsungTVRemote?.volumeUp()
                        } else fragment.broadcastNotConnected()
                    } else {
                        fragment.broadcastNotConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // This branch has no connection check, no count and no try/catch; it runs for any
                // id other than 0 to 17.
                val bundle = Bundle()
                // A new dialog with an empty Bundle as arguments is built each time; because
                // show() goes through the fragment's childFragmentManager under the tag
                // SamsungTextDialogTag, the dialog is tied to the fragment's lifecycle.
                val dialog = RemoteInputDialog()
                dialog.arguments = bundle
                // show() is called right after the dialog is built, so its arguments must be set
                // before this point, as they are above.
                dialog.show(
                    fragment.childFragmentManager,
                    "SamsungTextDialogTag"
                )
            }
        }
    }
}
