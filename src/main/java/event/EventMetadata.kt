/*
 * Holds a session id, a timestamp and extra string keys as a value type whose equals and hashCode
 * both read the same three fields. @JvmOverloads lets Java callers omit the key map, which then
 * defaults to empty.
 */
package event

import util.StringUtils

class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventMetadata) {
            return false
        }
        if (this.sessionId != other.sessionId) {
            return false
        }
        if (this.timestamp != other.timestamp) {
            return false
        }
        if (this.additionalCustomKeys != other.additionalCustomKeys) {
            return false
        }
        return true
    }

    /**
     * The map's own hash is added to the combined id and timestamp hash, so maps with equal
     * entries in a different order still hash alike.
     */
    override fun hashCode(): Int {
        val hash = StringUtils.combineHash(this.sessionId.hashCode() * 31, 31, this.timestamp)
        return this.additionalCustomKeys.hashCode() + hash
    }

    override fun toString(): String {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")"
    }
}
