/*
 * Wires the control panel as a numeric keypad. Each digit text view, plus the clock view, gets a
 * ClickDispatcher built with 3, this fragment and a command string. Ten buttons get a
 * NavButtonClickListener with an index. No state is kept beyond the lazily inflated binding.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action.ClickDispatcher
import app.binding2.ControlPanelBinding
import app.remote.ui.RemoteControlFragment

class NumericPadFragment : RemoteControlFragment() {

    companion object {}

    private val binding by lazy {
        ControlPanelBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Commands are the digit strings "1" to "9", then "0"; clockText sends "TTX_MIX".
        binding.subtitleText.bindKey("1")
        binding.valueText.bindKey("2")
        binding.labelText.bindKey("3")
        binding.statusText.bindKey("4")
        binding.hintText.bindKey("5")
        binding.infoText.bindKey("6")
        binding.detailText.bindKey("7")
        binding.footerText.bindKey("8")
        binding.counterText.bindKey("9")
        binding.titleText.bindKey("0")
        binding.clockText.bindKey("TTX_MIX")

// Indices 0 to 9 each go to exactly one button.
binding.micButton.setOnClickListener(NavButtonClickListener(this,0))
binding.searchButton.setOnClickListener(NavButtonClickListener(this,1))
binding.powerButton.setOnClickListener(NavButtonClickListener(this,2))

        binding.menuButton.setOnClickListener(NavButtonClickListener(this,3))
        binding.channelDownButton.setOnClickListener(NavButtonClickListener(this,4))
        binding.muteButton.setOnClickListener(NavButtonClickListener(this,5))
        binding.backButton.setOnClickListener(NavButtonClickListener(this,6))
        binding.volumeButton.setOnClickListener(NavButtonClickListener(this,7))
        binding.settingsButton.setOnClickListener(NavButtonClickListener(this,8))




binding.channelUpButton.setOnClickListener(NavButtonClickListener(this,9))

    }

    /**
     * Inside this extension `this` is the TextView, so the fragment must be named with
     * this@NumericPadFragment.
     */
    private fun TextView.bindKey(command: String) {
        setOnClickListener(ClickDispatcher(3, this@NumericPadFragment, command))
    }
}
