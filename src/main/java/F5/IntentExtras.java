/*
 * Static helpers that read typed extras from Intents and register back-navigation callbacks. The
 * reads use the class-typed getSerializableExtra and getParcelableExtra overloads. These return
 * null when the extra is missing or not of the requested class.
 */
package F5;

import T.BackInvokeCallback;

public abstract class IntentExtras {

	public static java.io.Serializable getFolderMediaExtra(android.content.Intent intent) {
		return intent.getSerializableExtra("FOLDER_MEDIA_OBJECT", ac.universal.tv.remote.model.FolderModel.class);
	}

	public static java.io.Serializable getAudioFolderExtra(android.content.Intent intent) {
		return intent.getSerializableExtra("AUDIO_FOLDER_MEDIA_OBJECT", ac.universal.tv.remote.model.AudioModel.class);
	}

	/**
	 * Reads the standard share-intent stream extra as a Uri.
	 */
	public static Object getStreamUri(android.content.Intent intent) {
		return intent.getParcelableExtra("android.intent.extra.STREAM", android.net.Uri.class);
	}

	public static Object getClientMessenger(android.content.Intent intent) {
		return intent.getParcelableExtra("ClientCallbackMessenger", android.os.Messenger.class);
	}

	public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher, BackInvokeCallback callback) {
		// PRIORITY_OVERLAY makes this callback run ahead of callbacks registered at the default
		// priority.
		dispatcher.registerOnBackInvokedCallback(android.window.OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
	}

	public static android.window.OnBackInvokedCallback toBackCallback(Object dispatcher) {
		// Unchecked cast that throws ClassCastException if the object is not an
		// OnBackInvokedCallback.
		return (android.window.OnBackInvokedCallback) dispatcher;
	}
}
