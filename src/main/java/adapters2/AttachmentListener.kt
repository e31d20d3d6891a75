package adapters2

import ac.universal.tv.remote.viewmodel.Attachment

/**
 * The remote page hosting an app row: a tap on an app opens it on the TV, a tap on the header
 * opens the app picker.
 */
interface AttachmentListener {
    fun openApplicationList()

    fun openApplication(applicationModel: Attachment.Data)
}
