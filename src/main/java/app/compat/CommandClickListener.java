package app.compat;

/**
 * Math helper used by the scroll animation: clamp limits a value to [min, max].
 */
public final class CommandClickListener {
    private CommandClickListener() {
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
