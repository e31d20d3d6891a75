/*
 * Supplies infrared commands for a set of TV remote buttons by pairing one shared carrier value
 * with a fixed integer pattern per button. Each getter passes frequency and its button's array to
 * IRCommand.createIRCommand. The class keeps no state beyond these static constants, so the
 * getters can be called in any order and from any instance. To change one button, edit its array;
 * to change every button at once, edit frequency.
 */
package ac.universal.tv.remote.irtransmitter.irlibrary;

import ac.universal.tv.remote.irtransmitter.GenericIRCodes;
import ac.universal.tv.remote.irtransmitter.IRCommand;

public class ToshibaIRCodes extends GenericIRCodes {

    /**
     * Every getter below passes this as the first argument to createIRCommand, so changing it
     * changes every command this class builds.
     */
    public static final int frequency = 39857;

    /**
     * Like the other arrays here, it begins with 2400, continues with values of 600 or 1200 and
     * ends in one larger value. static final fixes only the reference, so code that writes into
     * these public arrays changes what later commands send.
     */
    public static final int[] BT_HOME_codes = {
            2400, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400
    };

    public static final int[] BT_CHANNEL_DOWN_codes = {
            2400, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400
    };

    public static final int[] BT_CHANNEL_UP_codes = {
            2400, 600, 600, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 27000
    };

    public static final int[] BT_EXIT_codes = {
            2400, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25200
    };

    public static final int[] BT_MENU_codes = {
            2400, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_MUTE_codes = {
            2400, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400
    };

    public static final int[] BT_POWER_codes = {
            2400, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_PREV_CHANNEL_codes = {
            2400, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 24600
    };

    public static final int[] BT_RETURN_codes = {
            2400, 600, 1200, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25200
    };

    public static final int[] BT_ARROW_UP_codes = {
            2400, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25200
    };

    public static final int[] BT_ARROW_DOWN_codes = {
            2400, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 24600
    };

    public static final int[] BT_ARROW_LEFT_codes = {
            2400, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_ARROW_RIGHT_codes = {
            2400, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25200
    };

    public static final int[] BT_ENTER_codes = {
            2400, 600, 1200, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25200
    };

    public static final int[] BT_SOURCE_codes = {
            2400, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_TOOLS_codes = {
            2400, 600, 600, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 1200, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_VOLUME_DOWN_codes = {
            2400, 600, 1200, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 25800
    };

    public static final int[] BT_VOLUME_UP_codes = {
            2400, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 1200, 600, 600, 600, 600, 600, 600, 600, 600, 26400
    };


    /**
     * The getters share one shape: frequency plus the array named for the button, with nothing
     * else computed.
     */
    @Override
    public IRCommand getIRC_CHANNEL_DOWN() {
        return IRCommand.createIRCommand(frequency,BT_CHANNEL_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_CHANNEL_UP() {
        return IRCommand.createIRCommand(frequency,BT_CHANNEL_UP_codes);
    }

    @Override
    public IRCommand getIRC_EXIT() {
        return IRCommand.createIRCommand(frequency,BT_EXIT_codes);
    }

    @Override
    public IRCommand getIRC_HOME() {
        return IRCommand.createIRCommand(frequency,BT_HOME_codes);
    }

    @Override
    public IRCommand getIRC_MENU() {
        return IRCommand.createIRCommand(frequency,BT_MENU_codes);
    }

    /**
     * Menu navigation reuses the arrow arrays, so down here sends BT_ARROW_DOWN_codes.
     */
    @Override
    public IRCommand getIRC_MENU_DOWN() {
        return IRCommand.createIRCommand(frequency,BT_ARROW_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_MENU_LEFT() {
        return IRCommand.createIRCommand(frequency,BT_ARROW_LEFT_codes);
    }

    /**
     * The OK action sends the BT_ENTER_codes pattern; no array in this class carries an OK name.
     */
    @Override
    public IRCommand getIRC_MENU_OK() {
        return IRCommand.createIRCommand(frequency,BT_ENTER_codes);
    }

    @Override
    public IRCommand getIRC_MENU_RIGHT() {
        return IRCommand.createIRCommand(frequency,BT_ARROW_RIGHT_codes);
    }

    @Override
    public IRCommand getIRC_MENU_UP() {
        return IRCommand.createIRCommand(frequency,BT_ARROW_UP_codes);
    }

    @Override
    public IRCommand getIRC_MUTE() {
        return IRCommand.createIRCommand(frequency,BT_MUTE_codes);
    }

    @Override
    public IRCommand getIRC_POWER() {
        return IRCommand.createIRCommand(frequency,BT_POWER_codes);
    }

    public IRCommand getIRC_PREV_CHANNEL(){
        return IRCommand.createIRCommand(frequency,BT_PREV_CHANNEL_codes);
    }

    /**
     * Return sends BT_RETURN_codes, which differs from the BT_EXIT_codes sent by getIRC_EXIT.
     */
    @Override
    public IRCommand getIRC_RETURN() {
        return IRCommand.createIRCommand(frequency,BT_RETURN_codes);
    }

    public IRCommand getIRC_SOURCE(){
        return IRCommand.createIRCommand(frequency,BT_SOURCE_codes);
    }

    public IRCommand getIRC_TOOLS(){
        return IRCommand.createIRCommand(frequency,BT_TOOLS_codes);
    }

    /**
     * Volume getters use their own arrays, separate from the channel arrays.
     */
    @Override
    public IRCommand getIRC_VOLUME_DOWN() {
        return IRCommand.createIRCommand(frequency,BT_VOLUME_DOWN_codes);
    }

    @Override
    public IRCommand getIRC_VOLUME_UP() {
        return IRCommand.createIRCommand(frequency,BT_VOLUME_UP_codes);
    }
}
