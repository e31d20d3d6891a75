/*
 * Supplies the stored IR patterns for a Sony TV through the command getters that GenericIRCodes
 * subclasses provide, plus three extra getters without @Override. Each getter pairs the one shared
 * frequency, 39857, with a static code array and wraps them in a fresh IRCommand through
 * IRCommand.createIRCommand. Nothing is computed at call time, and no instance state is kept. The
 * IRCommand constructor keeps the array reference itself, so every command for a button shares
 * that array. Any change to an array's contents would show up in all later and existing commands
 * for that button.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

/**
 * Class to hold the IR codes for a Sony TV
 */
public class SonyIRCodes extends GenericIRCodes {

    /*
     * Sony IR codes
     * Frequency: 39857
     */
    public static final int frequency = 39857;

    /*
     * BT_HOME_codes
     */
    public static final int[] BT_HOME_codes = {2400, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 1200,
            600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400};

    /*
     * BT_CHANNEL_DOWN_codes
     */
    public static final int[] BT_CHANNEL_DOWN_codes = {2400, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 1200,
            600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400};

    /*
     * BT_CHANNEL_UP_codes
     */
    public static final int[] BT_CHANNEL_UP_codes = {2400, 600, 600, 600, 600, 600,
            600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600,
            600, 600, 600, 600, 27000};

    /*
     * BT_EXIT_codes
     */
    public static final int[] BT_EXIT_codes = {2400, 600, 1200, 600, 1200,
            600, 600, 600, 600, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600,
            600, 600, 600, 600, 600, 25200};

    /*
     * BT_MENU_codes
     */
    public static final int[] BT_MENU_codes = {2400, 600, 600, 600, 600,
            600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_MUTE_codes
     */
    public static final int[] BT_MUTE_codes = {2400, 600, 600, 600, 600,
            600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600,
            600, 600, 600, 600, 600, 26400};

    /*
     * BT_POWER_codes
     */
    public static final int[] BT_POWER_codes = {2400, 600, 1200, 600, 600,
            600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_PREV_CHANNEL_codes
     */
    public static final int[] BT_PREV_CHANNEL_codes = {2400, 600, 1200, 600, 1200,
            600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 24600};

    /*
     * BT_RETURN_codes
     */
    public static final int[] BT_RETURN_codes = {2400, 600, 1200, 600, 1200,
            600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25200};

    /*
     * BT_ARROW_UP_codes
     */
    public static final int[] BT_ARROW_UP_codes = {2400, 600, 600, 600, 600,
            600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25200};

    /*
     * BT_ARROW_DOWN_codes
     */
    public static final int[] BT_ARROW_DOWN_codes = {2400, 600, 1200, 600, 600,
            600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 24600};

    /*
     * BT_ARROW_LEFT_codes
     */
    public static final int[] BT_ARROW_LEFT_codes = {2400, 600, 600, 600, 600,
            600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_ARROW_RIGHT_codes
     */
    public static final int[] BT_ARROW_RIGHT_codes = {2400, 600, 1200, 600, 1200,
            600, 600, 600, 600, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25200};

    /*
     * BT_ENTER_codes
     */
    public static final int[] BT_ENTER_codes = {2400, 600, 1200, 600, 600, 600, 1200, 600,
            600, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600,
            600, 600, 600, 600, 25200};

    /*
     * BT_SOURCE_codes
     */
    public static final int[] BT_SOURCE_codes = {2400, 600, 600, 600, 600,
            600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600,
            600, 600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_TOOLS_codes
     */
    public static final int[] BT_TOOLS_codes = {2400, 600, 600, 600, 600,
            600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600,
            600, 600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_VOLUME_DOWN_codes
     */
    public static final int[] BT_VOLUME_DOWN_codes = {2400, 600, 1200, 600, 1200,
            600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600,
            600, 600, 600, 600, 600, 600, 25800};

    /*
     * BT_VOLUME_UP_codes
     */
    public static final int[] BT_VOLUME_UP_codes = {2400, 600, 600,
            600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200,
            600, 600, 600, 600, 600, 600, 600, 600, 26400};


    /**
     * Method for get BT_CHANNEL_DOWN IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_CHANNEL_DOWN() {
        // A new IRCommand is built on each call, but its codes field points at the same static
        // array each time. Because frequency is above zero and the array holds 26 entries,
        // isFrequencyAndCodesSet on the result returns true.
        return IRCommand.createIRCommand(frequency, BT_CHANNEL_DOWN_codes);
    }

    /**
     * Method for get BT_CHANNEL_UP IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_CHANNEL_UP() {
        // Like every array in this class, the channel-up pattern opens with 2400 and has 26
        // entries. It differs from channel down in the second entry (600 instead of 1200) and in
        // its final value (27000).
        return IRCommand.createIRCommand(frequency, BT_CHANNEL_UP_codes);
    }

    /**
     * Method for get BT_EXIT IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_EXIT() {
        // The exit pattern is passed as-is. Its last entry, 25200, is much larger than the rest,
        // which are all 600 or 1200.
        return IRCommand.createIRCommand(frequency, BT_EXIT_codes);
    }

    /**
     * Method for get BT_HOME IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_HOME() {
        // The home getter pairs BT_HOME_codes with the shared frequency and adds nothing else.
        return IRCommand.createIRCommand(frequency, BT_HOME_codes);
    }

    /**
     * Method for get BT_MENU IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU() {
        // The menu getter returns BT_MENU_codes with the class-wide frequency.
        return IRCommand.createIRCommand(frequency, BT_MENU_codes);
    }

    /**
     * Method for get BT_ARROW_DOWN IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU_DOWN() {
        // The generic getter name says MENU_DOWN, while the Sony array is named ARROW_DOWN. The
        // mapping lives only here, so renaming either side means updating this line.
        return IRCommand.createIRCommand(frequency, BT_ARROW_DOWN_codes);
    }

    /**
     * Method for get BT_ARROW_LEFT IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU_LEFT() {
        // MENU_LEFT maps to the ARROW_LEFT pattern.
        return IRCommand.createIRCommand(frequency, BT_ARROW_LEFT_codes);
    }

    /**
     * Method for get BT_ENTER IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU_OK() {
        // The menu confirm action maps to the ENTER pattern, so callers asking for OK receive
        // BT_ENTER_codes.
        return IRCommand.createIRCommand(frequency, BT_ENTER_codes);
    }

    /**
     * Method for get BT_ARROW_RIGHT IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU_RIGHT() {
        // MENU_RIGHT maps to the ARROW_RIGHT pattern.
        return IRCommand.createIRCommand(frequency, BT_ARROW_RIGHT_codes);
    }

    /**
     * Method for get BT_ARROW_UP IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MENU_UP() {
        // MENU_UP maps to the ARROW_UP pattern.
        return IRCommand.createIRCommand(frequency, BT_ARROW_UP_codes);
    }

    /**
     * Method for get BT_MUTE IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_MUTE() {
        // The mute getter returns the shared frequency with BT_MUTE_codes.
        return IRCommand.createIRCommand(frequency, BT_MUTE_codes);
    }

    /**
     * Method for get BT_POWER IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_POWER() {
        // The power getter returns BT_POWER_codes, which is 26 entries ending in 25800.
        return IRCommand.createIRCommand(frequency, BT_POWER_codes);
    }

    /**
     * Method for get BT_PREV_CHANNEL IRCommand
     * @return IRCommand
     */
    public IRCommand getIRC_PREV_CHANNEL() {
        // Unlike most getters here, this one has no @Override, so the compiler does not check that
        // it matches a method in GenericIRCodes.
        return IRCommand.createIRCommand(frequency, BT_PREV_CHANNEL_codes);
    }

    /**
     * Method for get BT_RETURN IRCommand
     * @return IRCommand
     */
    @Override
    public IRCommand getIRC_RETURN() {
        // RETURN maps to BT_RETURN_codes at the shared frequency.
        return IRCommand.createIRCommand(frequency, BT_RETURN_codes);
    }

    /**
     * Method for get BT_SOURCE IRCommand
     * @return IRCommand
     */
    public IRCommand getIRC_SOURCE() {
        // SOURCE has no @Override either, so a signature change in the parent class would not be
        // flagged here.
        return IRCommand.createIRCommand(frequency, BT_SOURCE_codes);
    }

    /**
     * Method for get BT_TOOLS IRCommand
     * @return IRCommand
     */
    public IRCommand getIRC_TOOLS() {
        // TOOLS also has no @Override and simply wraps BT_TOOLS_codes.
        return IRCommand.createIRCommand(frequency, BT_TOOLS_codes);
    }

    /**
     * This getter has no doc comment like the others, but it follows the same pattern.
     */
    @Override
    public IRCommand getIRC_VOLUME_DOWN() {
        // This returns a new IRCommand that shares the static volume-down array.
        return IRCommand.createIRCommand(frequency, BT_VOLUME_DOWN_codes);
    }

    /**
     * Volume up follows the same pattern as volume down.
     */
    @Override
    public IRCommand getIRC_VOLUME_UP() {
        // The volume-up array opens 2400, 600, 600 and ends with 26400, 26 entries in all.
        return IRCommand.createIRCommand(frequency, BT_VOLUME_UP_codes);
    }
}
