package components

/** A type together with the annotation that qualifies it, e.g. an Executor marked @Background. */
class Qualified<T>(val qualifier: Class<out Annotation>, val type: Class<T>) {
    override fun equals(other: Any?): Boolean =
        other is Qualified<*> && qualifier == other.qualifier && type == other.type

    override fun hashCode(): Int = 31 * qualifier.hashCode() + type.hashCode()

    override fun toString(): String = "@" + qualifier.name + " " + type.name
}
