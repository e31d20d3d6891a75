package functions

/** A callback without argument; a function type, so it can be passed to lazy and called as a function. */
fun interface ActionFunction : () -> Any?
