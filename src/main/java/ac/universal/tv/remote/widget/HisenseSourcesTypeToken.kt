/*
 * Captures List<Map<String, String>> so getSources can pass its type to Gson.
 */
package ac.universal.tv.remote.widget

import com.google.common.reflect.TypeToken

class HisenseSourcesTypeToken : TypeToken<List<Map<String, String>>>()
