/*
 * Supplies LG key presses to IRTransmitter: every pattern is built once, when the class loads, by
 * the base class's NEC helper from the shared address and a per-key command byte. Each getter
 * pairs one pattern with the carrier frequency, so changing a command byte here changes what the
 * matching getter sends.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

/**
 * Class to hold the IR codes for an LG TV: NEC frame, address 0x04
 */
public class LGIRCodes extends GenericIRCodes {

    /**
     * Carrier in hertz, the unit ConsumerIrManager.transmit takes; every getter sends at this one
     * value.
     */
    public static final int frequency = 38000;

    /**
     * Sent as the first NEC byte, followed by its complement 0xFB.
     */
    private static final int address = 0x04;

    /**
     * Worked case: nec(0x04, 0x41) sends bytes 0x04, 0xFB, 0x41, 0xBE, giving 3 + 4 × 16 = 67
     * durations; 0x04 read LSB first makes the third bit's space 1687 and the other seven 562.
     */
    public static final int[] BT_ARROW_DOWN_codes = nec(address, 0x41);
    public static final int[] BT_ARROW_LEFT_codes = nec(address, 0x07);
    public static final int[] BT_ARROW_RIGHT_codes = nec(address, 0x06);
    public static final int[] BT_ARROW_UP_codes = nec(address, 0x40);
    public static final int[] BT_CHANNEL_DOWN_codes = nec(address, 0x01);
    public static final int[] BT_CHANNEL_UP_codes = nec(address, 0x00);
    public static final int[] BT_ENTER_codes = nec(address, 0x44);
    public static final int[] BT_EXIT_codes = nec(address, 0x5B);
    public static final int[] BT_HOME_codes = nec(address, 0x7C);
    public static final int[] BT_MENU_codes = nec(address, 0x43);
    public static final int[] BT_MUTE_codes = nec(address, 0x09);
    public static final int[] BT_POWER_codes = nec(address, 0x08);
    public static final int[] BT_RETURN_codes = nec(address, 0x28);
    public static final int[] BT_VOLUME_DOWN_codes = nec(address, 0x03);
    public static final int[] BT_VOLUME_UP_codes = nec(address, 0x02);

    /**
     * Each call builds a fresh IRCommand from the frequency and the static codes.
     */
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

    /**
     * The menu direction getters send the BT_ARROW patterns.
     */
    @Override
    public IRCommand getIRC_MENU_DOWN() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_MENU_LEFT() {
        return IRCommand.createIRCommand(frequency, BT_ARROW_LEFT_codes);
    }

    @Override
    public IRCommand getIRC_MENU_OK() {
        // OK sends the ENTER pattern.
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

    /**
     * Power uses command byte 0x08, so its frame carries 0x08 then 0xF7.
     */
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
        return IRCommand.createIRCommand(frequency, BT_VOLUME_UP_codes);
    }
}
