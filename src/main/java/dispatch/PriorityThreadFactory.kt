package dispatch

import java.util.concurrent.ThreadFactory

/** Makes the worker threads of a pool, each with the given thread priority. */
class PriorityThreadFactory(private val priority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable).also { it.priority = priority }
}
