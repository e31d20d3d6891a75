/*
 * Declares a bodiless class built from one nullable DefaultConstructorMarker.
 */
package app.ui.remote

import kotlin.jvm.internal.DefaultConstructorMarker

class RemoteCompanion(marker: DefaultConstructorMarker?)
