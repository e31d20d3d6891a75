/*
 * Shows an Android TV remote tutorial whose two buttons get BackPressClickListener handlers. When
 * the default locale's language is French, it swaps two texts for bold spans.
 */
package ac.universal.tv.remote.activity.tutorial

import ac.universal.tv.remote.R
import ac.universal.tv.remote.utils.AppUtils
import android.os.Bundle
import app.binding2.ButtonCardBinding
import app.binding.ViewBindingFactory
import app.ui.remote.BaseRemoteActivity
import java.util.Locale
import ui.clicks.BackPressClickListener

class AndroidTVRemote : BaseRemoteActivity() {
    override fun updateUi() {

    }

    /**
     * Created on first access, during setContentView in onCreate.
     */
    private val binding by lazy(ViewBindingFactory(this, 24) as () -> ButtonCardBinding)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.system_bars_color)
        setContentView(binding.rootView)

        binding.rippleButton.setOnClickListener(BackPressClickListener(this, 0))
        binding.actionButton.setOnClickListener(BackPressClickListener(this, 1))

        val appLocale = Locale.getDefault()
        // The language is read from the default locale each time the screen is created, and other
        // languages keep the layout's own texts. Each French string resource goes to makeBoldSpan
        // with its own number pair.
        if (appLocale.language == "fr") { // French translation
            binding.textView.text =
                AppUtils.makeBoldSpan(this, R.string.turn_on_your_android_tv_remote, 22, 49)
            binding.textView1.text =
                AppUtils.makeBoldSpan(this, R.string.on_your_android_tv_choose_settings_system, 55, 64)
        }
    }
}
