/*
 * Delivers a string message with a Bundle to the stub's callback when run, and the action code
 * picks the callback method.
 */
package app.customtabs;

import android.os.Bundle;

public final class TabsMessageTask implements Runnable {
    public final int action;
    public final TabsCallbackStub stub;
    public final String message;
    public final Bundle args;

    public TabsMessageTask(TabsCallbackStub stub, String message, Bundle args, int action) {

        this.action = action;
        this.stub = stub;
        this.message = message;
        this.args = args;
    }

    @Override
    public final void run() {
        // Only 0 goes to extraCallback; any other code, such as 1, is delivered as a posted
        // message.
        switch (action) {
            case 0:
                stub.callback.extraCallback(message, args);
                return;
            default:
                stub.callback.onPostMessage(message, args);
                return;
        }
    }
}
