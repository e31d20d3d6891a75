/*
 * Turns a tap on one IR remote key into an infrared send through the owning IRRemoteActivity. Each
 * listener instance is fixed to one activity and one buttonId, and onClick uses that id to pick a
 * code getter from the activity's genericIRCodes. Most ids run the same two steps:
 * activity.ensureTransmitter is handed the code, then the activity's transmitter field is read
 * and, if it is non-null, given the code again through sendIR. Ids 12 to 14 skip that sequence and
 * hand off to the activity instead, and any id outside 0 to 14 sends the return code.
 */
package ac.universal.tv.remote.activity.irremote;

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity;
import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;
import ac.universal.tv.remote.irtransmitter.IRTransmitter;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the IR remote screen; buttonId selects which command is sent.
 */
public final class IRRemoteButtonListener implements View.OnClickListener {
    /**
     * Set once at construction and never changed. Ids 0 to 14 each have their own branch, and any
     * other value, negative ones included, falls to the return-key branch.
     */
    public final int buttonId;
    /**
     * The screen whose genericIRCodes, transmitter and navigation methods every branch uses. The
     * listener reads those fields fresh on each click rather than caching them.
     */
    public final IRRemoteActivity activity;

    /**
     * Nothing is validated here, so an unexpected id only shows up, when clicked, as a return-key
     * send.
     */
    public IRRemoteButtonListener(IRRemoteActivity activity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Never assigned in this method, so it stays null. It is the argument passed to sendIR
        // when genericIRCodes is null at send time.
        IRCommand command = null;
        IRRemoteActivity activity = this.activity;
        // Dispatch depends only on the stored id; the clicked View argument is not consulted. For
        // example, a listener built with id 3 calls getIRC_VOLUME_DOWN twice, once for
        // ensureTransmitter and once for sendIR.
        switch (buttonId) {
            case 0:
                {
                    // The lookup tolerates a missing code table: when genericIRCodes is null,
                    // ensureTransmitter receives null instead of a channel-up code.
                    GenericIRCodes codes = activity.genericIRCodes;
                    // Runs before the transmitter field is read below, so that read sees whatever
                    // value the field holds once this call returns.
                    activity.ensureTransmitter(codes != null ? codes.getIRC_CHANNEL_UP() : null);
                    try {
                        // A null transmitter means the click does nothing further, and no error is
                        // raised.
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            // genericIRCodes is read a second time instead of reusing codes, so
                            // the send uses the field's value as it stands after
                            // ensureTransmitter.
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_CHANNEL_UP() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        // A missing emitter is reported only as a printed stack trace. The click
                        // handler still returns normally and the UI is not told.
                        e.printStackTrace();
                    }
                    // Each branch returns explicitly, so there is no fall-through between cases.
                    return;
                }
            case 1:
                {
                    // Id 1 follows the id 0 sequence with the channel-down code.
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_CHANNEL_DOWN() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_CHANNEL_DOWN() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 2:
                {
                    // Id 2 uses the volume-up code in the same ensure-then-send order.
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_VOLUME_UP() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_VOLUME_UP() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                {
                    // Id 3 uses the volume-down code. Its two reads of genericIRCodes are
                    // null-checked independently.
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_VOLUME_DOWN() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_VOLUME_DOWN() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 4:
                {
                    // Id 4 sends the mute code through the same sequence.
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MUTE() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MUTE() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 5:
                {
                    // Ids 5 and 6 send the menu up and down codes; ids 8 and 9 further down send
                    // menu left and right.
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MENU_UP() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MENU_UP() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 6:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MENU_DOWN() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MENU_DOWN() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 7:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    // Id 7 sends the power code. As in the other branches, a null code table
                    // yields a null argument to both calls.
                    activity.ensureTransmitter(codes != null ? codes.getIRC_POWER() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_POWER() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 8:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MENU_LEFT() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MENU_LEFT() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 9:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MENU_RIGHT() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MENU_RIGHT() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 10:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    // Id 10 sends the menu OK code.
                    activity.ensureTransmitter(codes != null ? codes.getIRC_MENU_OK() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_MENU_OK() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 11:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    // Id 11 sends the home code, the last of the ensure-then-send branches before
                    // the special ids.
                    activity.ensureTransmitter(codes != null ? codes.getIRC_HOME() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_HOME() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 12:
                {
                    int mode = IRRemoteActivity.DEFAULT_STATE;
                    // Ids 12 and 14 delegate entirely to sendMenuCommand and touch neither
                    // genericIRCodes nor transmitter here, so no NoIREmitterException catch
                    // surrounds them in this class.
                    activity.sendMenuCommand();
                    return;
                }
            case 13:
                {
                    int mode = IRRemoteActivity.DEFAULT_STATE;
                    // RemoteActivity is started before finishAffinity runs. The new screen is
                    // launched first, and then this activity is finished along with those below it
                    // in the task that share its affinity.
                    activity.startActivity(new Intent(activity, RemoteActivity.class));
                    activity.finishAffinity();
                    return;
                }
            case 14:
                {
                    int mode = IRRemoteActivity.DEFAULT_STATE;
                    // Same call as id 12.
                    activity.sendMenuCommand();
                    return;
                }
            default:
                {
                    GenericIRCodes codes = activity.genericIRCodes;
                    // Reached by any id outside 0 to 14. It sends the return code with the same
                    // ensure-then-send steps as ids 0 to 11.
                    activity.ensureTransmitter(codes != null ? codes.getIRC_RETURN() : null);
                    try {
                        IRTransmitter transmitter = activity.transmitter;
                        if (transmitter != null) {
                            GenericIRCodes currentCodes = activity.genericIRCodes;
                            transmitter.sendIR(currentCodes != null ? currentCodes.getIRC_RETURN() : command);
                        }
                    } catch (IRTransmitter.NoIREmitterException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }
}
