package roku

/**
 * The Roku screens' side of a request's outcome (the remote screen's power-mode answer).
 */
interface RequestCallback {
    fun onSuccess(o: Any?)

    fun onError(e: Exception)
}
