package dialogs

import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import com.calvavex.ecp.core.KeyPressKeyValues

/** The key a held Roku arrow button repeats, with the screen that sends it (RepeatingImageButton.repeatAction). */
class SearchDialog(@JvmField val fragment: RokuRemoteFragment, @JvmField val key: KeyPressKeyValues)
