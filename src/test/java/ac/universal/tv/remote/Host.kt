package ac.universal.tv.remote

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The host's part that Robolectric leaves out: as the app's process starts, a device creates the manifest's
 * content providers (androidx.startup's InitializationProvider, which starts WorkManager and the process
 * lifecycle, and the FileProvider). Robolectric keeps one class loader for all tests, so what the startup
 * provider starts once stays from the first test that calls this on, and a media server an earlier test's app
 * left running is stopped first, as that app's process would have ended.
 */
object Host {
    fun startProviders() {
        stopMediaServer()
        val app = RuntimeEnvironment.getApplication()
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }

    /**
     * What the end of the test's process would do to the media server its app started: the running server stops, so
     * the next test's app (in this class loader or another) can bind its port.
     */
    fun stopMediaServer() {
        G6.b_2.b?.countDown()
        io.github.dkbai.tinyhttpd.nanohttpd.webserver.b_2.n.forEach { it.stop() }
    }
}
