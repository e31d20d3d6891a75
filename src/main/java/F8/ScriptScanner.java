/*
 * Sets up a scanner over a script string. It holds a source reader built from the string and an
 * int, a buffer adapter, and two empty stacks for opening and closing entries.
 */
package F8;

import app.remote.TaggedAdapter;

import java.util.Stack;

public final class ScriptScanner {
    public final TaggedAdapter buffer;
    public final Stack closeStack;
    public final Stack openStack;
    public final SourceReader source;

    public ScriptScanner(String str, int i) {
        this.source = new SourceReader(str, i);
        this.buffer = new TaggedAdapter(5);
        this.openStack = new Stack();
        this.closeStack = new Stack();
    }

    public ScriptScanner(String str) {
        // The single-argument form delegates with 0 as the int passed to SourceReader.
        this(str, 0);
    }
}
