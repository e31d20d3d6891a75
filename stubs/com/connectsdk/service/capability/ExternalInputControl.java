// Stand-in for ConnectSDK (not served): the TV's input (source) picker.
package com.connectsdk.service.capability;

public interface ExternalInputControl {
    void launchInputPicker(Launcher.AppLaunchListener listener);
}
