package callbacks

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Resumes the coroutine waiting on an enqueued OkHttp call: with Unit once the TV answered (the
 * body is not read), or with the failure. kind 17 is the Sony IRCC send.
 */
class RequestCallback(
    private val kind: Int,
    private val continuation: CancellableContinuation<Unit>,
    private val request: Request
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        AppLogger.log("RequestCallback $kind ${request.url} answered ${response.code}")
        response.close()
        continuation.resume(Unit)
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
