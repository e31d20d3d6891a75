package ac.universal.tv.remote.connections.activity

import reflect.v_2
import kotlinx.coroutines.delay

// ═══════════════════════════════════════════════════════════════════════════════
//  UI STATE
// ═══════════════════════════════════════════════════════════════════════════════

suspend fun SearchActivity.enableCrossButton() {
    // Suspends 100 ms first, then clears isConnecting and shows both the finish and refresh
    // buttons.
    delay(100)
    isConnecting = false

    binding.section.secondaryButton.apply {
        v_2.l(this)
    }
    binding.section.primaryButton.apply {
        v_2.l(this)
    }
}
