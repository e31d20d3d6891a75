package ac.universal.tv.remote.viewmodel

/**
 * A row of the remotes' app row: an app ([Data], kept in the "attachments" table) or the
 * trailing header that opens the app picker ([AttachmentHeader]).
 */
sealed class Attachment(open val id: Long) {

    data class Data(
        override val id: Long,
        val imageId: String,
        val backGroundColor: String,
        val applicationName: String,
        val appCase: String = "normal",
        val specialId: Int,
        val lastClickedTime: Long = 0
    ) : Attachment(id)
}
