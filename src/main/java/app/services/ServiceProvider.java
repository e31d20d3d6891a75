/*
 * Lets callers fetch a platform service by its class and check whether one is available.
 */
package app.services;

import com.amazon.whisperlink.platform.j_2;

public interface ServiceProvider {
    j_2 getPlatformService(Class cls);

    boolean hasService(Class cls);
}
