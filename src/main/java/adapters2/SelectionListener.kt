package adapters2

/**
 * Told after every change of the apps list's selection.
 */
interface SelectionListener {
    fun updateFavoriteIcon()
}
