/*
 * IR remote screen. It picks a brand's IR code set from the brand name in the intent and sends
 * commands through IRTransmitter. Each remote button is wired to IRRemoteButtonListener with its
 * own integer code. A config value read at creation decides whether a native ad, a banner or
 * nothing fills the ad container. Back goes to RemoteActivity and closes the earlier screens.
 */
package ac.universal.tv.remote.activity.irremote

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bradetro.line.adsmanager.ADUnitPlacements
import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.irtransmitter.GenericIRCodes
import ac.universal.tv.remote.irtransmitter.IRCommand
import ac.universal.tv.remote.irtransmitter.IRTransmitter
import ac.universal.tv.remote.irtransmitter.irlibrary.LGIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.PanasonicIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.SamsungIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.SonyIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.TCLIRCodes
import ac.universal.tv.remote.irtransmitter.irlibrary.ToshibaIRCodes
import androidx.datastore.preferences.a_2
import app.ui.remote.BaseRemoteActivity
import app.binding2.IRRemoteBinding

class IRRemoteActivity : BaseRemoteActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Set only by setBrand; stays null until then, or if every call passed an empty name.
     */
    @JvmField var transmitter: IRTransmitter? = null
    /**
     * Taken from the transmitter at the end of setBrand, so it follows the last chosen brand.
     */
    @JvmField var genericIRCodes: GenericIRCodes? = null
    val binding: IRRemoteBinding by lazy(IRLazyInit(this, 1) as () -> IRRemoteBinding)

    override fun updateUi() {

    }

    // Initialize remote according to brand
    fun setBrand(brand: String) {
        // An empty name leaves both fields unchanged. A brand set earlier stays active; on a first
        // call nothing is set.
        if (brand.isEmpty()) {
            Log.e("IRRemoteActivity", "Brand name is null or empty")
            return
        }
        // Names without a dedicated code set, such as Sharp or Philips from the brand list, fall
        // back to Samsung codes.
        when (brand) {
            "Samsung" -> {
                transmitter = IRTransmitter(this, SamsungIRCodes())
            }
            "LG" -> {
                transmitter = IRTransmitter(this, LGIRCodes())
            }
            "TCL" -> {
                transmitter = IRTransmitter(this, TCLIRCodes())
            }
            "Sony" -> {
                transmitter = IRTransmitter(this, SonyIRCodes())
            }
            "Panasonic" -> {
                transmitter = IRTransmitter(this, PanasonicIRCodes())
            }
            "Toshiba" -> {
                transmitter = IRTransmitter(this, ToshibaIRCodes())
            }
            else -> {
                transmitter = IRTransmitter(this, SamsungIRCodes())
            }
        }
        genericIRCodes = transmitter?.genericIRCodes
    }

    /**
     * RemoteActivity is started before finishAffinity, so the task ends on the main remote screen
     * rather than the brand list.
     */
    override fun onBackPressed() {
        val intent = Intent(this, RemoteActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    fun sendMenuCommand() {
        // When no brand is set, genericIRCodes is null, so the command passed is null.
        // ensureTransmitter then loads the brand from the intent, and the next line reads the menu
        // code again from the new code set.
        ensureTransmitter(genericIRCodes?.getIRC_MENU())
        try {
            transmitter?.sendIR(genericIRCodes?.getIRC_MENU())
        } catch (e: IRTransmitter.NoIREmitterException) {
            e.printStackTrace()
        }
    }

    // Ensure transmitter has a brand set
    fun ensureTransmitter(command: IRCommand?) {
        // All three must be null before the brand is reloaded; any non-null value skips it. A
        // missing extra defaults to Samsung.
        if (transmitter == null && genericIRCodes == null && command == null) {
            setBrand(intent.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA") ?: "Samsung")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // 1 selects a native ad and 2 a banner; any other value leaves the container without an
        // ad.
        val remoteType = a_2.y()

        when(remoteType)
        {
            1 -> {
                showAdBanner(
                    this,
                    binding.adContainer,
                    ADUnitPlacements.MM_IR_REMOTE_CONTROLL_NATIVE_AD,
                    "search_native_ad",
                )
            }
            2 -> {
                loadBanner(
                    binding.adContainer,
                    getString(R.string.banner_floor_prince),
                    null,
                )
            }
        }




        // Set brand and update UI
        setBrand(
            intent.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA") ?: "Samsung"
        )
        // The raw extra is shown, so an unmatched brand such as Sharp displays its own name while
        // Samsung codes are used.
        binding.brandNameText.text =
            intent.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA") ?: "Samsung"

        // Set button click listeners
        binding.muteButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 4))
        // Each button gets a distinct code from 0 to 15. That code and this activity are all
        // IRRemoteButtonListener receives, so two buttons must not share a number.
        binding.settingsButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 14))
        binding.exitButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 15))
        binding.powerButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 7))
        binding.inputButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 11))
        binding.menuButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 12))
        binding.okButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 10))
        binding.upButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 5))
        binding.downButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 6))
        binding.leftButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 8))
        binding.rightButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 9))
        binding.volumeUpButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 2))
        binding.volumeDownButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 3))
        binding.channelUpButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE))
        binding.channelDownButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 1))
        binding.backButton.setOnClickListener(IRRemoteButtonListener(this, DEFAULT_STATE + 13))

    }

    /**
     * This screen returns false; the other screens in this document keep the base class's default.
     */
    override fun shouldListenConnectivity(): Boolean {

        return false
    }
}
