/*
 * Forwards a tapped brand name to IRBrandActivity.openTutorial as a function object.
 */
package ac.universal.tv.remote.activity.irremote

class BrandClickHandler(val activity: IRBrandActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.openTutorial(name)
    }
}
