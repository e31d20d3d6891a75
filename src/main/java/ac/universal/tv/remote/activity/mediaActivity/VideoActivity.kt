/*
 * Presents videos in a two-tab pager (all videos and albums) with search, cast, back and grid/list
 * controls, built like PhotoActivity but with its own preference key and codes. onCreate runs
 * setContentView before anything else touches binding and assigns searchView before registering
 * listeners. It also starts a coroutine that appends loaded items to videoList. Buttons get
 * VideoClickListener instances that share this activity and differ only by action code. Keywords
 * go through SearchKeywordListener's fallback branch and are cleared by onBackPressed.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.fragments.mediafragment.videofragment.AllVideosFragment
import ac.universal.tv.remote.fragments.mediafragment.videofragment.VideoAlbumFragment
import ac.universal.tv.remote.searchView.SearchView
import adapter.FragmentTabAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.datastore.preferences.a_2
import androidx.datastore.preferences.protobuf.W0_2
import androidx.datastore.preferences.protobuf.u
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivityVideoBinding
import app.callback.ActivityCallbackDispatcher
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import com.bradetro.line.adsmanager.ADUnitPlacements
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoActivity : BaseRemoteActivity() {
    /**
     * Assigned from binding.searchView in onCreate. onBackPressed clears its keywords, so it must
     * be set before then.
     */
    lateinit var searchView: SearchView
    val binding: ActivityVideoBinding by lazy {
        ActivityVideoBinding.inflate(layoutInflater)
    }
    val searchAdapter: FragmentTabAdapter by lazy { FragmentTabAdapter(this) }
    var gridLayout: Boolean = true
    /**
     * Empty until the loader callback fires, and each batch is appended.
     */
    val videoList: ArrayList<Any> = ArrayList()

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun updateUi() {
        // miniControlCard is nullable, and let skips hiding it when it is null.
        miniControlCard?.let { it.visibility = View.GONE }
        binding.castButton.setImageResource(R.drawable.ic_cast)
    }
    /**
     * The first press with search open hides it, restores titleLayout and empties both the saved
     * EDIT_TEXT_VALUE and the view. The next press leaves.
     */
    override fun onBackPressed() {
        if (binding.searchView.isVisible) {
            binding.searchView.visibility = View.GONE
            binding.titleLayout.visibility = View.VISIBLE
            AppPrefs.preferences.edit().putString("EDIT_TEXT_VALUE", "").apply()
            searchView.setKeywords("")
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.blueBlack)
        setContentView(binding.root)
        // A value of 1 shows a native ad in adContainer and 2 a banner in bannerContainer;
        // anything else shows none.
        when (a_2.y()) {
            1 -> {
                showAdBanner(this, binding.adContainer, ADUnitPlacements.MM_MEDIA_NATIVE_AD, "media_native_ad")
            }

            2 -> {
                loadBanner(binding.bannerContainer, getString(R.string.MM_MEDIA_NATIVE_AD), null)
            }
        }
        // Load media asynchronously
        lifecycleScope.launch(Dispatchers.Main) {
            W0_2.u(this@VideoActivity, "videos") { videoList.addAll(it) }
        }
        searchView = binding.searchView
        initMiniControlView(binding.root)
        // Set up ViewPager with tabs
        searchAdapter.setFragments(
            tabLists = arrayListOf<Fragment>().apply {
                // Insertion order sets tab positions: index 0 is all videos and 1 is albums,
                // matched by title index.
                add(AllVideosFragment())
                add(VideoAlbumFragment())
            },
            tabTitles = arrayListOf<String>().apply {
                add(getString(R.string.all_videos))
                add(getString(R.string.albums))
            })

        binding.viewPager.adapter = searchAdapter
        // A limit of 2 keeps both tabs alive off-screen.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.requestTransparentRegion(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(ActivityCallbackDispatcher(this, 5))

        // Set up tab selection listener
        binding.viewPager.setUserInputEnabled(true)
        binding.tabBar.setOnItemSelectedListener(VideoPageSelector(this, 1))

        // Load layout preference
        gridLayout = AppPrefs.preferences.getBoolean("LAYOUT_MANAGER_GRID", true)
        // Uses the key LAYOUT_MANAGER_GRID with a default of grid. For example, an absent key
        // gives true and the ic_grid_layout icon.
        binding.layoutToggle.setImageResource(if (gridLayout) R.drawable.ic_grid_layout else R.drawable.ic_list_grid)

        // Set up click listeners
        binding.layoutToggle.setOnClickListener(VideoClickListener(this, 3))
        // These codes differ from PhotoActivity's: here search is 0 and cast is 1.
        binding.searchButton.setOnClickListener(VideoClickListener(this, 0))
        binding.castButton.setOnClickListener(VideoClickListener(this, 1))
        binding.backButton.setOnClickListener(VideoClickListener(this, 2))
        // Code 4 falls to SearchKeywordListener's else branch, which casts to VideoActivity.
        searchView.setSearchViewEventListener(SearchKeywordListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the cast icon matches the current connection.
        if (connectionManager.isConnected()) binding.castButton.setImageResource(R.drawable.ic_cast_connected) else updateUi()
        showMiniController()
    }
}
