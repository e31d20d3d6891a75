/*
 * Turns the Panasonic key set into IRCommand objects for the transmitter. Fifteen pulse arrays are
 * built once, at class initialization, by the inherited kaseikyo helper. Every call passes device
 * and the same second argument 0x00, so only the third argument tells the keys apart. Each
 * overridden GenericIRCodes getter pairs one array with the shared frequency through
 * IRCommand.createIRCommand. The menu getters reuse the arrow and enter arrays instead of having
 * arrays of their own.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

/**
 * Class to hold the IR codes for a Panasonic TV: Kaseikyo frame, device 0x80
 */
public class PanasonicIRCodes extends GenericIRCodes {

    /**
     * All fifteen getters pass this one value unchanged, so changing it changes every Panasonic
     * command at once.
     */
    public static final int frequency = 37000;

    /**
     * This is the private first argument of every kaseikyo call below; as a compile-time constant
     * it is already set when the array initializers run.
     */
    private static final int device = 0x80;

    /**
     * These run in declaration order when the class is first used, so an exception thrown by
     * kaseikyo fails the whole class initialization, not just one key.
     */
    public static final int[] BT_ARROW_DOWN_codes = kaseikyo(device, 0x00, 0x4B);
    public static final int[] BT_ARROW_LEFT_codes = kaseikyo(device, 0x00, 0x4E);
    public static final int[] BT_ARROW_RIGHT_codes = kaseikyo(device, 0x00, 0x4F);
    public static final int[] BT_ARROW_UP_codes = kaseikyo(device, 0x00, 0x4A);
    public static final int[] BT_CHANNEL_DOWN_codes = kaseikyo(device, 0x00, 0x35);
    public static final int[] BT_CHANNEL_UP_codes = kaseikyo(device, 0x00, 0x34);
    public static final int[] BT_ENTER_codes = kaseikyo(device, 0x00, 0x49);
    public static final int[] BT_EXIT_codes = kaseikyo(device, 0x00, 0xD3);
    public static final int[] BT_HOME_codes = kaseikyo(device, 0x00, 0xE0);
    public static final int[] BT_MENU_codes = kaseikyo(device, 0x00, 0x52);
    public static final int[] BT_MUTE_codes = kaseikyo(device, 0x00, 0x32);
    public static final int[] BT_POWER_codes = kaseikyo(device, 0x00, 0x3D);
    public static final int[] BT_RETURN_codes = kaseikyo(device, 0x00, 0x2B);
    public static final int[] BT_VOLUME_DOWN_codes = kaseikyo(device, 0x00, 0x21);
    public static final int[] BT_VOLUME_UP_codes = kaseikyo(device, 0x00, 0x20);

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
        // MENU_OK sends the enter array, whose third argument is 0x49.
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
        // Volume up and volume down differ only in the third argument, 0x20 against 0x21.
        return IRCommand.createIRCommand(frequency, BT_VOLUME_UP_codes);
    }
}
