package callback

/** The media lists' callback under the name the photo controller imports. */
typealias MediaCallback = callbacks.MediaCallback
