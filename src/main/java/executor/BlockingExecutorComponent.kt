package executor

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.F_2
import qualifiers.Blocking
import app.text.ActivityViews
import java.util.concurrent.Executor

object BlockingExecutorComponent : ComponentFactory {
    override fun create(componentProvider: ActivityViews): Any {
        // The cast throws if whatever is registered under the Blocking qualifier is not an
        // Executor.
        val executor =
            componentProvider.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
        return F_2.m(executor)
    }
}
