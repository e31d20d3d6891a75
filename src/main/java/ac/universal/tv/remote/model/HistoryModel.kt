/*
 * History entry whose id lives in the class body, so equals, hashCode and copy ignore it.
 */
package ac.universal.tv.remote.model

data class HistoryModel (
    var title: String? = null,
    var url: String? = null,
    var type: String? = null,
    var time: Long? = null
) {
    var id: Int = 0
}
