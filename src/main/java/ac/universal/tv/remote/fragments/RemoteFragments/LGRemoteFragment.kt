package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.activity.remotes.ApplicationListActivity
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentHeader
import ac.universal.tv.remote.viewmodel.AttachmentViewModel
import adapters2.AttachmentListener
import adapters2.AttachmentsAdapter
import app.remote.ui.RemoteControlFragment
import app.binding2.RecyclerControlBinding
import logging.AppLogger
import util.LaunchUtils

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl

import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Remote screen that drives the device held in settingsHolder through its ConnectSDK capabilities
 * and shows the saved app shortcuts in a list.
 */
class LGRemoteFragment : RemoteControlFragment(), AttachmentListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerControlBinding
    @JvmField
    var connectedDevice: ConnectableDevice? = null
    @JvmField
    var connecting = false
    @JvmField
    var volumeControl: VolumeControl? = null
    @JvmField
    var tvControl: TVControl? = null
    @JvmField
    var powerControl: PowerControl? = null
    @JvmField
    var keyControl: KeyControl? = null
    private var launcher: Launcher? = null
    @JvmField
    var externalInputControl: ExternalInputControl? = null
    private val viewModel: AttachmentViewModel by viewModels()
    @JvmField
    var initialized: Boolean = true
    /**
     * Created on first access with this fragment as its listener, and kept for the fragment's
     * life, across view recreation.
     */
    val adapter by lazy {
        AttachmentsAdapter(this)
    }

    override fun openApplicationList() {
        val intent = Intent(context, ApplicationListActivity::class.java)
        startActivity(intent)
    }

    override fun openApplication(app: Attachment.Data){
        // Lowercasing with Locale.ENGLISH keeps the match independent of the device language. Only
        // "youtube" and "netflix" send a launch request; any other name does nothing.
        when (app.applicationName.lowercase(Locale.ENGLISH)) {
            "youtube" -> {
                LaunchUtils.prepareLaunch(1)
                // A null launcher skips the call, and no listener is created.
                launcher?.launchYouTube("eRsGyueVLvQ", YoutubeLaunchListener(this))
            }
            "youtube tv" -> {}
            "google play" -> {}
            "netflix" -> {
                LaunchUtils.prepareLaunch(1)
                launcher?.launchNetflix("70217913", NetflixLaunchListener(this))
            }
            "peacock" -> {}
            "pluto" -> {}
            "prime video" -> {}
            "hbo max" -> {}
            "apple tv" -> {}
            "disney plus" -> {}
            "hulu tv" -> {}
            "tubi" -> {}
            "philo" -> {}
            "rakuten viki" -> {}
            "youtube kids" -> {}
            "vimeo" -> {}
            "youtube music" -> {}
            "spotify green" -> {}
        }
    }
    // The keyboard button: the text typed here goes into the text field open on the TV.
    private fun openKeyboard() {
        val textInput = connectedDevice?.getCapability(TextInputControl::class.java) ?: return broadcastNotConnected()
        val field = EditText(requireContext())
        AlertDialog.Builder(requireContext()).setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ -> textInput.sendText(field.text.toString()); textInput.sendEnter() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device and its capabilities are read once here, so a device change is picked up only
        // when the fragment is recreated.
        connectedDevice = settingsHolder.device
        AppLogger.log("LG TV Remote LGRemoteFragment onCreate:"+connectedDevice)
        // Any capability can remain null; every button calls through ?. and does nothing in that
        // case.
        if (connectedDevice != null) {
            volumeControl = connectedDevice?.getCapability(VolumeControl::class.java)
            powerControl = connectedDevice?.getCapability(PowerControl::class.java)
            externalInputControl = connectedDevice?.getCapability(ExternalInputControl::class.java)
            tvControl = connectedDevice?.getCapability(TVControl::class.java)
            keyControl = connectedDevice?.getCapability(KeyControl::class.java)
            launcher = connectedDevice?.getCapability(Launcher::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialize the ViewBinding for this fragment
        binding = RecyclerControlBinding.inflate(inflater, container)

        // Set up the RecyclerView with the adapter
        binding.recycler.adapter = adapter
        binding.sectionAndroidTv.visibility = View.GONE
        binding.sectionSamsung.visibility = View.GONE
        binding.rowPlayMute.visibility = View.GONE

        // The type is set before any rows bind, and notifyDataSetChanged rebinds rows that were
        // already shown.
        val remoteType = settingsHolder.remoteType
        adapter.remoteType = remoteType
        adapter.notifyDataSetChanged()

        // Launch a coroutine in the view lifecycle scope to observe the list of apps from the ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle ensures the block is executed only when the lifecycle is at least STARTED.
            // If the lifecycle moves to STOPPED, the coroutine is cancelled and re-launched when it returns to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null result from observeAppList leaves nothing observed.
                viewModel.observeAppList()?.observe(viewLifecycleOwner) { list ->
                    updateAppList(this@LGRemoteFragment, list)
                }
            }
        }

        // Set click listeners for the remote buttons
        binding.Power.setOnClickListener { powerControl?.powerOff(null) }
        binding.divList.setOnClickListener { openApplicationList() }
        binding.btnKeyboard.setOnClickListener { openKeyboard() }
        binding.divSearch.setOnClickListener { launcher?.launchBrowser(null, null) }
        binding.dpadUp.setOnClickListener { keyControl?.up(null) }
        binding.dpadDown.setOnClickListener { keyControl?.down(null) }
        binding.dpadLeft.setOnClickListener { keyControl?.left(null) }
        binding.dpadRight.setOnClickListener { keyControl?.right(null) }
        binding.dpadCenter.setOnClickListener { keyControl?.ok(null) }
        binding.dpadBack.setOnClickListener { keyControl?.back(null) }
        binding.dpadHome.setOnClickListener { keyControl?.home(null) }
        binding.dpadVolumeUp.setOnClickListener { volumeControl?.volumeUp(null) }
        binding.dpadVolumeDown.setOnClickListener { volumeControl?.volumeDown(null) }
        binding.dpadChannelUp.setOnClickListener { tvControl?.channelUp(null) }
        binding.dpadChannelDown.setOnClickListener { tvControl?.channelDown(null) }
        binding.btnInput.setOnClickListener { externalInputControl?.launchInputPicker(null) }

        // The lambdas capture the capability fields, so they see whatever value those fields hold
        // at click time.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launch a coroutine in the viewLifecycleOwner's lifecycleScope
        // to perform suspending view model operations while ensuring proper lifecycle handling.
        viewLifecycleOwner.lifecycleScope.launch {
            // The defaults are saved only when no list exists, so a saved list is never
            // overwritten on later views. The save runs in the view scope and is cancelled if the
            // view is destroyed first.
            if (!viewModel.isAppListExists()) {
                // If the app list does not exist, create a default list
                // containing predefined apps (YouTube and Netflix) and save it.
                viewModel.saveAppList(
                    arrayListOf(
                        Attachment.Data(
                            id = 0L,
                            lastClickedTime = System.currentTimeMillis(), // Storing the current timestamp
                            imageId = "youtube_logo_white", // Default icon for YouTube
                            backGroundColor = "white",
                            applicationName = "YouTube",
                            specialId = 0,
                        ),
                        Attachment.Data(
                            id = 0L,
                            lastClickedTime = System.currentTimeMillis(),
                            imageId = "netflix_list_logo", // Default icon for Netflix
                            backGroundColor = "white",
                            applicationName = "Netflix",
                            specialId = 1,
                        )
                    )
                )
            }
        }
    }
    /**
     * A null or empty collection returns before submitList, so the adapter keeps the list it last
     * showed.
     */
    companion object {
        /**
         * Submits a sorted copy of the given app attachments to the adapter's differ.
         * A header entry is appended when fewer than 18 entries are listed.
         *
         * @param collection A list of [Attachment] objects representing apps or content to display in the list.
         */
        fun updateAppList(
            fragment: LGRemoteFragment,
            collection: List<Attachment>?
        ) {
            // Exit early if the collection is null or empty
            if (collection.isNullOrEmpty()) return

            // Sort the collection with the custom comparator
            val sortedAppList = collection.sortedWith(
                comparator = RecentAttachmentComparator() // Custom comparator instance
            )

            // Count the number of currently submitted Attachment.Data items in adapter
            val oldSize = fragment.adapter.differ.currentList
                .filterIsInstance<Attachment.Data>()
                .size

            // Create a mutable list for the expected new state
            val expectedList = sortedAppList.toMutableList()
            // This is taken before the header is added, so it counts only sorted entries, the same
            // way oldSize counts only Attachment.Data items.
            val newSize = expectedList.size

            // Append a header entry if fewer than 18 entries are listed
            if (newSize < 18) {
                // With 17 entries, 18 items are submitted, the last being the header. With 18 or
                // more entries, no header is added.
                val selectableAppAttachment = AttachmentHeader()
                expectedList.add(selectableAppAttachment)
            }

            // Submit the final list to the adapter for diffing and display
            fragment.adapter.differ.submitList(
                expectedList,
                NotifyAdapterRunnable(
                    oldSize,
                    newSize,
                    fragment,
                    0
                )
            )
        }
    }

}
