package adconfig

import delay.InitialDelay

/** The app-open ad's settings: no initial delay. */
object AppOpenConfig {
    val instance: InitialDelay = InitialDelay.NONE
}
