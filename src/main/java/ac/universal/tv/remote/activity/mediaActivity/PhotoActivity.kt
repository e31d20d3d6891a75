/*
 * Presents media in a two-tab pager (all photos and albums) with search, cast, back and grid/list
 * controls. onCreate inflates the binding, may show an ad, and starts a coroutine that appends
 * loaded items to photoList. It then builds the pager and attaches listeners that each receive
 * this activity plus an integer code that selects their behavior. Search text is saved through
 * SearchKeywordListener code 3 and cleared again by onBackPressed. onResume refreshes the cast
 * icon from the connection state.
 */
package ac.universal.tv.remote.activity.mediaActivity

import ac.universal.tv.remote.R
import ac.universal.tv.remote.fragments.mediafragment.photofragment.AllPhotosFragment
import ac.universal.tv.remote.fragments.mediafragment.photofragment.PhotoAlbumFragment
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
import app.binding2.ActivityPhotoBinding
import app.callback.ActivityCallbackDispatcher
import app.remote.dispatch.AppPrefs
import app.ui.remote.BaseRemoteActivity
import com.bradetro.line.adsmanager.ADUnitPlacements
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoActivity : BaseRemoteActivity() {

    /**
     * Set from binding.searchView in onCreate. onBackPressed relies on it, so touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView
    val searchAdapter: FragmentTabAdapter by lazy { FragmentTabAdapter(this) }
    /**
     * Inflated lazily on first access, which is setContentView, so every later reference uses that
     * same view tree.
     */
    val binding: ActivityPhotoBinding by lazy { ActivityPhotoBinding.inflate(layoutInflater) }
    var gridLayout: Boolean = true
    /**
     * Stays empty until the loader callback delivers items, and each delivery is appended rather
     * than replacing earlier items.
     */
    val photoList: ArrayList<Any> = ArrayList()

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun updateUi() {
        miniControlCard?.visibility = View.GONE
        binding.castButton.setImageResource(R.drawable.ic_cast)
    }

    /**
     * While searching, back only hides the search bar, restores the title and clears the saved and
     * displayed keywords. A second press then leaves through super.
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

        // A result of 1 loads a native ad into adContainer and 2 loads a banner into
        // bannerContainer; any other value shows no ad.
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
            W0_2.u(this@PhotoActivity, "images") { photoList.addAll(it) }
        }
        searchView = binding.searchView
        initMiniControlView(binding.root)
        binding.viewPager.setUserInputEnabled(true)
        val tabLists = ArrayList<Fragment>()
        tabLists.add(AllPhotosFragment.newInstance())
        tabLists.add(PhotoAlbumFragment())

        val tabTitles = ArrayList<String>()
        tabTitles.add(getString(R.string.all_photos))
        tabTitles.add(getString(R.string.albums))

        // Fragments and titles pair by index: 0 is all photos and 1 is albums.
        searchAdapter.setFragments(tabLists, tabTitles)
        binding.viewPager.adapter = searchAdapter
        // A limit of 2 keeps both tabs alive while off-screen.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.requestTransparentRegion(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(ActivityCallbackDispatcher(this, 4))

        binding.tabBar.setOnItemSelectedListener(PhotoTabCallback(this, 1))
        // Defaults to grid when the key is absent, and the toggle icon is set to match.
        gridLayout = AppPrefs.preferences.getBoolean("LAYOUT_MANAGER_GRID_PHOTOS", true)
        if (gridLayout) binding.layoutToggle.setImageResource(R.drawable.ic_grid_layout) else binding.layoutToggle.setImageResource(R.drawable.ic_list_grid)

        // Each listener shares this activity and differs only by its action code.
        binding.layoutToggle.setOnClickListener(PhotoClickListener(this, 3))
        binding.castButton.setOnClickListener(PhotoClickListener(this, 0))
        binding.searchButton.setOnClickListener(PhotoClickListener(this, 1))
        binding.backButton.setOnClickListener(PhotoClickListener(this, 2))
        searchView.setSearchViewEventListener(SearchKeywordListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cast icon follows the current connection. When
        // disconnected, updateUi also hides the mini control card.
        if (connectionManager.isConnected()) binding.castButton.setImageResource(R.drawable.ic_cast_connected) else updateUi()
        showMiniController()
    }
}
