/*
 * Fetches the Executor registered under the Lightweight qualifier from the container and returns
 * it wrapped as a coroutine dispatcher. The return type is Any, so callers must cast the result
 * themselves. A container entry that is not an Executor fails at the cast.
 */
package executor

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Lightweight
import components.ComponentContainer
import java.util.concurrent.Executor

/** Provides a coroutine dispatcher backed by the lightweight [Executor]. */
object LightweightExecutorComponent : ComponentFactory {
    override fun create(componentProvider: ComponentContainer): Any {
        val executor =
            componentProvider.get(
                Qualified(
                    Lightweight::class.java,
                    Executor::class.java
                )
            ) as Executor
        return executor.asCoroutineDispatcher()
    }
}
