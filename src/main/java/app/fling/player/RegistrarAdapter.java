package app.fling.player;

/**
 * The registrar side of the Fling player registry, kept as one shared instance.
 */
public final class RegistrarAdapter {
}
