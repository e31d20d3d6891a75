/*
 * Hosts the navigation screen. It inflates its binding lazily, gives each button a
 * NavigationClickListener2 with its own action code, and updates the cast area from the connection
 * state when the view is created and on every resume. The media buttons call back into
 * requestMediaPermission. That method stores a saved-state code, then opens the media activity,
 * shows CastDialog, or asks the system for permission. requestPermissionByVersion reads the code
 * back, so it must be written first, and each request is counted in AppPrefs under a per-media
 * key.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.dialogs.CastDialog
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import app.ui.remote.BaseRemoteActivity
import app.binding2.NavigationLayoutBinding
import app.prefs.AppPreferences
import app.remote.dispatch.AppPrefs
import androidx.core.content.ContextCompat
import app.remote.ui.RemoteControlFragment

class NavigationFragment : RemoteControlFragment() {

    /**
     * The binding is created through FragmentAction on first access, which is onCreateView; later
     * views reuse the same root.
     */
    private val binding by lazy(FragmentAction(this, 1) as () -> NavigationLayoutBinding)
    /**
     * Stays null if the fragment had no context in onCreate; every use goes through ?., so such
     * writes are skipped.
     */
    private var prefsHelper: AppPreferences? = null
    /**
     * On Android 13 and later, images and video are requested together, whichever of the two
     * buttons was pressed.
     */
    private val mediaPermissions =
        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
    private val audioPermission = android.Manifest.permission.READ_MEDIA_AUDIO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefsHelper = context?.let { AppPreferences(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameView = binding.root
        return frameView
    }


    override fun onResume() {
        super.onResume()
        // Runs again on resume so the cast area matches any change in connection made while the
        // fragment was paused.
        updateCastNameLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Codes 3 to 7 select the image, video, audio, YouTube and browser branches of
        // NavigationClickListener2.
        binding.imageFiles.setOnClickListener(NavigationClickListener2(this, 3))
        binding.videoFiles.setOnClickListener(NavigationClickListener2(this, 4))
        binding.musicFiles.setOnClickListener(NavigationClickListener2(this, 5))
        binding.youtube.setOnClickListener(NavigationClickListener2(this, 6))
        binding.browser.setOnClickListener(NavigationClickListener2(this, 7))

        updateCastNameLayout()

        // Code 0 opens mirroring, 1 opens search only while disconnected, and 2 shows the delete
        // popup only while connected.
        binding.castBtn.setOnClickListener(NavigationClickListener2(this, 0))
        binding.castNameLayout.setOnClickListener(NavigationClickListener2(this, 1))

        binding.overFlowMenu.setOnClickListener(NavigationClickListener2(this, 2))
    }

    @SuppressLint("SetTextI18n")
    fun updateCastNameLayout() {
        if (instanceHelper.isConnected()) {
            binding.castNameLayout.visibility = View.GONE
            binding.castNameLayoutConnected.visibility = View.VISIBLE
            // Shows "TV Device" when there is no connected device or its friendly name is null.
            binding.deviceNameText.text = "${instanceHelper.connectedDevice?.friendlyName ?: "TV Device"}"
        } else {
            binding.castNameLayout.visibility = View.VISIBLE
            binding.castNameLayoutConnected.visibility = View.GONE
        }
    }

    /**
     * Three outcomes. If READ_EXTERNAL_STORAGE is granted, the class of the given activity is
     * opened with an ad. Otherwise, if the permission for this Android version is not granted,
     * CastDialog is shown. In any other case requestPermissionByVersion runs. Only the argument's
     * class is used. Example: on Android 13, if both storage and video permissions are denied, the
     * video button stores 1 and shows the dialog.
     */
    fun requestMediaPermission(savedstate: Int, permissionId: String, activity: BaseRemoteActivity) {
        // Written before any branch so requestPermissionByVersion can read it back.
        prefsHelper?.let { it.prefs.edit().putInt("savedstate", savedstate).apply() }
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
            ) { val intent = Intent(requireContext(), activity::class.java)
                val active = this.activity as? RemoteActivity
                active?.startActivityWithAd(intent)
        } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ContextCompat.checkSelfPermission(requireContext(), permissionId)
            else ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE))
            != PackageManager.PERMISSION_GRANTED) {

            val dialog = CastDialog(this)
            dialog.arguments = Bundle()
            dialog.show(childFragmentManager, TAG_FILES_PERM_DIALOG)

        } else {
            requestPermissionByVersion()
        }
    }

    fun requestPermissionByVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A stored code outside 0 to 2, or a null prefsHelper, matches no branch, so no
            // request is made.
            when (prefsHelper?.let { AppPreferences.getSavedState(it) }) {
                0 -> {
                    // A read-then-write counter of image and video requests; the first request
                    // moves it from 0 to 1.
                    val i = AppPrefs.preferences.getInt("imageVidPerm", 0)
                    AppPrefs.preferences.edit().putInt("imageVidPerm", i.plus(1)).apply()
                    ActivityCompat.requestPermissions(requireActivity(), mediaPermissions, 112)
                }

                1 -> {
                    val i = AppPrefs.preferences.getInt("imageVidPerm", 0)
                    AppPrefs.preferences.edit().putInt("imageVidPerm", i.plus(1)).apply()
                    ActivityCompat.requestPermissions(requireActivity(), mediaPermissions, 112)
                }

                2 -> {
                    val i = AppPrefs.preferences.getInt("musicpermission", 0)
                    AppPrefs.preferences.edit().putInt("musicpermission", i.plus(1)).apply()
                    // All three requests use code 112.
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(audioPermission), 112)
                }
            }
        } else {
            // Before Android 13, one READ_EXTERNAL_STORAGE request covers every media type, so
            // both counters rise whatever code was saved.
            val i = AppPrefs.preferences.getInt("imageVidPerm", 0)
            AppPrefs.preferences.edit().putInt("imageVidPerm", i.plus(1)).apply()
            val i2 = AppPrefs.preferences.getInt("musicpermission", 0)
            AppPrefs.preferences.edit().putInt("musicpermission", i2.plus(1)).apply()
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                112
            )
        }
    }

    companion object {
        /**
         * Tag for CastDialog in the child fragment manager.
         */
        private const val TAG_FILES_PERM_DIALOG = "FilesPermissionDialogTag"
    }
}
