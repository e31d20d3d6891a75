package ac.universal.tv.remote.utils

import dispatch.PriorityThreadFactory
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A Utility object for managing background task execution.
 * It uses a fixed thread pool with 20 threads for parallel task execution.
 */
object ThreadUtils {
	/**
	 * The pool is never shut down. At most 20 tasks run at once, and further tasks wait in the
	 * queue.
	 */
	private val backgroundExecutor: ExecutorService = Executors.newFixedThreadPool(
		20,
		PriorityThreadFactory(1)
	)
	@JvmField
	var mainHandler: Handler? = null
	
	/**
	 * Executes the given [runnable] asynchronously if called from the main thread.
	 * If already running off the main thread, it executes synchronously.
	 *
	 * @param runnable The task to execute.
	 */
	fun runAsync(runnable: Runnable) = if (Looper.myLooper() == Looper.getMainLooper()) {
		backgroundExecutor.execute(runnable)
	} else {
		// Off the main thread the caller blocks until the runnable finishes.
		runnable.run()
	}
	
	/**
	 * Executes the given [runnable] on the main (UI) thread.
	 * This is useful for UI updates that must occur on the primary thread.
	 *
	 * @param runnable The task to execute on the main thread.
	 */
	@JvmStatic
	fun runOnMainThread(runnable: Runnable) {
		// The handler is created on first use. post() always queues, even on the main thread, so
		// the runnable runs after the current message.
		if (mainHandler == null) {
			mainHandler = Handler(Looper.getMainLooper())
		}
		mainHandler!!.post(runnable)
	}
}
