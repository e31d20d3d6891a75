/*
 * Declares a class whose sole constructor accepts a nullable DefaultConstructorMarker and stores
 * nothing.
 */
package com.calvavex.ecp.core

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorAccessor(marker: DefaultConstructorMarker?)
