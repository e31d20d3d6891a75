/*
 * Routes clicks on the remote's buttons to device capability calls held by LgTvRemoteFragment,
 * with the button id fixed at construction selecting the branch. The nine branches for mute,
 * power, input, volume, channel, back and home require the settings holder to report a connection
 * and a device to be present, and call broadcastNotConnected otherwise. The eleven ENTER and digit
 * branches pass a key code straight to sendKey. Mute and power are toggles whose state lives in
 * the fragment's enabled and active fields and flips on each accepted click. Each capability is
 * null-checked, so a missing one skips just that call.
 */
package ac.universal.tv.remote.fragments.navigationfragments;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;

import ac.universal.tv.remote.utils.EmptyConfig;

import ads.AdCounter;

import util.StringUtils;

import kotlin.NoWhenBranchMatchedException;

import logging.AppLogger;
import logging.CompositeLogger;

public final class RemoteButtonClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 18 pick a command; any other value, negatives included, sends NUM_0 through the
     * default branch.
     */
    public final int buttonId;
    public final LgTvRemoteFragment fragment;

    /**
     * The listener reads connection state, capabilities and the device from this fragment and
     * writes its enabled and active fields, so every listener built on one fragment shares those
     * toggles.
     */
    public RemoteButtonClickListener(LgTvRemoteFragment lgTvRemoteFragment, int i) {
        this.buttonId = i;
        this.fragment = lgTvRemoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LgTvRemoteFragment lgTvRemoteFragment = this.fragment;
        switch (this.buttonId) {
            case 0:
                // Only the mute branch requests haptic feedback in this listener.
                view.performHapticFeedback(1);
                // Mute tests the settings holder's connected device, while the other
                // connection-checked branches test the fragment's own device field; both paths end
                // in broadcastNotConnected when the test fails.
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    ConnectableDevice connectableDevice = lgTvRemoteFragment.getSettingsHolder().getConnectedDevice();
                    CompositeLogger compositeLogger = AppLogger.logger;
                    compositeLogger.debug("LG TV Remote  Control Fragment btnMute:" + connectableDevice + " and " + lgTvRemoteFragment.volumeControl);
                    if (connectableDevice != null) {
                        // Example: with enabled false, a click sends setMute(true) and sets
                        // enabled to true, and the next click sends setMute(false) and sets it
                        // back to false. The field flips even when volumeControl is null, so it
                        // records requests made, not the TV's confirmed mute state.
                        if (!lgTvRemoteFragment.enabled) {
                            StringUtils.logAction(1);
                            lgTvRemoteFragment.enabled = true;
                            VolumeControl volumeControl = lgTvRemoteFragment.volumeControl;
                            if (volumeControl != null) {
                                // A null response listener means no result is awaited; the toggle
                                // has already been flipped before this call.
                                volumeControl.setMute(true, null);
                            }
                        } else {
                            if (!lgTvRemoteFragment.enabled) {
                                throw new NoWhenBranchMatchedException();
                            }
                            StringUtils.logAction(1);
                            lgTvRemoteFragment.enabled = false;
                            VolumeControl volumeControl2 = lgTvRemoteFragment.volumeControl;
                            if (volumeControl2 != null) {
                                volumeControl2.setMute(false, null);
                            }
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 1:
                // ENTER and the digit keys skip this listener's connection checks; any checking is
                // left to sendKey.
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.ENTER);
                break;
            case 2:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        // Same toggle pattern as mute: active true sends powerOff and clears the
                        // field, and active false sends powerOn and sets it. The flip happens even
                        // when powerControl is null.
                        if (lgTvRemoteFragment.active) {
                            StringUtils.logAction(1);
                            AppLogger.INSTANCE.debug("LG TV Remote  Control Fragment btnPower:" + lgTvRemoteFragment.powerControl);
                            PowerControl powerControl = lgTvRemoteFragment.powerControl;
                            if (powerControl != null) {
                                powerControl.powerOff(null);
                            }
                            new EmptyConfig(true, 200, "VolumeIncreased");
                            lgTvRemoteFragment.active = false;
                        } else {
                            StringUtils.logAction(1);
                            PowerControl powerControl2 = lgTvRemoteFragment.powerControl;
                            if (powerControl2 != null) {
                                powerControl2.powerOn(null);
                            }
                            new EmptyConfig(true, 200, "VolumeIncreased");
                            lgTvRemoteFragment.active = true;
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 3:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        StringUtils.logAction(1);
                        AppLogger.INSTANCE.debug("LG TV Remote  Control Fragment btnHdmi:" + lgTvRemoteFragment.externalInputControl);
                        ExternalInputControl externalInputControl = lgTvRemoteFragment.externalInputControl;
                        if (externalInputControl != null) {
                            // The input picker's launch result goes to an
                            // InputPickerLaunchListener built around the fragment, unlike the
                            // other calls here, whose results get a null listener.
                            externalInputControl.launchInputPicker(new InputPickerLaunchListener(lgTvRemoteFragment));
                        }
                        new EmptyConfig(true, 200, "VolumeIncreased");
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 4:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        // Neither volume branch calls StringUtils.logAction, unlike the mute,
                        // power, input and home branches.
                        AppLogger.INSTANCE.debug("LG TV Remote  Control Fragment btnVolup:" + lgTvRemoteFragment.volumeControl);
                        VolumeControl volumeControl3 = lgTvRemoteFragment.volumeControl;
                        if (volumeControl3 != null) {
                            volumeControl3.volumeUp(null);
                        }
                        new EmptyConfig(true, 200, "VolumeIncreased");
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 5:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        VolumeControl volumeControl4 = lgTvRemoteFragment.volumeControl;
                        if (volumeControl4 != null) {
                            volumeControl4.volumeDown(null);
                        }
                        new EmptyConfig(true, 200, "VolumeDecreased");
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 6:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        // Channel up and down use tvControl; when it is null, the click does
                        // nothing and broadcasts nothing, because both connection checks have
                        // already passed.
                        TVControl tVControl = lgTvRemoteFragment.tvControl;
                        if (tVControl != null) {
                            tVControl.channelUp(null);
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 7:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        TVControl tVControl2 = lgTvRemoteFragment.tvControl;
                        if (tVControl2 != null) {
                            tVControl2.channelDown(null);
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 8:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        AppLogger.INSTANCE.debug("LG TV Remote  Control Fragment btnBack:" + lgTvRemoteFragment.keyControl);
                        // The counter is raised only on this path, after both checks pass and
                        // before the back key is sent, and it rises even when keyControl is null;
                        // for example, a count of 4 becomes 5.
                        AdCounter.setCount(AdCounter.getCount() + 1);
                        KeyControl keyControl = lgTvRemoteFragment.keyControl;
                        if (keyControl != null) {
                            keyControl.back(null);
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 9:
                if (lgTvRemoteFragment.getSettingsHolder().getConnected()) {
                    if (lgTvRemoteFragment.device != null) {
                        StringUtils.logAction(1);
                        KeyControl keyControl2 = lgTvRemoteFragment.keyControl;
                        if (keyControl2 != null) {
                            keyControl2.home(null);
                        }
                    } else {
                        lgTvRemoteFragment.broadcastNotConnected();
                    }
                } else {
                    lgTvRemoteFragment.broadcastNotConnected();
                }
                break;
            case 10:
                // Ids 10 to 18 map in order to NUM_1 to NUM_9, so id n sends digit n minus 9; for
                // example, id 14 sends NUM_5.
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_1);
                break;
            case 11:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_2);
                break;
            case 12:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_3);
                break;
            case 13:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_4);
                break;
            case 14:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_5);
                break;
            case 15:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_6);
                break;
            case 16:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_7);
                break;
            case 17:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_8);
                break;
            case 18:
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_9);
                break;
            default:
                // NUM_0 sits in the default branch, so id 19 and any id outside 0 to 18 all send
                // zero.
                lgTvRemoteFragment.sendKey(KeyControl.KeyCode.NUM_0);
                break;
        }
    }
}
