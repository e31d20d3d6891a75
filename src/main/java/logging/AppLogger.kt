package logging

/**
 * TEMP foundation (minimal copy for issue 5; the foundation helper owns it). Entry point for logging. Every message goes to [logger], which hands it on to each logger in
 * [loggers]; with none added, messages are dropped.
 */
object AppLogger {
    @JvmField
    val loggers: MutableList<AbstractLogger> = ArrayList()

    @JvmField
    val logger = CompositeLogger()

    // The same composite under the other names the callers use.
    @JvmField
    val log = logger

    @JvmField
    val instance = logger

    @JvmField
    val composite = logger

    @JvmStatic
    fun log(message: String) = logger.debug(message)

    @JvmStatic
    fun d(message: String?, vararg args: Any) = logger.debug(message, *args)

    @JvmStatic
    fun d(e: Throwable?, message: String?, vararg args: Any) = logger.error(e, message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any) = logger.debug(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any) = logger.info(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any) = logger.info(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any) = logger.warn(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any) = logger.error(message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any) = logger.error(message, *args)

    @JvmStatic
    fun exception(e: Throwable?, message: String?, vararg args: Any) = logger.error(e, message, *args)
}
