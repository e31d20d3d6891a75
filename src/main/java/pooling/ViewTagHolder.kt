package pooling

/** Held in a view's tag: the listeners told when the view leaves its pooling container. */
class ViewTagHolder {
    val entries = ArrayList<Any>()
}
