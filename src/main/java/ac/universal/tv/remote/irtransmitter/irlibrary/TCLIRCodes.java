/*
 * Provides the TCL key set as IRCommand objects. The fifteen arrays are made once, at class
 * initialization, by the inherited rca helper. Each call takes the shared address and one per-key
 * value, and every value fits in one byte (0x0B to 0xF9). Each overridden getter passes one array
 * and the shared frequency to IRCommand.createIRCommand. The menu getters reuse the arrow and
 * enter arrays.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

/**
 * Class to hold the IR codes for a TCL TV: RCA frame, address 0xF
 */
public class TCLIRCodes extends GenericIRCodes {

    /**
     * Every getter here passes 56000, which is higher than the 37000 and 38000 of the Panasonic
     * and Samsung classes; changing it changes every TCL command.
     */
    public static final int frequency = 56000;

    /**
     * This is the shared first argument of all rca calls; 0x0F is the same value the class comment
     * writes as 0xF.
     */
    private static final int address = 0x0F;

    /**
     * These are initialized top to bottom when the class is first used; address is a compile-time
     * constant, so it is ready before the first rca call.
     */
    public static final int[] BT_ARROW_DOWN_codes = rca(address, 0x58);
    public static final int[] BT_ARROW_LEFT_codes = rca(address, 0xA6);
    public static final int[] BT_ARROW_RIGHT_codes = rca(address, 0xA5);
    public static final int[] BT_ARROW_UP_codes = rca(address, 0x59);
    public static final int[] BT_CHANNEL_DOWN_codes = rca(address, 0xF3);
    public static final int[] BT_CHANNEL_UP_codes = rca(address, 0xF2);
    public static final int[] BT_ENTER_codes = rca(address, 0x0B);
    public static final int[] BT_EXIT_codes = rca(address, 0xF9);
    public static final int[] BT_HOME_codes = rca(address, 0xE3);
    public static final int[] BT_MENU_codes = rca(address, 0xF7);
    public static final int[] BT_MUTE_codes = rca(address, 0xC0);
    public static final int[] BT_POWER_codes = rca(address, 0xD5);
    public static final int[] BT_RETURN_codes = rca(address, 0xD8);
    public static final int[] BT_VOLUME_DOWN_codes = rca(address, 0xF5);
    /**
     * Channel and volume values sit next to each other: 0xF2 and 0xF3 for channel, 0xF4 and 0xF5
     * for volume.
     */
    public static final int[] BT_VOLUME_UP_codes = rca(address, 0xF4);

    @Override
    public IRCommand getIRC_CHANNEL_DOWN() {
        return IRCommand.createIRCommand(frequency, BT_CHANNEL_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_CHANNEL_UP() {
        return IRCommand.createIRCommand(frequency, BT_CHANNEL_UP_codes);
    }

    @Override
    public IRCommand getIRC_EXIT() {
        return IRCommand.createIRCommand(frequency, BT_EXIT_codes);
    }

    @Override
    public IRCommand getIRC_HOME() {
        return IRCommand.createIRCommand(frequency, BT_HOME_codes);
    }

    @Override
    public IRCommand getIRC_MENU() {
        return IRCommand.createIRCommand(frequency, BT_MENU_codes);
    }

    @Override
    public IRCommand getIRC_MENU_DOWN() {
        // The menu direction getters send the arrow arrays; for example, MENU_DOWN sends
        // BT_ARROW_DOWN_codes with value 0x58.
        return IRCommand.createIRCommand(frequency, BT_ARROW_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_MENU_LEFT() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_LEFT_codes);
    }

    @Override
    public IRCommand getIRC_MENU_OK() {
        // MENU_OK sends the enter array, whose value is 0x0B.
        return IRCommand.createIRCommand(frequency, BT_ENTER_codes);
    }

    @Override
    public IRCommand getIRC_MENU_RIGHT() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_RIGHT_codes);
    }

    @Override
    public IRCommand getIRC_MENU_UP() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_UP_codes);
    }

    @Override
    public IRCommand getIRC_MUTE() {
        return IRCommand.createIRCommand(frequency, BT_MUTE_codes);
    }

    @Override
    public IRCommand getIRC_POWER() {
        return IRCommand.createIRCommand(frequency, BT_POWER_codes);
    }

    @Override
    public IRCommand getIRC_RETURN() {
        return IRCommand.createIRCommand(frequency, BT_RETURN_codes);
    }

    @Override
    public IRCommand getIRC_VOLUME_DOWN() {
        return IRCommand.createIRCommand(frequency, BT_VOLUME_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_VOLUME_UP() {
        // createIRCommand runs again on each call; only the array is shared between calls.
        return IRCommand.createIRCommand(frequency, BT_VOLUME_UP_codes);
    }
}
