package ac.universal.tv.remote

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleDispatcher
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The host's part that Robolectric leaves out: as the app's process starts, a device creates the manifest's
 * content providers (androidx.startup's InitializationProvider, which starts WorkManager and the process
 * lifecycle, and the FileProvider). Robolectric keeps one class loader for all tests, so the startup, WorkManager
 * and process-lifecycle state an earlier test's app left is reset first, and a media server that app left running
 * is stopped, as that app's process would have ended.
 */
object Host {
    fun startProviders() {
        stopMediaServer()
        // A new process: androidx.startup, WorkManager (with this test's app, its files and cache) and the process
        // lifecycle (no activity started yet) start over.
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance")
            .forEach { (type, name) -> field(type, name).set(null, null) }
        (field(LifecycleDispatcher::class.java, "initialized").get(null) as AtomicBoolean).set(false)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) -> field(ProcessLifecycleOwner::class.java, name).set(ProcessLifecycleOwner.get(), value) }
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
