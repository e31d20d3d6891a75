package com.bradetro.line.adsmanager.aoa.base

/** A screen the app-open ad may show over; a screen answers false to keep it off. */
interface AdAwareActivity {
    fun isEnabled(): Boolean = true
}
