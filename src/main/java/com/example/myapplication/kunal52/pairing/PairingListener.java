/*
 * Callbacks for a pairing session's lifecycle, log and error text, and role changes.
 */
package com.example.myapplication.kunal52.pairing;

public interface PairingListener {
     void onSessionCreated();

     void onSecretRequested();

     void onDisconnected(String reason);

     void onLog(String reason);

     void onError(String error);

     void onPaired();

     /**
      * Gets the byte array passed in as port.
      */
     void onPerformOutputDeviceRole(byte[] port);

     void onPerformInputDeviceRole();

     void onSessionEnded();

    /**
     * Gets the status field of a parsed pairing message.
     */
    void pairingListener(Pairingmessage.PairingMessage.Status status);
}
