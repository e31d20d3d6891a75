package ac.universal.tv.remote.connections.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════════════════════
//  AUTHORIZATION - Hisense specific code entry
// ═══════════════════════════════════════════════════════════════════════════════

fun SearchActivity.authorizeWithCode(code: String) {
    // Returns before the code is sent, and sends nothing when hisenseController is null.
    lifecycleScope.launch {
        hisenseController?.sendAuthorizationCode(code)
    }
}
