/*
 * Told the status of every pairing message the TV sends.
 */
package com.example.myapplication.kunal52.pairing;

public interface PairingPacketParserListener {
    void pairingListener(Pairingmessage.PairingMessage.Status status);
}
