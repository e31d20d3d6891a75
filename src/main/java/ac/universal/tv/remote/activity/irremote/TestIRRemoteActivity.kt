/*
 * Hosts a test IR remote screen. It inflates a view binding, then picks a brand-specific code set
 * from the launching intent. onCreate builds transmitter first and derives genericIRCodes from it,
 * so both fields are null until then. The click extension functions in this package read these two
 * fields and skip sending while transmitter is null.
 */
package ac.universal.tv.remote.activity.irremote

import ac.universal.tv.remote.irtransmitter.GenericIRCodes
import ac.universal.tv.remote.irtransmitter.IRTransmitter
import ac.universal.tv.remote.irtransmitter.irlibrary.LGIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.PanasonicIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.SamsungIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.SonyIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.TCLIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.ToshibaIRCodes

import android.os.Bundle
import android.view.View

import app.ui.remote.BaseRemoteActivity
import app.binding2.TestIRRemoteBinding

class TestIRRemoteActivity : BaseRemoteActivity() {

    var transmitter: IRTransmitter? = null
    var genericIRCodes: GenericIRCodes? = null

    /**
     * Built on first access through the factory, which happens at the setContentView call in
     * onCreate.
     */
    val binding by lazy(TestIRRemoteBindingFactory(this, 1) as () -> TestIRRemoteBinding)

    companion object {
        const val DEFAULT_BRAND_INDEX = 0
    }

    /**
     * Read lazily from the launching intent, and null when the extra is absent.
     */
    val brand by lazy {
        intent.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA")
    }

    /**
     * Does no UI refresh for this screen.
     */
    override fun updateUi() {

    }

    /**
     * Shows the info panel and hides the controls panel when the info panel is gone.
     */
    fun showInfoPanel() {
        binding.apply {
            // Acts only when the guide card is GONE. A visible or INVISIBLE guide card leaves both
            // cards unchanged.
            if (guideCard.visibility == View.GONE) {
                guideCard.visibility = View.VISIBLE
                warningCard.visibility = View.GONE
            }
        }
    }

    override fun shouldListenConnectivity(): Boolean = false

    override fun onBackPressed() {
        handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Create IRTransmitter based on brand
        transmitter = when (brand.toString()) {
            "Samsung" -> IRTransmitter(this, SamsungIRCodes())
            "LG" -> IRTransmitter(this, LGIRCodes())
            "TCL" -> IRTransmitter(this, TCLIRCodes())
            "Sony" -> IRTransmitter(this, SonyIRCodes())
            "Panasonic" -> IRTransmitter(this, PanasonicIRCodes())
            "Toshiba" -> IRTransmitter(this, ToshibaIRCodes())
            else -> IRTransmitter(this, SamsungIRCodes()) // default to Samsung
        }

        // The when above assigns transmitter in every branch, so it is non-null here. For example,
        // a missing extra makes brand.toString() return "null", which falls through to the Samsung
        // default.
        genericIRCodes = transmitter!!.getGenericIRCodes()

        // Each of the nine buttons gets a fresh listener holding this activity and a distinct
        // integer from 0 to 8. The integers do not follow the order of the buttons.
        binding.powerButton.setOnClickListener(TestIRRemoteButtonListener(this, 1))
        binding.muteButton.setOnClickListener(TestIRRemoteButtonListener(this, 3))
        binding.menuButton.setOnClickListener(TestIRRemoteButtonListener(this, 0))
        binding.homeButton.setOnClickListener(TestIRRemoteButtonListener(this, 2))
        binding.volumeUpButton.setOnClickListener(TestIRRemoteButtonListener(this, 4))
        binding.volumeDownButton.setOnClickListener(TestIRRemoteButtonListener(this, 5))
        binding.channelUpButton.setOnClickListener(TestIRRemoteButtonListener(this, 6))
        binding.channelDownButton.setOnClickListener(TestIRRemoteButtonListener(this, 7))
        binding.backButton.setOnClickListener(TestIRRemoteButtonListener(this, 8))
    }
}
