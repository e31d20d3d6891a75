/*
 * Shows a three-page audio browser (songs, albums, artists) in a ViewPager2 kept in step with a
 * bottom bar, plus a search field, a cast connect button and an ad slot. onCreate builds the pages
 * and wires every listener, and onResume chooses the connect icon from connectionManager and shows
 * the mini controller. Typed keywords go to saveKeywords, which stores them under the
 * EDIT_TEXT_VALUE preference.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioAlbumFragment
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioArtistFragment
import ac.universal.tv.remote.fragments.mediafragment.audioFragments.AudioListFragment
import ac.universal.tv.remote.searchView.SearchView
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.a_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import com.bradetro.line.adsmanager.ADUnitPlacements
import app.binding2.MainPagerBinding
import logging.AppLogger
import pager.FragmentTabAdapter

class AudioActivity : BaseRemoteActivity() {
    val binding by lazy(AudioActivityBindingFactory(this, 0) as () -> MainPagerBinding)
    private val pagerAdapter by lazy { FragmentTabAdapter(this) }
    lateinit var searchView: SearchView


    /**
     * Disconnected state: hides the mini control card and shows the connect icon. onResume calls
     * this whenever no device is connected.
     */
    override fun updateUi() {
        miniControlCard?.visibility = View.GONE
        binding.rippleButton1.setImageResource(R.drawable.mode_cast_connect_24)
    }

    override fun onBackPressed() {
        // While the search field is open, back closes it instead of leaving the screen: the title
        // comes back, the stored keyword is reset to an empty string and the search view is
        // cleared.
        if (binding.searchView.visibility == View.VISIBLE) {
            binding.searchView.visibility =View.GONE
            binding.textView.visibility =View.VISIBLE
            AppPrefs.prefs!!.edit().putString("EDIT_TEXT_VALUE", "").apply()
            searchView.setKeywords("")
        } else {
            super.onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.background_color)
        setContentView(binding.root)
        // The value from a_2.y() picks the ad: 1 loads a native ad into cornerLayout, 2 loads a
        // banner, and any other value leaves the slot empty.
        when (a_2.y()){
            1->{
                AppLogger.tag("AudioScreen Native AD")
                AppLogger.d("Native Ad loading call")
                 loadAdIntoLayout(
                     binding.cornerLayout, ADUnitPlacements.MM_MEDIA_NATIVE_AD, "media_native_ad",
                     {},
                     {}
                 )}
            2 ->{
                AppLogger.tag("AudioScreen Banner AD")
                AppLogger.d("Banner Ad loading call")
                 loadBanner(binding.cornerLayout, getString(R.string.BANNER_AD_UNIT_ID)) {}
             }
            else ->{}
        }
        searchView = binding.searchView
        initMiniControlView(binding.root)
        // Fragments and titles are paired by index, and these are the indices the pager and bottom
        // bar exchange below, so both lists must keep the same length and order.
        pagerAdapter.setFragments(
            arrayListOf<Fragment>(AudioListFragment(), AudioAlbumFragment(), AudioArtistFragment()), arrayListOf(
                getString(R.string.local_song),
                getString(R.string.albums),
                getString(R.string.artist)
            )
        )
        binding.viewPager.adapter = pagerAdapter
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both
        // lie within two positions.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.requestTransparentRegion(binding.viewPager)
        // Moves the bottom bar to the page the user swiped to. The bottom bar listener below does
        // the reverse.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.bottomBar.itemActiveIndex = position
            }
        })
        binding.viewPager.isUserInputEnabled = true
        binding.bottomBar.onItemSelectedListener = { position ->
            binding.viewPager.setCurrentItem(position, true)
        }
        binding.rippleButton.setOnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE

        }
        binding.rippleButton2.setOnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE

        }
        searchView.setSearchViewEventListener { keyword ->
            saveKeywords(keyword)
        }
        binding.rippleButton1.setOnClickListener {
            connectOrDisconnect(false)
        }

    }

    override fun onResume() {
        super.onResume()
        if (connectionManager.isConnected()) {
            binding.rippleButton1.setImageResource(R.drawable.cast_connected_24)
        } else {
            updateUi()
        }
        showMiniController()

    }
    companion object {
        const val INITIAL_VALUE = 0
    }

}
