// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): holder of the regex failure.
package org.schabi.newpipe.extractor.utils;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class Parser {
    private Parser() {
    }

    public static class RegexException extends ParsingException {
        public RegexException(String message) {
            super(message);
        }
    }
}
