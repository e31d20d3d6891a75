package ac.universal.tv.remote.irtransmitter;

/**
 * Base of the brand code tables: each brand gives the IRCommand its TV reacts to for every key the
 * IR remotes send. The helpers below build the on/off pattern (microseconds, starting with a mark)
 * of the frame formats the brands use.
 */
public abstract class GenericIRCodes {

    public abstract IRCommand getIRC_CHANNEL_DOWN();

    public abstract IRCommand getIRC_CHANNEL_UP();

    public abstract IRCommand getIRC_EXIT();

    public abstract IRCommand getIRC_HOME();

    public abstract IRCommand getIRC_MENU();

    public abstract IRCommand getIRC_MENU_DOWN();

    public abstract IRCommand getIRC_MENU_LEFT();

    public abstract IRCommand getIRC_MENU_OK();

    public abstract IRCommand getIRC_MENU_RIGHT();

    public abstract IRCommand getIRC_MENU_UP();

    public abstract IRCommand getIRC_MUTE();

    public abstract IRCommand getIRC_POWER();

    public abstract IRCommand getIRC_RETURN();

    public abstract IRCommand getIRC_VOLUME_DOWN();

    public abstract IRCommand getIRC_VOLUME_UP();

    /*
     * NEC frame: 9000 lead, 4500 space, address, inverted address, command, inverted command,
     * each byte LSB first as a 562 mark and a 562 (0) or 1687 (1) space, then a closing mark.
     */
    protected static int[] nec(int address, int command) {
        return pulseDistance(9000, 4500, 562, 562, 1687, address, ~address & 0xFF, command, ~command & 0xFF);
    }

    /*
     * Samsung frame: as NEC, with a 4500 lead and the address sent twice.
     */
    protected static int[] samsung(int address, int command) {
        return pulseDistance(4500, 4500, 560, 560, 1690, address, address, command, ~command & 0xFF);
    }

    /*
     * Kaseikyo (Panasonic) frame: 3456 lead, 1728 space, the Panasonic maker code 0x02 0x20,
     * device, sub-device, command and their XOR, 432 marks with 432 (0) or 1296 (1) spaces.
     */
    protected static int[] kaseikyo(int device, int subDevice, int command) {
        return pulseDistance(3456, 1728, 432, 432, 1296, 0x02, 0x20, device, subDevice, command,
                device ^ subDevice ^ command);
    }

    /*
     * RCA frame: 4000 lead and space, a 4-bit address and 8-bit command MSB first followed by
     * both inverted, each bit a 500 mark and a 1000 (0) or 2000 (1) space, then a closing mark.
     */
    protected static int[] rca(int address, int command) {
        int frame = (address & 0xF) << 8 | (command & 0xFF);
        int word = frame << 12 | (~frame & 0xFFF);
        int[] codes = new int[51];
        codes[0] = 4000;
        codes[1] = 4000;
        for (int bit = 23, i = 2; bit >= 0; bit--) {
            codes[i++] = 500;
            codes[i++] = ((word >> bit) & 1) == 1 ? 2000 : 1000;
        }
        codes[50] = 500;
        return codes;
    }

    private static int[] pulseDistance(int leadMark, int leadSpace, int mark, int zero, int one, int... bytes) {
        int[] codes = new int[3 + bytes.length * 16];
        int i = 0;
        codes[i++] = leadMark;
        codes[i++] = leadSpace;
        for (int value : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                codes[i++] = mark;
                codes[i++] = ((value >> bit) & 1) == 1 ? one : zero;
            }
        }
        codes[i] = mark;
        return codes;
    }
}
