package ac.universal.tv.remote.model

/**
 * Language name and locale code, defaulting to "English (US)" and "en"; toString reports both.
 */
class Locales (var language: String="English (US)", var localeCode: String = "en"){
    override fun toString(): String {
        return "Locales $language and $localeCode"
    }
}
