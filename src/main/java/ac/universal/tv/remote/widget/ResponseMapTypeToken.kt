/*
 * Captures the Map<String, Any> type so it can be passed to a JSON parser.
 */
package ac.universal.tv.remote.widget

import com.google.common.reflect.TypeToken

class ResponseMapTypeToken : TypeToken<Map<String, Any>>()
