package app.startup

import functions.ActionFunction
import functions.ResultCallback

/** Tells the back-press caller whether its interstitial loaded: kind 0 true, any other kind false. */
class InterAdResultCallback(val kind: Int, val callback: ResultCallback?) : ActionFunction {
    override fun invoke(): Any? = callback?.invoke(kind == 0)
}
