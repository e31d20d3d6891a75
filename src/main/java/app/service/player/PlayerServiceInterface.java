package app.service.player;

/**
 * The local player service that a PlayerProcessor serves.
 */
public interface PlayerServiceInterface {
}
