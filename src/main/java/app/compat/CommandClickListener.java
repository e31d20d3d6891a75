package app.compat;

/**
 * Auto-scroll helper of a view; clamp limits a value to [min, max].
 */
public abstract class CommandClickListener {
    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
