package feedback

import android.app.Activity

/** What runs once the feedback form is posted; kind 0 closes the feedback screen. */
class BindingInitializer(val kind: Int, val target: Any?, val activity: Activity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
