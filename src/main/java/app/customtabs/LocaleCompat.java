/*
 * Returns the BCP 47 tag of the first adjusted default locale, such as en-US, or null when that
 * list is empty.
 */
package app.customtabs;

import android.os.LocaleList;

public abstract class LocaleCompat {
    public static String getDefaultLanguageTag() {
        LocaleList localeList = LocaleList.getAdjustedDefault();
        return localeList.size() <= 0 ? null : localeList.get(0).toLanguageTag();
    }
}
