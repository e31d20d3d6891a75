package ac.universal.tv.remote.widget

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.TimeoutCancellationException

class HisenseTvController {

    /**
     * Returns an empty list when not connected, whereas getVolume throws.
     */
    suspend fun getSources(): List<Map<String, String>> {
        if (!isConnected()) {
            I8.c_2.a.c("Not connected, can't get sources")
            return emptyList()
        }
        sendRequest("ui_service", "sourcelist", null)
        return waitForResponse { response ->
            Gson().fromJson(response, HisenseSourcesTypeToken().type)
        }
    }

    suspend fun getVolume(): Map<String, Int> {
        if (!isConnected()) {
            throw TvResponseException("Not connected")
        }
        sendRequest("platform_service", "getvolume", null)
        // The timeout is caught before the general Exception so it keeps its own message. Both
        // cases become TvResponseException.
        val payload: String = try {
            waitForResponse { response -> response }
        } catch (e: TimeoutCancellationException) {
            throw TvResponseException("Timed out while waiting for volume response")
        } catch (e: Exception) {
            throw TvResponseException("Failed to get volume: ${e.message}")
        }
        return Gson().fromJson(payload, object : TypeToken<Map<String, Int>>() {}.type)
    }

}
