package org.slf4j.helpers;

/**
 * The state of a WorkManager operation.
 */
public abstract class e_2 {
}
