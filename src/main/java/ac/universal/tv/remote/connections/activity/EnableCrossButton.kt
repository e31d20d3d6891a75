package ac.universal.tv.remote.connections.activity

import reflect.ViewHelpers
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
        ViewHelpers.enable(this)
    }
    binding.section.primaryButton.apply {
        ViewHelpers.enable(this)
    }
}
