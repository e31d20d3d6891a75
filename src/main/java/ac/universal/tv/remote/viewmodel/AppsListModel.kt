package ac.universal.tv.remote.viewmodel

/**
 * One app of the favourite-apps picker; [indexId] is its position in the list it comes from.
 */
data class AppsListModel(
    val appName: String,
    val icon: String?,
    val color: String,
    val appCase: String = "normal",
    val indexId: Int,
    val lastClickedTime: Long = 0
) {
    var isSelected: Boolean = false
}
