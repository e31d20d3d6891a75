/*
 * State for an ended consent flow, carrying the SDK error when one was given.
 */
package app.consent

import com.google.android.ump.FormError

data class Failed(val error: FormError? = null) : AdLoadState
