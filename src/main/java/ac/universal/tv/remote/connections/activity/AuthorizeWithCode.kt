package ac.universal.tv.remote.connections.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════════════════════
//  AUTHORIZATION - Hisense specific code entry
// ═══════════════════════════════════════════════════════════════════════════════

fun SearchActivity.authorizeWithCode(code: String) {
    // Returns before the code is sent, and sends nothing when hisenseTvController is null.
    lifecycleScope.launch {
        hisenseTvController?.sendAuthorizationCode(code)
    }
}
