package M

import ac.universal.tv.remote.model.Locales

/**
 * The languages the language screen offers. "default" (the phone's own language) is the code
 * BaseRemoteActivity and the other screens fall back to when none is saved.
 */
object CallbackHolder {
    @JvmStatic
    val locales: List<Locales> = listOf(
        Locales("System Language", "default"),
        Locales("English", "en"),
        Locales("Français", "fr"),
        Locales("Deutsch", "de"),
        Locales("Español", "es"),
        Locales("Português", "pt"),
        Locales("Italiano", "it"),
        Locales("Türkçe", "tr"),
        Locales("العربية", "ar"),
        Locales("हिन्दी", "hi"),
    )
}
