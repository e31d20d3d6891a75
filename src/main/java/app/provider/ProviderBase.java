/*
 * Abstract source of a key and a value; loading the class also constructs one DefaultProvider.
 */
package app.provider;

public abstract class ProviderBase {

    public abstract Object resolveKey();
    public abstract Object resolveValue();
    // Created only for the side effects of its constructor; the instance is not kept.
    static {
        new DefaultProvider(null);
    }

}
