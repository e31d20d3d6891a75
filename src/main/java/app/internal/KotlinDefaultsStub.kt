/*
 * Declares a bodiless class built from one nullable DefaultConstructorMarker.
 */
package app.internal

import kotlin.jvm.internal.DefaultConstructorMarker

class KotlinDefaultsStub(marker: DefaultConstructorMarker?)
