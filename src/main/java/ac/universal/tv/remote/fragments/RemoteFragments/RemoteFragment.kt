/*
 * Drives a TV remote screen where each button click gives haptic feedback and then hands a remote
 * key code to a background runnable. A recycler shows app shortcuts from the view model, sorted by
 * last click. On first view creation the view model is seeded with two default shortcuts if no
 * list exists yet. One button checks the Wi-Fi session socket off the main thread, then either
 * opens a text-sending dialog or broadcasts not-connected on the main thread. Between onResume and
 * onPause the fragment is the host activity's volume controller and redraws the volume bar and
 * mute icon from shared preferences.
 */
package ac.universal.tv.remote.fragments.RemoteFragments

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.remotes.ApplicationListActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.dialogs.RemoteTextSendingDialog
import ac.universal.tv.remote.utils.ThreadUtils
import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentHeader
import ac.universal.tv.remote.viewmodel.AttachmentViewModel
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.RecyclerControlBinding
import app.remote.RemoteController
import app.remote.dispatch.AppPrefs
import app.remote.ui.RemoteControlFragment
import app.runnables.TaskDispatcher
import status.ConnectionStatus
import adapters2.AttachmentListener
import adapters2.AttachmentsAdapter
import logging.AppLogger
import volume.VolumeListener
import ads.AdCounter
import com.example.myapplication.kunal52.remote.Remotemessage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoteFragment : RemoteControlFragment(), AttachmentListener, VolumeListener {

    /**
     * Inflated lazily with no parent, once per fragment instance. Every onCreateView call returns
     * this same hierarchy and sets its listeners again.
     */
    val binding: RecyclerControlBinding by lazy { RecyclerControlBinding.inflate(layoutInflater, null) }
    /**
     * Scoped to this fragment, so the app list state lives as long as the fragment, not the
     * activity.
     */
    private val viewModel: AttachmentViewModel by viewModels()
    /**
     * Built on first use with this fragment as its listener. onCreateView sets its remoteType
     * before any list is submitted.
     */
    val adapter: AttachmentsAdapter by lazy { AttachmentsAdapter(this) }
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var androidRemoteTv: RemoteController
    var initialized = false

    // Sends a key code on a background thread after haptic feedback
    fun sendKeyWithHaptic(
        view: View,
        keyCode: Remotemessage.RemoteKeyCode,
        showAds: Boolean = true,
    ) {
        // Feedback runs on the UI thread before the send is queued, so the tap is felt even if the
        // network call is slow or fails.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // In this file only the power button passes showAds = false. Every other key, including
        // the delayed settings key, passes true.
        ThreadUtils.runAsync(RemoteKeyRunnable(this,showAds, keyCode))
    }

    /**
     * The listed d-pad buttons and images and the divider are always in opposite states. The
     * divider carries the gesture listener, so hiding the buttons swaps them for a touch area.
     */
    fun setControlsHidden(isHidden: Boolean) {
        val viewsToToggle = listOf(
            binding.button12, binding.button4, binding.button8,
            binding.button6, binding.button10, binding.imageView1, binding.imageView2
        )

        if (isHidden) {
            for (view in viewsToToggle) view.visibility = View.INVISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            for (view in viewsToToggle) view.visibility = View.VISIBLE
            binding.divider.visibility = View.INVISIBLE
        }
    }

    override fun openApplicationList() {
        startActivity(Intent(context, ApplicationListActivity::class.java))
    }

    override fun openApplication(applicationModel: Attachment.Data) {
        // Lowercasing with Locale.ENGLISH keeps matching independent of the device locale, where
        // some letters lowercase differently. A name that matches no branch does nothing.
        when (applicationModel.applicationName.lowercase(Locale.ENGLISH)) {
            "youtube" -> openUrl("https://www.youtube.com")
            "netflix" -> openUrl("https://www.netflix.com/pk/title.")
            "prime video" -> openUrl("https://app.primevideo.com")
            "spotify green" -> openUrl("spotify://")
            "google play" -> openUrl("https://play.google.com/store/")
            "youtube kids" -> openUrl("https://kids.youtube.com/")
            "youtube tv" -> openUrl("https://tv.youtube.com")
            "apple tv" -> openUrl("https://tv.apple.com")
            "youtube music" -> openUrl("http://music.youtube.com/")
            "disney plus" -> openUrl("https://www.disneyplus.com")
            "philo" -> openUrl("https://www.philo.com/")
            "rakuten viki" -> openUrl("viki://home")
            "hbo max" -> openUrl("https://play.hbomax.com")
            "vimeo" -> openUrl("https://vimeo.com/504622251")
            "tubi" -> openUrl("https://tubitv.com")
            "pluto" -> openUrl("https://pluto.tv/en/live-tv")
            "hulu tv" -> openUrl("https://www.hulu.com/network/the-history-channel-bf84c00e-26c4-4c19-b4f2-e113fd4ebbc8")
            "peacock" -> openUrl("https://www.peacocktv.com/")
        }
    }

    private fun openUrl(url: String) {
        // Opening runs on a background thread through TaskDispatcher, which receives this fragment
        // and the target string.
        ThreadUtils.runAsync(TaskDispatcher(20,this,url))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched with the fragment's context. A socket check later reads its remoteSession.
        androidRemoteTv = RemoteController.getInstance(requireContext())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        binding.recycler.adapter = adapter
        // remoteType is set before notifyDataSetChanged, so the rebind uses the current remote
        // type.
        adapter.remoteType = settingsHolder.remoteType
        adapter.notifyDataSetChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            // If observeAppList returns null, nothing is observed and the recycler keeps whatever
            // it has. Observing with viewLifecycleOwner removes the observer when the view is
            // destroyed.
            viewModel.observeAppList()?.observe(viewLifecycleOwner) { appList ->
                if (!appList.isNullOrEmpty()) {
                    val sortedList = appList.sortedWith(LastClickedComparator())
                    // Only Data entries are counted, so a trailing header from the previous
                    // submission is not part of the old count.
                    val currentCount = adapter.differ.currentList.filterIsInstance<Attachment.Data>().size
                    val newCount = sortedList.size
                    val updatedList = sortedList.toMutableList<Attachment>()
                    // Append the extra list item while fewer than 19 apps are listed
                    if (newCount < 19) {
                        // For example, 18 apps become a 19-item list whose last item is the
                        // header. 19 apps are submitted as 19 items with no header.
                        updatedList.add(AttachmentHeader())
                    }
                    // The runnable gets the old and new app counts and runs once the differ has
                    // committed the new list.
                    adapter.differ.submitList(
                        updatedList,
                        NotifyAdapterRunnable(currentCount, newCount, this@RemoteFragment, 1)
                    )
                }
            }
        }
        binding.button7.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_MUTE, showAds = true

            )
        }
        binding.button19.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_DOWN, showAds = true

            )
        }
        binding.button17.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP, showAds = true

            )
        }
        binding.button16.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_DOWN, showAds = true

            )
        }
        binding.button18.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_UP, showAds = true

            )
        }
        binding.button9.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_HOME, showAds = true

                )
        }
        binding.button5.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_POWER, showAds = false

            )
        }
        // Runs on the fragment's lifecycleScope rather than the view's, and connectRemote switches
        // to IO itself.
        binding.button11.setOnClickListener {
            lifecycleScope.launch {
                connectRemote()
            }
        }
        binding.button1.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_MENU, showAds = true

            )
        }
        binding.button8.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_DPAD_DOWN, showAds = true

            )
        }
        binding.button12.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_DPAD_UP, showAds = true

            )
        }
        binding.button6.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT, showAds = true

            )
        }
        binding.button10.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_DPAD_LEFT, showAds = true

            )
        }
        binding.button4.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_DPAD_CENTER, showAds = true
                )
        }
        binding.button15.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_MUTE, showAds = true

            )
        }
        binding.button14.setOnClickListener {

            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_BACK, showAds = true

                )
        }

        binding.button3.setOnClickListener{
            lifecycleScope.launch {
                // The settings key goes out three seconds after the tap, using the clicked view
                // captured as it. The coroutine is cancelled if the fragment is destroyed before
                // the delay ends.
                delay(3000)
                sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_SETTINGS)
            }
        }

        binding.button2.setOnClickListener {
            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_PLAY, showAds = true)
        }

        binding.button13.setOnClickListener {
            sendKeyWithHaptic(view = it, keyCode = Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_PAUSE, showAds = true)
        }

        // Touches on the divider area are turned into d-pad input by DpadGestureListener. The
        // divider is visible only while setControlsHidden(true) is in effect.
        binding.divider.setOnTouchListener(
            DpadGestureListener(
                this,
                requireContext(),
            )
        )
        // Both brand-specific sections are always hidden in this fragment.
        binding.sectionSamsung.visibility = View.GONE
        binding.sectionLg.visibility = View.GONE

        return binding.root
    }

    suspend fun connectRemote() {
        // The socket check runs on the IO dispatcher. Every UI step that follows switches back to
        // Main explicitly.
        withContext(Dispatchers.IO) {
            checkRemoteConnection()
        }
    }

    private suspend fun checkRemoteConnection() {
        try {
            if (settingsHolder.isWifiRemote) {
                // A missing session or socket counts as not connected, the same as a closed
                // socket.
                val isRemoteSessionConnected =
                    androidRemoteTv.remoteSession?.mSslSocket?.isConnected ?: false
                withContext(Dispatchers.Main) {
                    showRemoteTextSendingDialog(isRemoteSessionConnected)
                }
            } else {
                withContext(Dispatchers.Main) {
                    broadcastNotConnected()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                broadcastNotConnected()
            }
            e.printStackTrace()
        }
    }

    private fun showRemoteTextSendingDialog(isConnected: Boolean) {
        if (isConnected) {
            // The status is set to 1 before the checks below, so it is set even when the dialog is
            // then suppressed.
            ConnectionStatus.setStatus(1)
            when (val activity = activity) {
                is RemoteActivity -> {
                    val app = activity.remoteApplication
                    // With ads enabled, the dialog is skipped when the counter equals 4. Otherwise
                    // it is skipped when the counter equals the stored preference. A null
                    // preference never suppresses it. These checks run only when the host is a
                    // RemoteActivity.
                    when (app.adsEnabled) {
                        true -> {
                            if (AdCounter.count() == 4) return
                        }

                        else -> {
                            val counter = AdCounter.count()
                            val ads = AppPrefs.getNullableInt()

                            ads?.let {
                                if (counter == it) return
                            }
                        }
                    }
                }
            }

            // Looking up the tag first stops repeated taps from stacking several dialogs.
            if (childFragmentManager.findFragmentByTag("RemoteTextSendingDialogTag") == null) {
                val dialog = RemoteTextSendingDialog()
                dialog.arguments = Bundle()
                dialog.show(childFragmentManager, "RemoteTextSendingDialogTag")
            }
        } else {
            broadcastNotConnected()
        }
    }



    override fun onResume() {
        super.onResume()
        (activity as? RemoteActivity)?.volumeController = this
        refreshVolume()
        updateMuteIcon()
    }

    override fun onPause() {
        super.onPause()
        (activity as? RemoteActivity)?.volumeController = null
    }

    override fun updateMuteIcon() {
        // A missing preference is treated as not muted. The drawable is null if the fragment is
        // detached, which clears the icon.
        val isMute = AppPrefs.preferences.getBoolean("isMuteVolume", false)
        when(isMute) {
            true -> {
                val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.volume_off) }
                binding.button7.setImageDrawable(drawable)
            }
            else -> {
                val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.volume) }
                binding.button7.setImageDrawable(drawable)
            }
        }
    }

    override fun refreshVolume() {
        // The bar shows the stored value, 0 when none is saved, and is set without animation.
        val volumeChange = AppPrefs.preferences.getInt("volumechange", 0)
        binding.progressLayout.setProgress(volumeChange, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
          // Seeding happens only when no saved list exists, so a list the user has already built
          // is never overwritten.
          if(!viewModel.isAppListExists()) {
              setDataToAppsModel()
          }
        }
    }


    private fun setDataToAppsModel() {
        // Both defaults use id 0L and the current time. They differ by specialId, 0 and 1, and by
        // their resource names.
        val attachmentList = arrayListOf(
            Attachment.Data(
                lastClickedTime = System.currentTimeMillis(),
                id = 0L,
                imageId = "youtube_logo_white",
                backGroundColor = "youtube_red",

                applicationName = "YouTube",
                specialId = 0),

            Attachment.Data(
                lastClickedTime = System.currentTimeMillis(),
                id = 0L,
                imageId = "netflix_list_logo",
                backGroundColor = "netflix_red",
                applicationName = "Netflix",
                specialId = 1)

            )
        AppLogger.log("setDataToAppsModel attachmentList $attachmentList")
        viewModel.saveAppList(attachmentList)
    }

    companion object {}

}
