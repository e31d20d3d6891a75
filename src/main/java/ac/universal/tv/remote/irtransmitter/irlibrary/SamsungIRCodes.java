/*
 * Provides the Samsung key set as IRCommand objects. Each of the fifteen key arrays comes from the
 * inherited samsung helper, called once during class initialization with the shared address and a
 * per-key command value. The overridden GenericIRCodes getters combine one array with the shared
 * frequency through IRCommand.createIRCommand. The menu getters borrow the arrow and enter arrays.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

/**
 * Class to hold the IR codes for a Samsung TV: Samsung frame, address 0x07
 */
public class SamsungIRCodes extends GenericIRCodes {

    /**
     * Every getter in this class passes this value: 38000 here, against 37000 in the Panasonic
     * class and 56000 in the TCL class.
     */
    public static final int frequency = 38000;

    /**
     * This is the private first argument of every samsung call below; the per-key value is the
     * only other argument.
     */
    private static final int address = 0x07;

    public static final int[] BT_ARROW_DOWN_codes = samsung(address, 0x61);
    public static final int[] BT_ARROW_LEFT_codes = samsung(address, 0x65);
    public static final int[] BT_ARROW_RIGHT_codes = samsung(address, 0x62);
    public static final int[] BT_ARROW_UP_codes = samsung(address, 0x60);
    public static final int[] BT_CHANNEL_DOWN_codes = samsung(address, 0x10);
    public static final int[] BT_CHANNEL_UP_codes = samsung(address, 0x12);
    public static final int[] BT_ENTER_codes = samsung(address, 0x68);
    public static final int[] BT_EXIT_codes = samsung(address, 0x2D);
    public static final int[] BT_HOME_codes = samsung(address, 0x79);
    public static final int[] BT_MENU_codes = samsung(address, 0x1A);
    public static final int[] BT_MUTE_codes = samsung(address, 0x0F);
    public static final int[] BT_POWER_codes = samsung(address, 0x02);
    public static final int[] BT_RETURN_codes = samsung(address, 0x58);
    public static final int[] BT_VOLUME_DOWN_codes = samsung(address, 0x0B);
    /**
     * Volume up and volume down differ only in the command value, 0x07 against 0x0B.
     */
    public static final int[] BT_VOLUME_UP_codes = samsung(address, 0x07);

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
        // The menu direction getters send the arrow arrays: MENU_DOWN sends BT_ARROW_DOWN_codes,
        // and LEFT, RIGHT and UP follow the same pattern.
        return IRCommand.createIRCommand(frequency, BT_ARROW_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_MENU_LEFT() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_LEFT_codes);
    }

    @Override
    public IRCommand getIRC_MENU_OK() {
        // MENU_OK sends the enter array, whose command value is 0x68.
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
        // Power uses command value 0x02 with the same address as every other key.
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
        // createIRCommand is called on every getter call, while the array it receives was made
        // only once, at class initialization.
        return IRCommand.createIRCommand(frequency, BT_VOLUME_UP_codes);
    }
}
