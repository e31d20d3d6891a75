/*
 * Creates SharedConfig once and stores it in SharedConfig.instance, locking on this factory only
 * while none exists.
 */
package app.remote2

class ProviderFactory {
        fun getInstance(): SharedConfig {
            return SharedConfig.instance ?: synchronized(this) {
                SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }
            }
        }
    }
