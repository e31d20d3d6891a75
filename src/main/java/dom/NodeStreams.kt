package dom

import java.util.stream.Stream
import org.jsoup.nodes.Element

/** Streams of the nodes under a root. */
object NodeStreams {
    /** The root and its descendants, in document order, that are of the given type. */
    @JvmStatic
    fun <T : Element> stream(root: Element, type: Class<T>): Stream<T> =
        root.allElements.stream().filter { type.isInstance(it) }.map { type.cast(it) }
}
