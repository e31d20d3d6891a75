package callback

/** The audio lists' callback under the name the audio screens import. */
typealias AudioCallback = callbacks.AudioCallback
