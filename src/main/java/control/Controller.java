package control;

/**
 * A track selector.
 */
public interface Controller {
}
