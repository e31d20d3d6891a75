/*
 * Holds one string with value equality and hashing on it; toString puts a fixed label in front of
 * the string.
 */
package almemex

class AlmeMexSignals(
    val signals: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmeMexSignals) return false
        return signals == other.signals
    }

    override fun hashCode(): Int {
        return signals.hashCode()
    }

    override fun toString(): String {
        return "AlmeMexSignals: $signals"
    }
}
