/*
 * Every branch of run applies the same gate before touching the TV.
 * settingsHolder.isDeviceConnected must be true, and the shared static
 * RemoteActivity.samsungTVRemote must exist with a non-null webSocket; failing either check calls
 * broadcastNotConnected on the fragment. Only the hdmi, back, mute, home, power and voice branches
 * raise the click counter; the volume and channel steps do not. Each branch catches Exception, so
 * a failing remote call ends the run without reaching the caller.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ads.AdCounter as ClickCounter

/**
 * Runs one action on RemoteActivity.samsungTVRemote, chosen by command: 0 hdmi, 1 volumeUp, 2 channelDown,
 * 3 back, 4 channelUp, 5 mute, 6 home, 7 power, 8 startVoiceRecognition, any other value
 * volumeDown.
 */
internal class RemoteCommandRunnable(
    private val fragment: NumericPadFragment,
    private val command: Int
) :  Runnable {

    /**
     * Exactly one branch runs per call; for example, command 9 or -1 matches no label and falls
     * through to the volume down branch.
     */
    override fun run() {
        when (command) {

            // The counter is raised before hdmi is called, so a throw from hdmi still leaves the
            // count increased.
            0 -> {
                // This branch drops any exception without output, while every other branch prints
                // the stack trace.
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        // Checks the instance and its socket first; the call on the next line
                        // reads the static field again through ?.
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            // Goes through the getter and setter, so the count grows by one per
                            // accepted press.
                            ClickCounter.setCount(ClickCounter.getCount() + 1)
                            RemoteActivity.samsungTVRemote?.hdmi()
                        }
                        else{
                            // Reached when the connection flag is set but no remote or socket
                            // exists; this is reported the same way as no connection.
                            fragment.broadcastNotConnected()
                        }
                    }else{
                        fragment.broadcastNotConnected()
                    }
                }
                catch (e: Exception) {
                    // ignored
                }

            }

            // Volume up is sent without raising the counter.
            1 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.volumeUp()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }catch (e: Exception) {
                    // Only the stack trace is printed; no broadcast is sent from the catch block.
                    e.printStackTrace()
                }
            }

            // Channel down, uncounted like volume up and channel up.
            2 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.channelDown()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Back is counted before the call, like hdmi.
            3 -> {

                try {

                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            ClickCounter.setCount(ClickCounter.getCount() + 1)
                            RemoteActivity.samsungTVRemote?.back()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }else{
                        fragment.broadcastNotConnected()
                    }

                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Channel up, also uncounted.
            4 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.channelUp()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Mute is counted before the call.
            5 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            ClickCounter.setCount(ClickCounter.getCount() + 1)
                            RemoteActivity.samsungTVRemote?.mute()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Written as an expression-bodied try, and it behaves like the braced branches: the
            // gate, a counted home call, then a printed stack trace on failure.
            6 -> try {
                if (fragment.settingsHolder.isDeviceConnected){
                    if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                        ClickCounter.setCount(ClickCounter.getCount() + 1)
                        RemoteActivity.samsungTVRemote?.home()
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }else{
                    fragment.broadcastNotConnected()
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }

            // Power is counted before the call, so the count rises even if power throws.
            7 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            ClickCounter.setCount(ClickCounter.getCount() + 1)
                            RemoteActivity.samsungTVRemote?.power()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }else{
                        fragment.broadcastNotConnected()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Voice recognition start, counted like the other non-volume actions.
            8 -> {
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            ClickCounter.setCount(ClickCounter.getCount() + 1)
                            RemoteActivity.samsungTVRemote?.startVoiceRecognition()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }

                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Catch-all for every command outside 0 to 8, sending volume down without
                // counting.
                try {
                    if (fragment.settingsHolder.isDeviceConnected){
                        if (RemoteActivity.samsungTVRemote != null && RemoteActivity.samsungTVRemote!!.webSocket != null) {
                            RemoteActivity.samsungTVRemote?.volumeDown()
                        }
                        else{
                            fragment.broadcastNotConnected()
                        }
                    }
                    else{
                        fragment.broadcastNotConnected()
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }
    }
}
