package com.calvavex.ecp.core

/**
 * What one ECP request got back from the Roku: value is the parsed answer (null for commands
 * whose reply carries nothing).
 */
class ECPResponse<T>(val value: T)
