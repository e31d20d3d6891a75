package components

/** Hands out the components registered under a qualified type. */
interface ComponentContainer {
    fun get(qualified: Qualified<*>): Any?
}
