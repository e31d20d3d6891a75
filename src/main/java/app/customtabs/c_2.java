/*
 * Gives every Custom Tabs event a do-nothing handler, so a subclass overrides only the events it
 * needs and the rest are silently ignored.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Callback for Custom Tabs events; every event is ignored unless overridden.
 */
public class c_2 {
    public void onActivityLayout(int state, int top, int left, int bottom, int right, Bundle extras) {
    }

    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }

    public void onUnminimized(Bundle extras) {
    }

    public void onMessageChannelReady(Bundle extras) {
    }

    public void onWarmupCompleted(Bundle extras) {
    }

    public void onMinimized(Bundle extras) {
    }

    /**
     * Receives events that are identified by a name string rather than by a method of their own.
     */
    public void extraCallback(String callbackName, Bundle args) {
    }

    public void onPostMessage(String message, Bundle extras) {
    }
}
