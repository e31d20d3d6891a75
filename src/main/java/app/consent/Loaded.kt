/*
 * State holding the consent form the SDK returned after a successful load.
 */
package app.consent

import com.google.android.ump.ConsentForm

data class Loaded(val form: ConsentForm) : AdLoadState
