package functions

/** A callback that takes one value; a function type, so a lambda can be passed for it. */
fun interface ResultCallback : (Any?) -> Any?
