package logging

/**
 * The shared logger under the name MultiCallback calls it by.
 */
class Logger {
    fun log(message: String) {
        AppLogger.log(message)
    }

    companion object {
        @JvmField
        val instance = Logger()
    }
}
