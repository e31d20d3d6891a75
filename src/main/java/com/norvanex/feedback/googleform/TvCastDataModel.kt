/*
 * Holds twelve nullable text fields describing one feedback entry, each starting as null until
 * assigned. setAllValues writes every field at once from non-null arguments and returns the same
 * instance, so a model can be created and filled in one expression, while the public setters still
 * allow changing single fields afterwards.
 */
package com.norvanex.feedback.googleform

import androidx.annotation.Keep

@Keep
class TvCastDataModel {
    var appVersion: String? = null
    var brand: String? = null
    var screen: String? = null
    var locale: String? = null
    var timeZone: String? = null
    var notWorking: String? = null
    var brandNotFound: String? = null
    var others: String? = null
    var feedback: String? = null
    var connectivityIssue: String? = null
    var crashes: String? = null
    var tooSlow: String? = null

    fun setAllValues(
        appVersion: String,
        brand: String,
        screen: String,
        locale: String,
        timeZone: String,
        notWorking: String,
        brandNotFound: String,
        others: String,
        feedback: String,
        connectivityIssue: String,
        crashes: String,
        tooSlow: String
    ): TvCastDataModel {
        this.appVersion = appVersion
        this.brand = brand
        this.screen = screen
        this.locale = locale
        this.timeZone = timeZone
        this.notWorking = notWorking
        this.brandNotFound = brandNotFound
        this.others = others
        this.feedback = feedback
        this.connectivityIssue = connectivityIssue
        this.crashes = crashes
        this.tooSlow = tooSlow
        // Returning this instead of a new object lets the filled model be used directly in a
        // chained call.
        return this
    }
}
