/*
 * Empty AlgorithmParameterSpec carrying no parameters; it declares no fields or methods.
 */
package app.crypto;

import java.security.spec.AlgorithmParameterSpec;

public final class NullParameterSpec implements AlgorithmParameterSpec {
}
