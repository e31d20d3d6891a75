package E3;

/**
 * A player session kept by F5.ContextHolder.
 */
public interface PlayerSession {
}
