/*
 * Immutable pair of strings, taken from the constructor's first two arguments.
 */
package F3;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String spec, String pkg, String resolvedPkg) {
        this.first = spec;
        this.second = pkg;
    }
}
