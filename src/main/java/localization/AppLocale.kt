package localization

import java.util.Locale

/**
 * The locale the screens show, published by BaseRemoteActivity.onCreate; read and written under
 * this object's lock.
 */
object AppLocale {
    @JvmField
    var locale: Locale = Locale.getDefault()
}
