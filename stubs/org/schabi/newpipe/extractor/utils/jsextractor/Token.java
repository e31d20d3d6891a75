// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a JavaScript lexer token type (the app only names the type).
package org.schabi.newpipe.extractor.utils.jsextractor;

public enum Token {
}
