package components

/** Creates a component from the components it depends on. */
fun interface ComponentFactory {
    fun create(componentProvider: ComponentContainer): Any
}
