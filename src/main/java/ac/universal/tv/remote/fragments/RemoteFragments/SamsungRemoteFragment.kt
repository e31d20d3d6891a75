/*
 * Runs a Samsung TV remote screen. It inflates one shared control layout, hides its Android TV and
 * LG sections, and wires each button to one of two paths: a string key code sent through
 * RemoteActivity.samsungTVRemote, or a SamsungKeyClickListener built with a number. App shortcuts
 * come from the list that AttachmentViewModel observes, and apps reported by a connected Samsung
 * TV that match AppsLists.settingsItems take its place. On first start, onViewCreated seeds a
 * YouTube and a Netflix entry, and submitAppList hands every list to the adapter's differ.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.activity.remotes.ApplicationListActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.utils.ThreadUtils
import ac.universal.tv.remote.viewmodel.AppsLists
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentHeader
import ac.universal.tv.remote.viewmodel.AttachmentViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import adapters2.AttachmentListener
import adapters2.AttachmentsAdapter
import app.binding2.RecyclerControlBinding
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remote.ui.RemoteControlFragment
import java.util.Locale

class SamsungRemoteFragment : RemoteControlFragment(), AttachmentListener {

    /**
     * Lazy, so the layout is inflated only once per fragment instance, with no parent, and every
     * onCreateView call returns this same root.
     */
    private val binding by lazy { RecyclerControlBinding.inflate(layoutInflater, null) }
    private val viewModel: AttachmentViewModel by viewModels()
    /**
     * Passes this fragment as the adapter's AttachmentListener.
     */
    val adapter by lazy { AttachmentsAdapter(this) }

    /**
     * Handles launching a Samsung application by its ID.
     * @param appId The application ID to be passed to launchApplication.
     */
    private fun launchSamsungApp(appId: String) {
        // Dispatch the command to run in the background
        ThreadUtils.runAsync {
            // If samsungRemote is null when the task runs, the safe call does nothing and no error
            // is raised.
            settingsHolder.samsungRemote?.runApplication(appId)
        }
    }

    // Sends one key code to the connected Samsung TV off the main thread.
    private fun sendCommand(key: String) {
        // Reads the static remote on RemoteActivity, not settingsHolder.samsungRemote as
        // launchSamsungApp does. The local val keeps the null check valid inside the async lambda.
        val remote = RemoteActivity.samsungTVRemote
        // A key is queued only when the connected flag is set and a web socket exists. Otherwise
        // broadcastNotConnected runs right away on the calling thread.
        if (settingsHolder.isConnected && remote?.webSocket != null) ThreadUtils.runAsync { remote.sendKey(key) }
        else broadcastNotConnected()
    }

    override fun openApplicationList() {
        startActivity(Intent(context, ApplicationListActivity::class.java))
    }

    override fun openApplication(data: Attachment.Data) {
        AppLogger.log("SamsungTVRemote SamsungRemoteFragment  onAddAttachmentClicked " + data.applicationName)

        // An entry without specialId cannot be launched, so it is ignored.
        if (data.specialId == null) return

        // Lowercasing with Locale.ENGLISH keeps matching independent of the device language. Every
        // listed name leads to the same launch call, and any other name does nothing: "Disney+"
        // with specialId 4 is dropped.
        when (data.applicationName.lowercase(Locale.ENGLISH)) {
            "youtube" -> launchSamsungApp(data.specialId.toString())

            "gallery" -> launchSamsungApp(data.specialId.toString())

            "samsung promotion" -> launchSamsungApp(data.specialId.toString())

            "e-manual" -> launchSamsungApp(data.specialId.toString())

            "prime video" -> launchSamsungApp(data.specialId.toString())

            "internet" -> launchSamsungApp(data.specialId.toString())

            "spotify green" -> launchSamsungApp(data.specialId.toString())

            "privacy choices" -> launchSamsungApp(data.specialId.toString())

            "netflix" -> launchSamsungApp(data.specialId.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.recycler.adapter = adapter
        // The remote type is copied into the adapter once, when the view is created.
        adapter.remoteType = settingsHolder.remoteType

        viewLifecycleOwner.lifecycleScope.launch {
            // If observeAppList returns null, no observer is registered and no list is ever
            // submitted.
            viewModel.observeAppList()?.observe(viewLifecycleOwner) { listOfApps ->
                val samsungListOfApps = arrayListOf<Attachment>().apply samsungApps@{
                    // Only add the samsung list of apps if remote is connected to a samsung tv
                    if (settingsHolder.remoteType == RemoteType.SAMSUNG_TV) {
                        // Inside this apply, this is the TV's app list, while this@samsungApps is
                        // the list being built.
                        settingsHolder.samsungRemote?.getAppsList()?.apply {
                            if (this.isNotEmpty()) {
                                this.forEach { app ->
                                    // Find the known app entry with the same name to get its details
                                    AppsLists.settingsItems.firstOrNull { it.appName.equals(app.appName, ignoreCase = true) }?.let { existingAttachment ->
                                        this@samsungApps.add(
                                            Attachment.Data(
                                                id = System.currentTimeMillis(),
                                                imageId = existingAttachment.appName,
                                                backGroundColor = existingAttachment.color,
                                                applicationName = existingAttachment.appName,
                                                "normal",
                                                specialId = existingAttachment.indexId,
                                                lastClickedTime = System.currentTimeMillis()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Nothing is submitted while the stored list is null or empty, even if the TV
                // reported apps. With a stored list of 2 and 3 matched TV apps, the 3 TV apps are
                // shown.
                if (listOfApps.isNullOrEmpty().not())
                    if (samsungListOfApps.isNotEmpty())
                        // The TV list is used unsorted. The stored list is used only when no TV
                        // app matched, ordered by LastClickedComparator.
                        submitAppList(samsungListOfApps)
                    else
                        submitAppList(listOfApps!!.sortedWith(LastClickedComparator()))
            }
        }

        // Registers the listener only if the static remote already exists when the view is
        // created.
        RemoteActivity.samsungTVRemote?.setListeners(SearchMessageListener())

        binding.buttonOne.setOnClickListener { sendCommand("KEY_1") }
        binding.buttonTwo.setOnClickListener { sendCommand("KEY_2") }
        binding.buttonThree.setOnClickListener { sendCommand("KEY_3") }
        binding.buttonFour.setOnClickListener { sendCommand("KEY_4") }
        binding.buttonFive.setOnClickListener { sendCommand("KEY_5") }
        binding.buttonSix.setOnClickListener { sendCommand("KEY_6") }

        binding.buttonSeven.setOnClickListener { sendCommand("KEY_7") }
        binding.buttonEight.setOnClickListener { sendCommand("KEY_8") }
        binding.buttonNine.setOnClickListener { sendCommand("KEY_9") }

        binding.buttonZero.setOnClickListener { sendCommand("KEY_0") }
        binding.button.setOnClickListener { sendCommand("KEY_POWER") }
        binding.button2.setOnClickListener { sendCommand("KEY_MUTE") }
        binding.buttonMenu.setOnClickListener { sendCommand("KEY_MENU") }

        binding.buttonReturn.setOnClickListener { sendCommand("KEY_RETURN") }

        binding.buttonChannelUp.setOnClickListener { sendCommand("KEY_CHUP") }
        binding.buttonChannelDown.setOnClickListener { sendCommand("KEY_CHDOWN") }

        binding.buttonVolumeUp.setOnClickListener { sendCommand("KEY_VOLUP") }
        binding.buttonVolumeDown.setOnClickListener { sendCommand("KEY_VOLDOWN") }
        // The directional pad and the remaining Samsung keys go through SamsungKeyClickListener
        // with a numeric code and this fragment, not through sendCommand.
        binding.samsungUp.setOnClickListener(SamsungKeyClickListener(this, 5))
        binding.samsungDown.setOnClickListener(SamsungKeyClickListener(this, 8))
        binding.samsungLeft.setOnClickListener(SamsungKeyClickListener(this, 6))
        binding.samsungRight.setOnClickListener(SamsungKeyClickListener(this, 7))
        binding.samsungOk.setOnClickListener(SamsungKeyClickListener(this, 15))
        binding.samsungSource.setOnClickListener(SamsungKeyClickListener(this, 13))
        binding.samsungTv.setOnClickListener(SamsungKeyClickListener(this, 9))
        binding.samsungKeyboard.setOnClickListener(SamsungKeyClickListener(this, 3))
        // The layout holds sections for other brands, and only the Samsung controls stay visible.
        binding.sectionAndroidTv.visibility = View.GONE
        binding.sectionLg.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Defaults are written only when no app list is saved yet, so an existing list is
            // never overwritten.
            val isAppListExists = viewModel.isAppListExists()

            if (!isAppListExists) {
                // YouTube gets specialId 0 and Netflix gets 1.
                val appList = arrayListOf(
                    Attachment.Data(
                        id = System.currentTimeMillis(),
                        imageId = "youtube_logo_white",
                        backGroundColor = "youtube_red",
                        applicationName = "YouTube",
                        specialId = 0
                    ),
                    Attachment.Data(
                        id = System.currentTimeMillis(),
                        imageId = "netflix_list_logo",
                        backGroundColor = "netflix_red",
                        applicationName = "Netflix",
                        specialId = 1
                    )
                )

                viewModel.saveAppList(appList)
            }
        }
    }

    private fun submitAppList(list: List<Attachment>) {
        // Only Data rows are counted, so a header already in the list does not add to oldSize.
        val old = adapter.differ.currentList.filterIsInstance<Attachment.Data>()

        val new = list.toMutableList()

        val oldSize = old.size
        val newSize = new.size
        // Runs after the differ commits the list (which already reports the inserted rows); it
        // refreshes the last item when the row was or becomes empty.
        val callback = NotifyAdapterRunnable(oldSize, newSize, this, 2)

        // Append the "add apps" item while there is room left
        if (new.size <= 9)
            // With 9 apps the list becomes 10 rows ending in the header. With 10 apps no header is
            // added.
            new.add(AttachmentHeader())

        // The callback runs once the differ has committed the new list.
        adapter.differ.submitList(new, callback)
    }

    companion object {}
}
