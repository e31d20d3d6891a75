// Stand-in for ConnectSDK (not served): typing into the text field the TV has open.
package com.connectsdk.service.capability;

public interface TextInputControl {
    void sendText(String input);

    void sendEnter();
}
