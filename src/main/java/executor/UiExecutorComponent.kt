package executor

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.F_2
import qualifiers.UiThread
import app.text.ActivityViews
import java.util.concurrent.Executor

object UiExecutorComponent : ComponentFactory {
    override fun create(componentProvider: ActivityViews): Any {
        // The cast throws if whatever is registered under the UiThread qualifier is not an
        // Executor.
        val executor =
            componentProvider.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        return F_2.m(executor)
    }
}
