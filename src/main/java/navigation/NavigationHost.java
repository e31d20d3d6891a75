package navigation;

/**
 * The host handed to a MultiCallback of kind 26.
 */
public interface NavigationHost {
}
