package ac.universal.tv.remote.connections.activity

import kotlin.reflect.visible
import kotlinx.coroutines.delay

// ═══════════════════════════════════════════════════════════════════════════════
//  UI STATE
// ═══════════════════════════════════════════════════════════════════════════════

suspend fun SearchActivity.enableCrossButton() {
    // Suspends 100 ms first, then clears isFinishEnabled and shows both the finish and refresh
    // buttons.
    delay(100)
    isFinishEnabled = false

    binding.section.secondaryButton.apply {
        visible()
    }
    binding.section.primaryButton.apply {
        visible()
    }
}
