package cymeren.connection;

/**
 * A handle to an open channel.
 */
public interface ChannelHandle {
    void close();
}
