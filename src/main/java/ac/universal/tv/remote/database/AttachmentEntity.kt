/*
 * Row of the "attachments" table, made Serializable so whole rows can be passed between
 * components.
 */
package ac.universal.tv.remote.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "attachments")
data class AttachmentEntity(
    val imageId: String,
    val backGroundColor: String,
    val applicationName: String,
    val appCase: String = "normal",
    val specialId: Int,
    val lastClickedTime: Long = 0
) : Serializable {
    /**
     * Declared outside the constructor, so Room's generated id takes no part in equals, hashCode
     * or copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
