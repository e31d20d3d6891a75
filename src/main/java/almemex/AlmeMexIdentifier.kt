/*
 * Wraps one string so that two instances compare, hash and print exactly as that string does,
 * giving the class value semantics.
 */
package almemex

/**
 * Identifier for ad selection.
 */
class AlmeMexIdentifier(
    val identifier: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlmeMexIdentifier) return false
        return this.identifier == other.identifier
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        return result
    }

    override fun toString(): String {
        return identifier
    }
}
