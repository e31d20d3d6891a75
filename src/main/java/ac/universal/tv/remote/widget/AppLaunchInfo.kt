package ac.universal.tv.remote.widget

/**
 * Launch information for a single application.
 *
 * @property appIcon The application's icon.
 * @property appId A unique identifier for the application.
 * @property hasDetailPage An integer flag for a details page.
 * @property isLocalApp An integer flag marking a local app.
 * @property name The name of the application.
 * @property storeType An integer code for the app's store.
 * @property type An integer code for the app's type.
 * @property url The URL used to launch or view the app.
 * @property urlType An integer code for the type of URL.
 */
data class AppLaunchInfo(
    val appIcon: String = "",
    val appId: String = "",
    val hasDetailPage: Int = 0,
    val isLocalApp: Int = 1,
    val name: String,
    val storeType: Int = 0,
    val type: Int = 0,
    val url: String,
    val urlType: Int = 0
)
