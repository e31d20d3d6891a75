/*
 * Serializable holder of a media title, path and position, built empty or with all three values.
 */
package ac.universal.tv.remote.model

import java.io.Serializable

class ControllerModel : Serializable {
    var mediaTitle: String = ""
    var mediaPath : String = ""
    /**
     * Remains -1 when the no-argument constructor is used.
     */
    var mediaPosition : Int = -1

    constructor()

    constructor(mediaTitle: String, mediaPath: String, mediaPosition: Int) {
        this.mediaTitle = mediaTitle
        this.mediaPath = mediaPath
        this.mediaPosition = mediaPosition
    }
}
