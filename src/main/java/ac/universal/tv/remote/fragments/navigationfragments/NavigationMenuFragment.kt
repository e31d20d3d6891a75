/*
 * Shows the app's menu screen. Its view comes from a lazily created binding, each card is wired to
 * a NavigationClickListener with a fixed mode, and the app version and selected language are
 * filled in. The visibility of the rate and premium items is read from AppPrefs when the view is
 * created and again on every resume. A change made on another screen therefore shows up on return.
 * A preference change under the rating count key hides the rate item at once.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.R
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.NavigationMenuBinding
import M.CallbackHolder as LocaleCatalog
import app.remote.dispatch.AppPrefs
import app.remote.ui.RemoteControlFragment

class NavigationMenuFragment : RemoteControlFragment() {
    /**
     * Built on first access by ViewBindingFactory with argument 5 and cast to
     * NavigationMenuBinding. Being lazy on the fragment, the same binding and root are reused if
     * the view is created again.
     */
    val binding: NavigationMenuBinding by lazy(ViewBindingFactory(5, this) as () -> NavigationMenuBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onResume() {
        super.onResume()
        // The stored launch count is compared with 0. An unset count defaults to 0, and 0 >= 0
        // makes the item visible, so only a negative stored value hides it.
        binding.rateUsAction.visibility =
            if (AppPrefs.prefs.getInt("launch_count", 0)
                >= 0
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The premium card is hidden once is_subscribe is true; an unset value defaults to false,
        // so the card shows.
        binding.premiumCard.visibility =
            if (AppPrefs.prefs.getBoolean(
                    "is_subscribe",
                    false
                )
            ) View.GONE else View.VISIBLE
    }

    companion object {
    }

    /**
     * Only the rating count key acts here. The item stays hidden until the next onResume sets its
     * visibility again.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "rating_dialouge_show_count") {
            binding.rateUsAction.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rateUsAction.visibility =
            if (AppPrefs.prefs.getInt("launch_count", 0)
                >= 0
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.premiumCard.visibility =
            if (AppPrefs.prefs.getBoolean(
                    "is_subscribe",
                    false
                )
            ) View.GONE else View.VISIBLE

        // These mode numbers must match the cases in NavigationClickListener.onClick: 0 locale, 1
        // premium, 2 rating, 3 feedback, 4 terms, 5 share, 6 privacy.
        binding.localeCard.setOnClickListener(NavigationClickListener(0, this))
        binding.premiumCard.setOnClickListener(NavigationClickListener(1, this))
        binding.rateUsAction.setOnClickListener(NavigationClickListener(2, this))
        binding.feedbackCard.setOnClickListener(NavigationClickListener(3, this))
        binding.termsCard.setOnClickListener(NavigationClickListener(4, this))
        binding.shareCard.setOnClickListener(NavigationClickListener(5, this))
        binding.privacyCard.setOnClickListener(NavigationClickListener(6, this))

        // With no context, the safe calls stop before requireContext is reached and version is
        // null, so the label is followed by the text null.
        val version = context?.packageManager?.getPackageInfo(requireContext().packageName, 0)?.versionName
        binding.versionText.text = "${getString(R.string.version)} $version"
        // The stored code is compared against each catalog entry; an unset preference compares as
        // default, and no match leaves selectedLang null.
        var selectedLang = LocaleCatalog.locales.firstOrNull {
            it.localeCode == AppPrefs.prefs.getString("selected_language_code", "default")
        }

        // Both a System Language entry and a missing match show the localized default string; any
        // other entry shows its own language name.
        if (selectedLang?.language == "System Language"){
            binding.languageText.text = getString(R.string.system_language_default)
        }else{
            binding.languageText.text = selectedLang?.language?:getString(R.string.system_language_default)
        }
    }
}
