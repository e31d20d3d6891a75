/*
 * Tests the IR remote flow end to end, with a recording shadow in place of ConsumerIrManager. The
 * first test goes from the search screen's IR button to the brand list, a brand search, the
 * tutorial, the key test and the full remote. It checks each key press against the chosen brand's
 * code table. The shadow's companion state, hasEmitter and the list of sent signals, is shared by
 * every activity in a test and reset in setUp. The second test turns the emitter off and checks
 * that key presses send nothing.
 */
package ac.universal.tv.remote.activity.irremote

import ac.universal.tv.remote.R
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.irtransmitter.irlibrary.SonyIRCodes
import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Looper
import android.view.View
import app.remote.dispatch.AppPrefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Robolectric 4.18 has no ConsumerIrManager shadow: this one records what is sent. */
@Implements(ConsumerIrManager::class)
class RecordingConsumerIrManager {
    companion object {
        /**
         * Read on every hasIrEmitter call, so a test sets it before any activity checks.
         */
        var hasEmitter = true
        /**
         * Holds every transmit in call order as (carrier frequency, pattern); the tests read the
         * last entry.
         */
        val sent = mutableListOf<Pair<Int, IntArray>>()
    }

    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun hasIrEmitter(): Boolean = hasEmitter

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        // Stores the caller's array itself, not a copy.
        sent += carrierFrequency to pattern
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingConsumerIrManager::class])
class IRRemoteFlowTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        RecordingConsumerIrManager.hasEmitter = true
        // Cleared before each test so that last() reflects only this test's presses.
        RecordingConsumerIrManager.sent.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fromSearchsIrButtonBrandTutorialKeyTestAndFullRemoteSendTheChosenBrandsCodes() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.section.irButton.performClick()
        val toBrands = shadowOf(search).nextStartedActivity
        assertEquals(IRBrandActivity::class.java.name, toBrands.component!!.className)
        val brands = Robolectric.buildActivity(IRBrandActivity::class.java, toBrands).setup().get()
        brands.binding.searchView.editText.setText("sony")
        brands.binding.searchView.findViewById<View>(R.id.go).performClick()
        idle()
        val list = brands.binding.recyclerView
        // Measured and laid out at 1080x1920 so that findViewHolderForAdapterPosition can return
        // bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Exactly one brand matches the search.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toTutorial = shadowOf(brands).nextStartedActivity
        assertEquals(IRTutorialActivity::class.java.name, toTutorial.component!!.className)
        assertEquals("Sony", toTutorial.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA"))

        val tutorial = Robolectric.buildActivity(IRTutorialActivity::class.java, toTutorial).setup().get()
        (tutorial.binding.value as app.binding2.SimpleRowBinding).textView.performClick()
        val toTest = shadowOf(tutorial).nextStartedActivity
        assertEquals(TestIRRemoteActivity::class.java.name, toTest.component!!.className)

        val test = Robolectric.buildActivity(TestIRRemoteActivity::class.java, toTest).setup().get()
        // Hidden first, so the VISIBLE check after the power press shows that the press revealed
        // it.
        test.binding.guideCard.visibility = View.GONE
        test.binding.powerButton.performClick()
        idle()
        val sony = SonyIRCodes()
        // Both the frequency and the pattern of the newest transmit must equal the brand's power
        // code.
        assertEquals(sony.getIRC_POWER().frequency, RecordingConsumerIrManager.sent.last().first)
        assertArrayEquals(sony.getIRC_POWER().codes, RecordingConsumerIrManager.sent.last().second)
        assertEquals(View.VISIBLE, test.binding.guideCard.visibility)
        // Here volumeDownButton is the press that starts IRRemoteActivity.
        test.binding.volumeDownButton.performClick()
        val toRemote = shadowOf(test).nextStartedActivity
        assertEquals(IRRemoteActivity::class.java.name, toRemote.component!!.className)
        assertEquals("Sony", toRemote.getStringExtra("IR_REMOTE_BRAND_NAME_EXTRA"))

        val remote = Robolectric.buildActivity(IRRemoteActivity::class.java, toRemote).setup().get()
        assertEquals("Sony", remote.binding.brandNameText.text.toString())
        remote.binding.powerButton.performClick()
        // Each press from here on checks only the pattern of the newest transmit.
        assertArrayEquals(sony.getIRC_POWER().codes, RecordingConsumerIrManager.sent.last().second)
        remote.binding.channelUpButton.performClick()
        assertArrayEquals(sony.getIRC_CHANNEL_UP().codes, RecordingConsumerIrManager.sent.last().second)
        remote.binding.volumeDownButton.performClick()
        assertArrayEquals(sony.getIRC_VOLUME_DOWN().codes, RecordingConsumerIrManager.sent.last().second)
    }

    @Test
    fun aPhoneWithoutAnIrEmitterSendsNothingAndStaysOnTheRemote() {
        RecordingConsumerIrManager.hasEmitter = false
        val intent = Intent(RuntimeEnvironment.getApplication(), IRRemoteActivity::class.java)
            .putExtra("IR_REMOTE_BRAND_NAME_EXTRA", "LG")
        val remote = Robolectric.buildActivity(IRRemoteActivity::class.java, intent).setup().get()
        remote.binding.powerButton.performClick()
        remote.binding.muteButton.performClick()
        // With no emitter, neither press reaches transmit.
        assertTrue(RecordingConsumerIrManager.sent.isEmpty())
        assertTrue(!remote.isFinishing)
    }
}
