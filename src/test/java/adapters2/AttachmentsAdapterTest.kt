/*
 * Builds AttachmentsAdapter with a listener that records opened app names and counts picker
 * requests. It then creates and binds a holder for each of the two submitted rows and clicks them.
 */
package adapters2

import ac.universal.tv.remote.viewmodel.Attachment
import ac.universal.tv.remote.viewmodel.AttachmentHeader
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app row of the remotes: a tap on an app asks the page to open it on the TV, a tap on the
 * trailing header opens the favourite-apps picker.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentsAdapterTest {

    @Test
    fun tapOnAnAppOpensItAndTapOnTheHeaderOpensThePicker() {
        val opened = ArrayList<String>()
        var pickerOpened = 0
        val adapter = AttachmentsAdapter(object : AttachmentListener {
            override fun openApplicationList() {
                pickerOpened++
            }

            override fun openApplication(applicationModel: Attachment.Data) {
                opened.add(applicationModel.applicationName)
            }
        })
        adapter.differ.submitList(
            listOf(Attachment.Data(1L, "youtube_logo_white", "youtube_red", "YouTube", "normal", 0, 5L), AttachmentHeader())
        )
        // Only supplies a parent with a context for inflating the item layouts.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // The view type of each position picks the holder class: the Attachment.Data row gives a
        // DataViewHolder and the AttachmentHeader row an ImageViewHolder, and the casts fail
        // otherwise.
        val app = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as DataViewHolder
        adapter.onBindViewHolder(app, 0)
        app.binding.actionButton.performClick()

        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) as ImageViewHolder
        adapter.onBindViewHolder(header, 1)
        header.binding.imageView.performClick()

        assertEquals(listOf("YouTube"), opened)
        // Each click fires exactly one callback, and neither click reaches the other's.
        assertEquals(1, pickerOpened)
    }
}
