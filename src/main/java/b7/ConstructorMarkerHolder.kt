/*
 * Has no body or fields; the DefaultConstructorMarker argument is accepted and discarded.
 */
package b7

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
