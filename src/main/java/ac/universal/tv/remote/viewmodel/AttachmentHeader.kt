/*
 * An Attachment whose only state is an id, defaulting to -1; equality and hashing use that id
 * alone, so headers with equal ids compare equal.
 */
package ac.universal.tv.remote.viewmodel

class AttachmentHeader(private val headerId: Long = -1) : Attachment(headerId) {
    override val id: Long
        get() = headerId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentHeader) return false
        return this.headerId == other.headerId
    }

    override fun hashCode(): Int {
        return headerId.hashCode()
    }

    override fun toString(): String {
        return "Header(id=$headerId)"
    }
}
