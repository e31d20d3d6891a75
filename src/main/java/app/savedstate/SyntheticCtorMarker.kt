/*
 * Holds no state and keeps nothing from the marker it is given.
 */
package app.savedstate

import kotlin.jvm.internal.DefaultConstructorMarker

internal class SyntheticCtorMarker(
    marker: DefaultConstructorMarker
)
