/*
 * Declares an empty class whose constructor takes a nullable marker and ignores it.
 */
package app.util

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(
    marker: DefaultConstructorMarker?
)
