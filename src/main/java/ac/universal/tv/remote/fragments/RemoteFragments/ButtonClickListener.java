/*
 * Sends an LG remote button press to the TV through Connect SDK, with the command chosen by the
 * actionId fixed at construction. Each press first checks the fragment's settings holder and
 * connectedDevice. It then uses the control objects cached on the fragment (powerControl,
 * volumeControl, tvControl, keyControl, externalInputControl) or asks the device for its current
 * ones. Power and mute store toggle state in the fragment's initialized and connecting fields, so
 * each press of those keys does the opposite of the one before. Most commands pass null as the
 * response listener; only the OK key and the input-picker launches pass one.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;

import ac.universal.tv.remote.activity.controlActivity.LgRemoteResponseListener;
import ac.universal.tv.remote.utils.EmptyConfig;
import feedback.Haptics;
import logging.AppLogger;

import kotlin.NoWhenBranchMatchedException;

public final class ButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 14 have their own cases, and any other value,
     * negatives included, falls to the default power toggle.
     */
    public final int actionId;
    /**
     * Every branch reads this fragment's settings, connection and cached controls; the power and
     * mute branches also change its initialized and connecting flags.
     */
    public final LGRemoteFragment fragment;
    public ButtonClickListener(LGRemoteFragment fragment,int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LGRemoteFragment fragment = this.fragment;
        // Every branch first requires getSettingsHolder().getEnabled() and a non-null connectedDevice.
        // If either fails, it calls broadcastNotConnected and sends nothing to the TV.
        switch (actionId) {
            // Power toggle. Any actionId not listed below also lands here, so an unexpected id
            // switches the TV off or on rather than doing nothing.
            default: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null ){

                    // the flag tracks whether the TV was last switched on from here
                    if (fragment.initialized) {
                        Haptics.vibrate(1);
                        // Only the power-off path logs the current powerControl; the power-on path
                        // logs nothing.
                        AppLogger.log("LG TV Remote LGRemoteFragment btnPower:" + fragment.powerControl);
                        PowerControl powerControl = fragment.powerControl;
                        if (powerControl != null) {
                            // powerOff is sent with a null listener, so its outcome is not
                            // observed here.
                            powerControl.powerOff(null);
                        }

                        new EmptyConfig(true, 200, "VolumeIncreased");
                        // The flag flips even when powerControl is null and nothing was sent, so
                        // the next press always takes the other branch.
                        fragment.initialized = false;
                    } else {
                        Haptics.vibrate(1);
                        PowerControl powerControl = fragment.powerControl;
                        if (powerControl != null) {
                            powerControl.powerOn(null);
                        }

                        new EmptyConfig(true, 200, "VolumeIncreased");
                        // Mirrors the off path: starting from false, this press sends powerOn and
                        // records the TV as switched on.
                        fragment.initialized = true;
                    }
                } else {
                    fragment.broadcastNotConnected();
                }
            } else {
                fragment.broadcastNotConnected();
            }

            return;
            }

            // The input picker goes through the device's current ExternalInputControl, and
            // InputPickerShowingLaunchListener receives the result.
            case 0: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                ConnectableDevice device = fragment.connectedDevice;
                if (device != null) {
                    ExternalInputControl inputControl = device.getExternalInputControl();
                    if (inputControl != null) {
                        inputControl.launchInputPicker(new InputPickerShowingLaunchListener(fragment));
                    }
                }

                new EmptyConfig(true, 200, "VolumeIncreased");
            } else {
                fragment.broadcastNotConnected();
            }
            } else {
                fragment.broadcastNotConnected();
            }

            return;
            }

            // Launches the input picker twice: first through the cached externalInputControl with
            // Hdmi1DebugLaunchListener, then through the device's current ExternalInputControl
            // with InputPickerLaunchListener. Either launch is skipped when its control is null.
            case 1: {
            if (fragment.getSettingsHolder().getEnabled()){if (fragment.connectedDevice != null ){Haptics.vibrate(1);
            ExternalInputControl inputControl = fragment.externalInputControl;
            if (inputControl != null) {
                inputControl.launchInputPicker(new Hdmi1DebugLaunchListener());
            }

            ConnectableDevice device = fragment.connectedDevice;
            if (device != null) {
                inputControl = device.getExternalInputControl();
                if (inputControl != null) {
                    inputControl.launchInputPicker(new InputPickerLaunchListener(fragment));
                }
            }

            new EmptyConfig(true, 200, "VolumeIncreased");
        } else {
            fragment.broadcastNotConnected();
        }
            } else {
                fragment.broadcastNotConnected();
            }

            return;
            }


            // Same two-step launch as case 1, but Hdmi1LaunchListener goes to the cached control
            // and InputPickerPanelLaunchListener to the device's control.
            case 2: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                ExternalInputControl inputControl = fragment.externalInputControl;
                if (inputControl != null) {
                    inputControl.launchInputPicker(new Hdmi1LaunchListener());
                }

                ConnectableDevice device = fragment.connectedDevice;
                if (device != null) {
                    inputControl = device.getExternalInputControl();
                    if (inputControl != null) {
                        inputControl.launchInputPicker(new InputPickerPanelLaunchListener(fragment));
                    }
                }

                new EmptyConfig(true, 200, "VolumeIncreased");
            } else {
                fragment.broadcastNotConnected();
            }
            } else {
                fragment.broadcastNotConnected();
            }
            return;
            }


            // Volume up gives no haptic pulse, unlike most keys, and sends nothing when
            // volumeControl is null, though the EmptyConfig is still built.
            case 3: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                VolumeControl volumeControl = fragment.volumeControl;
                if (volumeControl != null) {
                    volumeControl.volumeUp(null);
                }

                new EmptyConfig(true, 200, "VolumeIncreased");
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 4: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                VolumeControl volumeControl = fragment.volumeControl;
                if (volumeControl != null) {
                    volumeControl.volumeDown(null);
                }

                // Volume down is the only branch that builds its EmptyConfig with the label
                // VolumeDecreased; otherwise it matches case 3.
                new EmptyConfig(true, 200, "VolumeDecreased");
                }  else {
                fragment.broadcastNotConnected();
            }
            } else {
                fragment.broadcastNotConnected();
            }
            return;
            }


            // Channel up and channel down (case 6) use only the cached tvControl, give no haptic
            // pulse and build no EmptyConfig; a null tvControl makes the press silent.
            case 5: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                TVControl tvControl = fragment.tvControl;
                if (tvControl != null) {
                    tvControl.channelUp(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 6: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                TVControl tvControl = fragment.tvControl;
                if (tvControl != null) {
                    tvControl.channelDown(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            // Back is sent through the cached keyControl, or through the device's current
            // KeyControl when no cached one exists.
            case 7: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.back(null);
                }

                ConnectableDevice device = fragment.connectedDevice;
                // The device fallback runs only when the cached keyControl was null, so back is
                // sent at most once per press.
                if (keyControl == null && device != null) {
                    keyControl = device.getKeyControl();
                    if (keyControl != null) {
                        keyControl.back(null);
                    }
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 8: {
            // The view's haptic feedback fires before the enabled and connection checks, so the
            // mute key gives this feedback even when nothing is sent.
            it.performHapticFeedback(1);
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){
                AppLogger.log("LG TV Remote LGRemoteFragment btnMute:" + fragment.volumeControl);

                // connecting acts as the mute toggle here. false means this press mutes and sets
                // it true; true means this press unmutes and sets it false. Like the power flag,
                // it flips even when volumeControl is null.
                boolean connecting = fragment.connecting;
                if (!connecting) {
                    Haptics.vibrate(1);
                    fragment.connecting = true;
                    VolumeControl volumeControl = fragment.volumeControl;
                    if (volumeControl != null) {
                        volumeControl.setMute(true, null);
                    }
                } else {
                    if (!connecting) {
                        throw new NoWhenBranchMatchedException();
                    }

                    Haptics.vibrate(1);
                    fragment.connecting = false;
                    VolumeControl volumeControl = fragment.volumeControl;
                    if (volumeControl != null) {
                        volumeControl.setMute(false, null);
                    }
                }
                } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            // Home uses the same cached-then-device fallback as back, so home is also sent at most
            // once per press.
            case 9: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null ){

                Haptics.vibrate(1);
                AppLogger.log("LG TV Remote LGRemoteFragment btnHome:" + fragment.keyControl);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.home(null);
                }

                ConnectableDevice device = fragment.connectedDevice;
                if (keyControl == null && device != null) {
                    keyControl = device.getKeyControl();
                    if (keyControl != null) {
                        keyControl.home(null);
                    }
                }
            } else {
                fragment.broadcastNotConnected();
            }
            } else {
                fragment.broadcastNotConnected();
            }
            return;
            }

            // OK is sent once as ok() with a response listener; the ENTER key code path through
            // the cached keyControl is only reached when ok() was not sent.
            case 10: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                AppLogger.log("LG TV Remote LGRemoteFragment btnOk:" + fragment.keyControl);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    // The LgRemoteResponseListener built with 1 is the only response listener
                    // passed by any key branch.
                    keyControl.ok(new LgRemoteResponseListener(1));
                } else {
                    keyControl = fragment.keyControl;
                    if (keyControl != null) {
                        keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, null);
                    }
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            // Left, right (case 12), up (case 13) and down (case 14) use only the cached
            // keyControl with no fallback to the device's KeyControl, so a null cache leaves just
            // the haptic pulse.
            case 11: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.left(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 12: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.right(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 13: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                // Up and down also log the cached keyControl before sending; left and right do
                // not.
                AppLogger.log("LG TV Remote LGRemoteFragment btnup:" + fragment.keyControl);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.up(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }


            case 14: {
            if (fragment.getSettingsHolder().getEnabled()){
                if (fragment.connectedDevice != null){

                Haptics.vibrate(1);
                AppLogger.log("LG TV Remote LGRemoteFragment btndown:" + fragment.keyControl);
                KeyControl keyControl = fragment.keyControl;
                if (keyControl != null) {
                    keyControl.down(null);
                }
            } else {
                fragment.broadcastNotConnected();
            }
        } else {
            fragment.broadcastNotConnected();
            }
            return;
            }

        }
    }


}
