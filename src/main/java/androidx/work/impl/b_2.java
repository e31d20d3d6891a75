/*
 * Empty MigrationSpec implementation that adds no behaviour of its own.
 */
package androidx.work.impl;

public final class b_2 implements schema.MigrationSpec {
}
