package ac.universal.tv.remote

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The host's part that Robolectric leaves out: as the app's process starts, a device creates the manifest's
 * content providers (androidx.startup's InitializationProvider, which starts WorkManager and the process
 * lifecycle, and the FileProvider). Robolectric keeps one class loader for all tests, so what the startup
 * provider starts once stays from the first test that calls this on.
 */
object Host {
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }
}
