package feedback

import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity

/** What runs once the feedback form is posted; kind 0 closes the feedback screen. */
class BindingInitializer(val kind: Int, val target: Any?, val activity: RemoteFeedbackActivity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
