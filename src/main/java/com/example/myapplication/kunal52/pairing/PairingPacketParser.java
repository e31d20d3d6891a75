/*
 * Turns byte buffers handed in by PacketStreamReader from the stream into pairing protobuf
 * messages. Each buffer is parsed, messages with STATUS_OK go onto the shared blocking queue for
 * another thread to take, and every parsed status goes to the listener. The listener must be set
 * before data arrives, since messageBufferReceived calls it without a null check.
 */
package com.example.myapplication.kunal52.pairing;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

import transport.PacketStreamReader;

public class PairingPacketParser extends PacketStreamReader {

    /**
     * The caller keeps this queue and takes the OK messages from it.
     */
    private BlockingQueue<Pairingmessage.PairingMessage> mMessagesQueue;
    private PairingPacketParserListener pairingPacketParserListener;

    public PairingPacketParser(InputStream inputStream, BlockingQueue<Pairingmessage.PairingMessage> messagesQueue) {
        super(inputStream);
        this.mMessagesQueue = messagesQueue;
    }

    @Override
    public void messageBufferReceived(byte[] messageBuffer) {
        Pairingmessage.PairingMessage message = null;
        try {
            message = Pairingmessage.PairingMessage.parseFrom(messageBuffer);
            // Only successful messages are queued; the listener is told the status either way
            if(message.getStatus() == Pairingmessage.PairingMessage.Status.STATUS_OK){
                // put blocks while a bounded queue is full, and an interrupt skips the listener
                // call.
                mMessagesQueue.put(message);
                pairingPacketParserListener.pairingListener(message.getStatus());
            }else {
                pairingPacketParserListener.pairingListener(message.getStatus());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pairingPacketParserListener.pairingListener(Pairingmessage.PairingMessage.Status.STATUS_ERROR);
        }
    }

    /**
     * Empty, so a reconnect request from the reader does nothing.
     */
    @Override
    public void tryToReconnect() {

    }

    public void setPairingPacketParserListener(PairingPacketParserListener pairingPacketParserListener) {
        this.pairingPacketParserListener = pairingPacketParserListener;
    }
}
