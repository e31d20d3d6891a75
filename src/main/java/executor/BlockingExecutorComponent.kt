/*
 * Fetches the Executor registered under the Blocking qualifier from the container and returns it
 * adapted as a coroutine dispatcher, failing at the cast if the entry is not an Executor.
 */
package executor

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Blocking
import components.ComponentContainer
import java.util.concurrent.Executor

object BlockingExecutorComponent : ComponentFactory {
    override fun create(componentProvider: ComponentContainer): Any {
        val executor =
            componentProvider.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
        return executor.asCoroutineDispatcher()
    }
}
