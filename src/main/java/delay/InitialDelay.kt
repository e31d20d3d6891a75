package delay

/** How long after the app's first start the app-open ad stays off; NONE shows it from the first start. */
class InitialDelay(val millis: Long) {
    companion object {
        @JvmField
        val NONE = InitialDelay(0)
    }
}
