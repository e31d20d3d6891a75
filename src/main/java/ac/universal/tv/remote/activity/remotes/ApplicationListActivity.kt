/*
 * Shows a two-column grid of apps the user can select, and stores the selection through
 * AttachmentViewModel when the screen is left. onCreate picks the item list by remote type. For a
 * Samsung TV it keeps only the apps the TV reports that also appear in AppsLists.settingsItems;
 * for other remotes it uses AppsLists.apps. Once the list is in place, the stored selection
 * observed from the view model is applied to the adapter, and updateFavoriteIcon sets the
 * select-all button to match. The system back and the on-screen back both go through
 * onBackPressed, which saves the selected items while selection mode is on and then calls the base
 * back handling.
 */
package ac.universal.tv.remote.activity.remotes

import ac.universal.tv.remote.R
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.viewmodel.AppsLists
import ac.universal.tv.remote.viewmodel.AppsListModel
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentViewModel
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.RecyclerScreenBinding
import app.remote2.RemoteState
import adapters2.AppsListAdapter
import adapters2.SelectionListener
import app.ui.remote.BaseRemoteActivity
import kotlinx.coroutines.launch

class ApplicationListActivity : BaseRemoteActivity(), SelectionListener {
    override fun updateUi() {

    }

    /** -------------------- Primary instances-------------------- **/
    val adapter by lazy { AppsListAdapter(this@ApplicationListActivity) }
    /**
     * Both lists are read once, when the activity object is built. savedApps comes from the same
     * source that the Samsung branch matches names against.
     */
    private val defaultApps = AppsLists.apps
    private val savedApps = AppsLists.settingsItems
    /**
     * Built on first access, which is the setContentView call in onCreate, so no view is touched
     * before then.
     */
    val binding by lazy(ApplicationListProvider(this, 1) as () -> RecyclerScreenBinding)

    /** -------------------- View model instances -------------------- **/
    private val viewModel: AttachmentViewModel by viewModels()

    /** -------------------- Variable instances -------------------- **/
    private var isFirstBack = true

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The image shows whether every item is selected: with 4 items and 4 selected it is the
     * select-all image, and with 2 of 4 it is the unselect-all image. With nothing selected
     * neither branch runs, so the button's visibility and image stay as they were. The click
     * listener is set again on every call.
     */
    override fun updateFavoriteIcon() {
        if (adapter.selectedPositions.isNotEmpty()) {
            if (adapter.items.size == adapter.getSelectedItems().size) {
                binding.rippleButton1.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_favourite_select_all)
                }
            } else {
                binding.rippleButton1.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_favourite_unselect_all)
                }
            }
        }

        // Each tap selects every item, or clears the selection when all are selected.
        binding.rippleButton1.setOnClickListener(ApplicationListClickListener(this, 0))
    }

    /**
     * Turns each model into an Attachment.Data for the view model. Every entry gets 0L as its
     * first value, a null icon becomes an empty string, and the other fields are copied unchanged.
     */
    private fun saveApps(list: ArrayList<AppsListModel>) {
        val selectedApps = list.map { model ->
            Attachment.Data(
                0L,
                model.icon ?: "",
                model.color,
                model.appName,
                model.appCase,
                model.indexId,
                model.lastClickedTime
            )
        }

        viewModel.saveAppList(selectedApps)
    }

    /**
     * Saving happens only while the adapter's selection mode is on. A nonempty selection is always
     * saved and clears isFirstBack. An empty selection is saved only if no nonempty selection has
     * been saved yet in this activity, so it is not written on a later back press after one was.
     */
    override fun onBackPressed() {
        if (adapter.selectionEnabled) {
            if (adapter.selectedPositions.isNotEmpty()) {
                val list = adapter.getSelectedItems()
                isFirstBack = false
                saveApps(list)
            } else {
                if (isFirstBack) {
                    saveApps(adapter.getSelectedItems())
                }
            }
        }
        // The base back handling runs after any saving, in every case.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.system_bars_color)
        setContentView(binding.rootView)

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter

        val state = RemoteState.getInstance(this)
        // A Samsung remote that exists and reports apps gets a list built from that report. A
        // missing remote or an empty report falls back to savedApps, and every other remote type
        // uses defaultApps.
        if (state.remoteType == RemoteType.SAMSUNG_TV) {
            val samsungRemote = state.samsungRemote
            if (samsungRemote == null || samsungRemote.getAppsList().isNullOrEmpty()) {
                adapter.items = savedApps
            } else {
                adapter.items = arrayListOf()
                // Names match ignoring case, so a TV app named "MUSIC" pairs with a settings entry
                // "Music". TV apps with no match are dropped. Each kept entry copies the settings
                // item's fields but stamps lastClickedTime with the current time.
                samsungRemote.getAppsList().forEach { samsungApp ->
                    val matchingApp = AppsLists.settingsItems.find {
                        it.appName.equals(
                            samsungApp.appName,
                            ignoreCase = true
                        )
                    }
                    matchingApp?.let {
                        val app = AppsListModel(
                            appName = it.appName,
                            icon = it.icon,
                            color = it.color,
                            appCase = it.appCase,
                            indexId = it.indexId,
                            lastClickedTime = System.currentTimeMillis()
                        )
                        adapter.items.add(app)
                    }
                }
            }
        } else {
            adapter.items = defaultApps
        }

        // Called only after items are set, because it compares the selection against the item
        // count.
        updateFavoriteIcon()

        // The on-screen back takes the same route as the system back, which saves the picks.
        binding.rippleButton.setOnClickListener {
            onBackPressed()
        }

        // Every list the view model emits is applied by passing each saved item's specialId to
        // toggleSelection. If observeAppList returns null, nothing is observed.
        lifecycleScope.launch {
            viewModel.observeAppList()?.observe(this@ApplicationListActivity) { list ->
                for (item in list) {
                    adapter.toggleSelection(item.specialId)
                }
            }
        }
    }
}
