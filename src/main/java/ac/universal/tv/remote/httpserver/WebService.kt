package ac.universal.tv.remote.httpserver

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import io.github.dkbai.tinyhttpd.nanohttpd.webserver.b_2
import kotlinx.coroutines.delay
import app.ui.remote.BaseRemoteActivity

class WebService(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams)
{

    private val logTag = "WebService"

    override suspend fun doWork(): Result {
        try {
            Log.e(logTag, "suspend fun doWork ${BaseRemoteActivity.deviceKey}")
            val webRoot = Environment.getExternalStorageDirectory().absolutePath
            val cacheRoot = context.cacheDir.absolutePath
            val host = BaseRemoteActivity.deviceKey
            // Starts the embedded HTTP server serving external storage, the cache directory and the app's files
            // (where a shared item with no file of its own is copied)
            b_2.l(arrayOf("-h", host ?: "", "-p 8080", "-d", webRoot, "-d", cacheRoot, "-d", context.filesDir.absolutePath))
            delay(1000 * 5)
            return Result.success()
        } catch (e: Exception) {
            Log.e(logTag, "Error: ${e.message}", e)
            return Result.failure()
        }


    }

    companion object {
        const val workerTag = "WORKER_TAG"
    }

}
