/*
 * Adapts ThreadLocalRandom to kotlin.random.Random. Each call fetches the calling thread's
 * generator, so an instance holds no seed of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.random

import java.util.concurrent.ThreadLocalRandom

class ThreadLocalKotlinRandom : kotlin.random.AbstractPlatformRandom() {
    /**
     * This is a getter rather than a stored field, so inherited methods also reach the current
     * thread's generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * The from bound is inclusive and until is exclusive, and from >= until throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
