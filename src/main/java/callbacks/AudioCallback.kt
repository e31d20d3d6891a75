package callbacks

import ac.universal.tv.remote.model.AudioModel
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * What the song, album and artist lists report to their screen: a tapped album or artist opens its songs
 * (openDetail), a tapped song is cast (playAudio), a song's menu button opens the item popup (showItemMenu).
 */
interface AudioCallback {
    fun onGroupClicked(model: AudioModel, position: Int) = openDetail(model, position)

    fun openDetail(model: AudioModel, position: Int) = onItemClick(model, position)

    fun onItemClick(model: AudioModel, position: Int) {}

    fun onAudioClicked(model: AudioModel, position: Int, audioList: ArrayList<AudioModel>) =
        playAudio(model, position, audioList)

    fun playAudio(model: AudioModel, position: Int, audioList: ArrayList<AudioModel>) {}

    fun showItemMenu(position: Int, audioList: ArrayList<AudioModel>, view: View) {}

    fun retrievcontext(): Context? = (this as? Fragment)?.context ?: this as? Context
}
