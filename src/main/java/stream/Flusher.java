package stream;

/**
 * Describes what it holds.
 */
public interface Flusher {
    String describe();

    boolean isEmpty();
}
