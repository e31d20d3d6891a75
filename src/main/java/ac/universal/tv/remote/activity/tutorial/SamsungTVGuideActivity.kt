/*
 * Shows a Samsung TV guide whose action button gets a SearchClickListener. When the default
 * locale's language is French, it rewrites four texts as bold spans.
 */
package ac.universal.tv.remote.activity.tutorial

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.AppUtils
import android.os.Bundle
import app.binding2.SamsungGuideBinding
import app.binding.ViewBindingFactory
import listeners.SearchClickListener
import app.ui.remote.BaseRemoteActivity
import java.util.Locale

class SamsungTVGuideActivity : BaseRemoteActivity() {
    override fun updateUi() {

    }

    /**
     * Created on first access, during setContentView.
     */
    private val binding by lazy(ViewBindingFactory(this, 27) as () -> SamsungGuideBinding)

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.system_bars_color)
        setContentView(binding.rootView)

        binding.actionButton.setOnClickListener(SearchClickListener(this, 15))

        val appLocale = Locale.getDefault()
        // Other languages keep the layout's texts. Each French string resource is passed to
        // makeBoldSpan with its own number pair, for example 0 and 7 for the first text.
        if (appLocale.language == "fr") { // French translation
            binding.textView.text =
                AppUtils.makeBoldSpan(this, R.string.turn_on_your_samsung_smart_tv, 0, 7)
            binding.textView1.text =
                AppUtils.makeBoldSpan(this, R.string.on_your_samsung_tv_go_home_settings, 40, 49)
            binding.textView2.text =
                AppUtils.makeBoldSpan(this, R.string.and_then_press_the_settings_gear_icon, 21, 30)
            binding.textView3.text =
                AppUtils.makeBoldSpan(this, R.string.go_to_connection_menu_edit_devices, 0, 13)
        }
    }
}
