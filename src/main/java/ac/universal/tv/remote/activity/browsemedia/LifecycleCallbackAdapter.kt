/*
 * Wraps one of several callback types as a LiveData Observer, with kind choosing the type.
 * onChanged forwards each emitted value to that callback. The class also implements Kotlin's
 * FunctionAdapter and exposes the wrapped callback as its delegate. As a result, equality and
 * hashing follow the callback rather than the wrapper.
 */
package ac.universal.tv.remote.activity.browsemedia

import ac.universal.tv.remote.activity.remotes.ApplicationListLoadCallback
import ac.universal.tv.remote.connections.activity.SearchResultCallback
import functions.ResultCallback
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import media.CursorCallback

/**
 * kind selects the cast: 0 is CursorCallback, 1 is ApplicationListLoadCallback, and 2 and 3 are
 * SearchResultCallback. Kinds 4, 5 and any other value are a ResultCallback (the fragments'
 * ListCallback). A callback of a different type throws ClassCastException on first use.
 */
class LifecycleCallbackAdapter(  private val kind: Int,  private val callback: Function<*>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when(kind){
            0 -> (callback as CursorCallback).invoke(value)
            1 -> (callback as ApplicationListLoadCallback).invoke(value)
            2 -> (callback as SearchResultCallback).invoke(value)
            3 -> (callback as SearchResultCallback).invoke(value)
            4 -> (callback as ResultCallback).invoke(value)
            5 -> (callback as ResultCallback).invoke(value)
            else -> (callback as ResultCallback).invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> = when(kind){
        0 -> callback as CursorCallback
        1 -> callback as ApplicationListLoadCallback
        2 -> callback as SearchResultCallback
        3 -> callback as SearchResultCallback
        4 -> callback as ResultCallback
        5 -> callback as ResultCallback
        else -> callback as ResultCallback
    }

    /**
     * Another object is equal when it is also an Observer and FunctionAdapter with an equal
     * delegate. A fresh adapter around the same callback therefore matches one registered earlier
     * when observers are looked up by equality.
     */
    override fun equals(other: Any?): Boolean = when(kind){
        0 -> other is Observer<*> && other is FunctionAdapter
                && (callback as CursorCallback) == other.getFunctionDelegate()
        1 -> other is Observer<*> && other is FunctionAdapter
                && (callback as ApplicationListLoadCallback) == other.getFunctionDelegate()
        2 -> other is Observer<*> && other is FunctionAdapter
                && (callback as SearchResultCallback) == other.getFunctionDelegate()
        3 -> other is Observer<*> && other is FunctionAdapter
                && (callback as SearchResultCallback) == other.getFunctionDelegate()
        4 -> other is Observer<*> && other is FunctionAdapter
                && (callback as ResultCallback) == other.getFunctionDelegate()
        5 -> other is Observer<*> && other is FunctionAdapter
                && (callback as ResultCallback) == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter
                && (callback as ResultCallback) == other.getFunctionDelegate()
    }

    /**
     * Hashing the callback itself keeps hashCode consistent with equals: adapters with equal
     * delegates give equal hashes whatever their kind.
     */
    override fun hashCode(): Int {
        return when(kind){
            0 -> (callback as CursorCallback).hashCode()
            1 -> (callback as ApplicationListLoadCallback).hashCode()
            2 -> (callback as SearchResultCallback).hashCode()
            3 -> (callback as SearchResultCallback).hashCode()
            4 -> (callback as ResultCallback).hashCode()
            5 -> (callback as ResultCallback).hashCode()
            else -> (callback as ResultCallback).hashCode()
        }
    }

}
