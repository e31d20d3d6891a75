package base

/** An item-popup action with nothing to do on this screen: kind 5 is the photo list's queue item, photos have no queue. */
class MenuAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
