// Stand-in for ConnectSDK (not served): the error a device, a request or a connection reports.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    public ServiceCommandError(String message) {
        super(message);
    }
}
