/*
 * Wraps a context so that its resources use a chosen language tag; "default" keeps the current
 * default locale.
 */
package ac.universal.tv.remote.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(context: Context) : ContextWrapper(context) {
    companion object {
        fun wrapWithLocale(baseContext: Context, language: String): LocaleContextWrapper {
            val locale: Locale = if (language == "default") {
                Locale.getDefault()
            } else {
                Locale.forLanguageTag(language)
            }

            val currentResources: Resources = baseContext.resources
            val currentConfiguration: Configuration = currentResources.configuration

            val apiLevel = Build.VERSION.SDK_INT

            val localeList = LocaleList(locale)
            // This changes the process-wide default LocaleList, not just the returned context.
            LocaleList.setDefault(localeList)
            // The configuration object comes straight from the base resources, so it is mutated in
            // place before being used.
            currentConfiguration.setLocales(localeList)

            // From N_MR1 a new configuration context is created; below that, the existing
            // resources are updated in place and the base context is wrapped unchanged.
            val updatedContext: Context = if (apiLevel >= Build.VERSION_CODES.N_MR1) {
                baseContext.createConfigurationContext(currentConfiguration)
            } else {
                @Suppress("DEPRECATION")
                currentResources.updateConfiguration(currentConfiguration, currentResources.displayMetrics)
                baseContext // legacy way: use existing context
            }

            return LocaleContextWrapper(updatedContext)
        }
    }
}
