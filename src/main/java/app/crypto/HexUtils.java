/*
 * Converts between byte arrays and lowercase hex text, and compares byte values without
 * data-dependent branches.
 */
package app.crypto;

public final class HexUtils {
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first: byte 0xA5 gives 'a' then '5'.
            builder.append(Character.forDigit((b & 240) >> 4, 16));
            builder.append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }

    public static byte[] fromHex(String str) {
        // Expects an even-length string; an odd length makes the last charAt(i + 1) throw.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            int index = i / 2;
            int digit = Character.digit(str.charAt(i), 16) << 4;
            bytes[index] = (byte) (digit + Character.digit(str.charAt(i + 1), 16));
        }
        return bytes;
    }

    // Returns 1 when the low 8 bits of both values are equal and 0 otherwise, without branching on the data.
    public static int bitsEqual(int x, int y) {
        int diff = x ^ y;
        int bits = 0;
        for (int shift = 0; shift < 8; shift++) {
            // Folds bits 0 to 7 of diff into bit 0: x=5, y=4 gives diff=1, so the result is 0.
            bits |= diff >> shift;
        }
        return (bits ^ 1) & 1;
    }
}
