/*
 * Copies the indent string from the format options and prepares two 16-slot flag arrays, with slot
 * 0 set to no escaping and trimming on.
 */
package F7;

import E7.FormatOptions;

import org.jdom2.output.Format;

public final class FormatState {
    public final String indent;
    public final boolean[] escapeFlags = new boolean[16];
    public final boolean[] trimFlags = new boolean[16];

    public FormatState(FormatOptions formatOptions) {
        // Calling getClass throws NullPointerException right away when formatOptions is null.
        formatOptions.getClass();
        this.indent = formatOptions.indent;
        Format.TextMode format$TextMode = Format.TextMode.PRESERVE;
        this.escapeFlags[0] = false;
        this.trimFlags[0] = true;
    }
}
