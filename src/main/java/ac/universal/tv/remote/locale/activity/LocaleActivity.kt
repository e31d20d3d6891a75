/*
 * Shows the language-choice screen. onCreate binds the layout's views, loads the locale list from
 * CallbackHolder with the stored choice moved to the front, and on a first visit fills or requests
 * a native ad. The save button calls navigateNext. navigateNext stores the skip flag and
 * selectedLocale, then launches the screen chosen by createNextIntent. Depending on subscription
 * state, a remote flag and whether a time-based interstitial exists, it may also stack a premium
 * offer and an ad screen with that launch, and it finishes.
 */
package ac.universal.tv.remote.locale.activity

import A8.LocaleBinding
import logging.AppLogger
import M.CallbackHolder
import app.remote.dispatch.AppPrefs
import ac.universal.tv.remote.R
import c.InterAdIntentFactory
import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.decoration.corners.DynamicCornerFrameLayout
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.M_2
import com.bradetro.line.adsmanager.ADUnitPlacements
import locale.LocaleAdapter
import app.ui.remote.BaseRemoteActivity

class LocaleActivity : BaseRemoteActivity() {

    private lateinit var binding: LocaleBinding
    private lateinit var recyclerView: RecyclerView
    lateinit var localeAdapter: LocaleAdapter
    /**
     * Starts empty and takes the stored language code in onCreate; navigateNext writes whatever it
     * holds back to preferences.
     */
    var selectedLocale = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        AppPrefs.prefs!!.edit().putInt("corner_radius", 54).apply()
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_color)

        // Bind the layout's views; a missing one fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_locale, null, false)
        // missingId is advanced before each lookup. When a lookup yields null, the exception at
        // the end names the view that failed instead of a generic error.
        var missingId = R.id.native_ad_container
        val boundBinding: LocaleBinding? = run bind@{
            val nativeAdContainer = (a_2.s(view, R.id.native_ad_container) as FrameLayout?) ?: return@bind null
            missingId = R.id.dynamic_corner_layout
            (a_2.s(view, R.id.dynamic_corner_layout) as DynamicCornerFrameLayout?) ?: return@bind null
            missingId = R.id.tv_save
            val tvSave = (a_2.s(view, R.id.tv_save) as ImageView?) ?: return@bind null
            missingId = R.id.cl_header
            (a_2.s(view, R.id.cl_header) as ConstraintLayout?) ?: return@bind null
            missingId = R.id.iv_skip
            val ivSkip = (a_2.s(view, R.id.iv_skip) as TextView?) ?: return@bind null
            missingId = R.id.tv_title
            (a_2.s(view, R.id.tv_title) as TextView?) ?: return@bind null
            missingId = R.id.rv_locales
            val rvLocales = (a_2.s(view, R.id.rv_locales) as RecyclerView?) ?: return@bind null
            // Only five views are kept in the binding; the lookups for the corner layout, header
            // and title only check that those views exist.
            LocaleBinding(view as ConstraintLayout, nativeAdContainer, tvSave, ivSkip, rvLocales)
        }
        // Any null from the block means the layout lacks a required view, and the screen cannot
        // work without it, so creation stops here.
        if (boundBinding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = boundBinding
        setContentView(view)

        val locales = CallbackHolder.locales
        val fullLocales = locales

        // The skip text is hidden once navigateNext has run before, because that sets
        // skip_locale_screen to true.
        binding.ivSkip.isVisible = !AppPrefs.prefs!!.getBoolean("skip_locale_screen", false)

        recyclerView = binding.rvLocales
        recyclerView.setHasFixedSize(true)


        // A missing key yields "default". Only a stored null leaves selectedLocale as the empty
        // string.
        val item = AppPrefs.prefs!!.getString("selected_language_code", "default")
        if (item != null) {
            selectedLocale = item
        }
        localeAdapter = LocaleAdapter(item)
        localeAdapter.activity = this
        recyclerView.adapter = localeAdapter

        // Show the selected locale first in the list
        localeAdapter.locales = ArrayList(fullLocales)
        // This reorders the ArrayList copy, so CallbackHolder.locales keeps its own order. For
        // example, a match at index 3 moves to index 0 and entries 0–2 shift to 1–3. With no
        // match, the order is unchanged.
        val selectedIndex = localeAdapter.locales.indexOfFirst { it.localeCode == localeAdapter.selectedLocaleCode }
        if (selectedIndex != -1) {
            val selected = localeAdapter.locales.removeAt(selectedIndex)
            localeAdapter.locales.add(0, selected)
        }
        localeAdapter.notifyDataSetChanged()


        binding.tvSave.setOnClickListener {
            navigateNext()
        }


        // Ads are shown only before the screen has been completed once.
        if (!AppPrefs.prefs!!.getBoolean("skip_locale_screen", false)) {
            if (remoteApplication.languageNativeAd != null) {
                val logger = AppLogger.logger
                logger.setTag("LanguageScreen Native AD")
                logger.debug("Native Ad populating native")
                remoteApplication.languageNativeAd?.populate(this, R.layout.ad_unified, binding.nativeAdContainer)
            } else {
                val logger = AppLogger.logger
                logger.setTag("LanguageScreen Native AD")
                logger.debug("Native Ad null calling again")

                val nativeAdPair = remoteApplication.languageNativeAd
                val nativeAdContainer = binding.nativeAdContainer
                val adUnitType = ADUnitPlacements.MM_LANGUAGE_NATIVE_AD
                if (nativeAdPair != null) {
                    logger.debug("nativeAdLoad addCall loaded and displayed")
                    nativeAdPair.populate(this, R.layout.ad_unified, nativeAdContainer)
                } else {
                    logger.debug("nativeAdLoad addCall start if not loaded")
                    // A new language ad is requested only for non-subscribers and only when
                    // a_2.z("show_language_native_ad") is true, with empty callbacks for both
                    // outcomes.
                    if (!AppPrefs.prefs!!.getBoolean("is_subscribe", false)
                        && a_2.z("show_language_native_ad")
                    ) {
                        remoteApplication.showLanguageNativeAd(this, nativeAdContainer, adUnitType, {}, {})
                    }
                }
            }
        }

    }


    override fun updateUi() {


    }


    fun navigateNext() {
        // The skip flag and the chosen code are written before any navigation, so both persist
        // even though this activity finishes right after.
        AppPrefs.prefs!!.edit {
            putBoolean("skip_locale_screen", true)
        }
        AppPrefs.prefs!!.edit().putString("selected_language_code", selectedLocale).apply()

        val showSplashSubs = a_2.z("show_splash_subs_screen")

        // startActivities puts the last intent on top. For a non-subscriber with the premium flag
        // on and timeBaseInterAd set, the order is (direct, premium, inter): the ad screen appears
        // first, then the premium offer, then the next screen. Without the ad it is premium over
        // direct.
        if (!AppPrefs.prefs!!.getBoolean("is_subscribe", false)) { // not subscribed
            if (showSplashSubs) {
                createNextIntent().apply {
                    putExtra("isCommingFromSplash", true)
                    putExtra("isCommingFromSplashfirsttime", true)
                }.also { direct ->
                    InterAdIntentFactory.createInterAdIntent(this, 0).also { inter ->
                        val intent = Intent(this, PremiumActivity::class.java).apply {
                            putExtra("subs_type_key", 0)
                            putExtra("isFromSplashKey", false)
                        }
                        if (remoteApplication.timeBaseInterAd != null) {
                            startActivities(arrayOf(direct, intent, inter))
                        } else {
                            startActivities(arrayOf(direct, intent))
                        }
                    }
                }

            } else {
                createNextIntent().apply {
                    putExtra("isCommingFromSplash", true)
                    putExtra("isCommingFromSplashfirsttime", true)
                }.also { direct ->
                    InterAdIntentFactory.createInterAdIntent(this, 0).also { inter ->
                        if(remoteApplication.timeBaseInterAd != null) {
                            startActivities(arrayOf(direct,inter))
                        }else{
                            startActivity(direct)
                        }
                    }
                }
            }

        } else { // subscribed
            // Subscribers go straight to the next screen, with no premium offer or interstitial.
            createNextIntent().apply {
                putExtra("isCommingFromSplash", true)
                putExtra("isCommingFromSplashfirsttime", true)
            }.also { direct ->
                startActivity(direct)
            }
        }

        // Finishing removes this screen from the back stack, so pressing back from the launched
        // screens does not return here.
        finish()
    }

    /**
     * The first-launch extras are added by the caller. The first-time-user flag is cleared only on
     * the RemoteActivity path, when M_2.C(this) is false.
     */
    fun createNextIntent(): Intent {
        return if (M_2.C(this)) {
            Intent(this, SearchActivity::class.java)
        } else {
            if (isFirstTimeUser()) {
                setFirstTimeUserDone()
            }
            Intent(this, RemoteActivity::class.java)
        }
    }

}
