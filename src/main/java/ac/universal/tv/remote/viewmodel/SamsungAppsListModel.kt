/*
 * One app's list entry; isSelected sits outside the constructor, so equals and hashCode ignore it.
 */
package ac.universal.tv.remote.viewmodel

data class SamsungAppsListModel(
    val appName: String,
    var icon: Int,
    val appId: String,
    val appType: String,
    val indexId: Int
) {
    var isSelected: Boolean = false
}
