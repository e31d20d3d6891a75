package random;

import java.util.Random;

/**
 * The shared random number source.
 */
public final class RandomSource {
    public static final Random random = new Random();
}
