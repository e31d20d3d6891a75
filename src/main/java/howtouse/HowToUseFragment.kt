/*
 * Inflates a fixed layout and adds no behaviour of its own.
 */
package howtouse

import ac.universal.tv.remote.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The how-to-use steps the FAQ screen hosts. */
class HowToUseFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_how_to_use, container, false)
}
