/*
 * Serializable folder summary; the private id still takes part in the generated equals, hashCode
 * and toString.
 */
package ac.universal.tv.remote.model

import java.io.Serializable

data class FolderModel(var path: String,
                       var folderName: String,
                       var numberOfPics: Int,
                       var firstPic: String, private var id: Int): Serializable
