/*
 * Tests the cards on RemoteActivity's page 2 while no TV is connected. openNavigationPage builds
 * the activity by default, or uses one supplied, selects page 2, and reads the
 * NavigationFragment's private binding through its Kotlin lazy delegate field. The first test
 * clicks the cards in order and reads the started intents from a queue. That queue is first
 * cleared, so each read matches the click just made. The second test opens the permission dialog
 * and the disconnect dialog, recreates the activity, and checks that no CastDialog or
 * PairingDialog remains.
 */
package ac.universal.tv.remote.fragments.navigationfragments

import ac.universal.tv.remote.activity.billing.PremiumActivity
import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import ac.universal.tv.remote.activity.browsemedia.YouTubeActivity
import ac.universal.tv.remote.activity.mediaActivity.AudioActivity
import ac.universal.tv.remote.activity.mediaActivity.PhotoActivity
import ac.universal.tv.remote.activity.mediaActivity.VideoActivity
import ac.universal.tv.remote.activity.screenmirroring.ScreenMirroringActivity
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.connections.activity.SearchActivityCasting
import ac.universal.tv.remote.dialogs.CastDialog
import ac.universal.tv.remote.dialogs.PairingDialog
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import app.binding2.FrameTextBinding
import app.binding2.NavigationLayoutBinding
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The navigation page of RemoteActivity (page 2): each card opens its screen as the code gates it. */
@RunWith(RobolectricTestRunner::class)
class NavigationPageTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        // The RemoteState singleton is reset so each test starts disconnected.
        RemoteState.getInstance(app).reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openNavigationPage(
        controller: ActivityController<RemoteActivity> = Robolectric.buildActivity(RemoteActivity::class.java).setup()
    ): Pair<RemoteActivity, NavigationLayoutBinding> {
        val activity = controller.get()
        // Setting currentItem directly, then idling, creates and attaches fragment 2 before the
        // binding is read.
        activity.binding!!.viewPager.currentItem = 2
        idle()
        val page = activity.pagerAdapter!!.fragments[2] as NavigationFragment
        // The binding is a Kotlin `by lazy` property, whose backing field is named
        // "binding$delegate"; reading the Lazy's value forces creation.
        val field = NavigationFragment::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
        return activity to (field.get(page) as Lazy<*>).value as NavigationLayoutBinding
    }

    @Test
    fun eachCardOpensItsScreenAsTheCodeGatesIt() {
        // This sets the remote-config default that the YouTube card's upsell gate reads.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_splash_subs_screen" to true))
        val (activity, b) = openNavigationPage()
        val shadow = shadowOf(activity)
        // Setup may already have started activities, and clearing them lines up the queue with the
        // clicks below.
        shadow.clearNextStartedActivities()

        // Not connected: the cast-name card opens the cast-target search; the cast button opens mirroring.
        b.castNameLayout.performClick()
        assertEquals(SearchActivityCasting::class.java.name, shadow.nextStartedActivity.component!!.className)
        b.castBtn.performClick()
        assertEquals(ScreenMirroringActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        b.browser.performClick()
        assertEquals(BrowserActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        // A non-subscriber gets the premium upsell on top of YouTube.
        b.youtube.performClick()
        // A non-subscriber queues two intents, in order: PremiumActivity first, then
        // YouTubeActivity.
        assertEquals(PremiumActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertEquals(YouTubeActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        AppPrefs.prefs.edit().putBoolean("is_subscribe", true).commit()
        b.youtube.performClick()
        assertEquals(YouTubeActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // With is_subscribe true, only YouTubeActivity is started, so the queue is empty after one
        // read.
        assertEquals(null, shadow.nextStartedActivity)

        // Photos without the media permission: the explanation dialog, then the request; once granted, the photo screen.
        b.imageFiles.performClick()
        idle()
        val page = activity.pagerAdapter!!.fragments[2]
        // The permission explanation is shown on the page's child fragment manager, not the
        // activity's.
        val dialog = page.childFragmentManager.findFragmentByTag("FilesPermissionDialogTag") as CastDialog
        val dialogBinding = CastDialog::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
        ((dialogBinding.get(dialog) as Lazy<*>).value as FrameTextBinding).titleText.performClick()
        val request = shadow.lastRequestedPermission
        assertEquals(112, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // is delivered by hand with the same request code.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(112, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(PhotoActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        // With the storage permission held, videos and music open at once.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        b.videoFiles.performClick()
        assertEquals(VideoActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        b.musicFiles.performClick()
        assertEquals(AudioActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    /** A rotation while the permission explanation or the disconnect question shows closes them instead of crashing. */
    @Test
    fun aRotationWhileThePermissionOrDisconnectQuestionShowsClosesIt() {
        val controller = Robolectric.buildActivity(RemoteActivity::class.java).setup()
        val (activity, b) = openNavigationPage(controller)
        b.imageFiles.performClick()
        // The disconnect dialog goes on the activity's fragment manager, while the permission
        // dialog sits on the page's.
        activity.showDisconnectDialog()
        idle()
        assertTrue(activity.pagerAdapter!!.fragments[2].childFragmentManager.findFragmentByTag("FilesPermissionDialogTag") is CastDialog)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DeviceDisconnectDialogTag") is PairingDialog)

        controller.recreate()
        idle()
        val fragments = controller.get().supportFragmentManager.fragments
        // Looks at top-level fragments and one level of child fragments, which covers both
        // managers checked above.
        assertEquals(listOf<Any>(), (fragments + fragments.flatMap { it.childFragmentManager.fragments })
            .filter { it is CastDialog || it is PairingDialog })
    }
}
