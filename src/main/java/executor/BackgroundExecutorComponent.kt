package executor

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.F_2
import qualifiers.Background
import app.text.ActivityViews
import java.util.concurrent.Executor

object BackgroundExecutorComponent : ComponentFactory {
    override fun create(componentProvider: ActivityViews): Any {
        // The cast throws if whatever is registered under the Background qualifier is not an
        // Executor.
        val executor =
            componentProvider.get(Qualified(Background::class.java, Executor::class.java)) as Executor
        return F_2.m(executor)
    }
}
