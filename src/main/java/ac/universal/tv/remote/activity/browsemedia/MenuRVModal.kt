/*
 * Holds one menu entry's URL, name and image value, plus an id that defaults to 0 and may be null.
 */
package ac.universal.tv.remote.activity.browsemedia

data class MenuRVModal(
    val url: String,
    val menuName: String,
    val menuImg: Int,
    val id: Int? = 0  // Nullable Int with default value of 0
)
