package owner;

/**
 * An object that a registrar-ready handler is created for.
 */
public interface HandlerOwner {
}
