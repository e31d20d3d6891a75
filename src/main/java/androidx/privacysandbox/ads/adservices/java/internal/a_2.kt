/*
 * Lets a coroutine Deferred back a future made by CallbackToFutureAdapter.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Completes a future with the deferred's outcome: its value, its failure or its cancellation. */
class a_2<T>(private val deferred: Deferred<T>, private val tag: Any) : CallbackToFutureAdapter.Resolver<T> {
    /**
     * getCompleted is experimental, hence the opt-in; it runs only when the cause is null, so it
     * returns the value rather than throwing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any {
        deferred.invokeOnCompletion {
            if (it == null) {
                completer.set(deferred.getCompleted())
            } else if (it is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(it)
            }
        }
        // CallbackToFutureAdapter uses this return value to describe the future in its toString.
        return tag
    }
}
