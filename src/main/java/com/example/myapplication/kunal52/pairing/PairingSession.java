/*
 * Pairs this phone with an Android TV (Android TV Remote protocol v2, TLS port 6467): request,
 * option and configuration (six hexadecimal symbols, the phone types them in), then the code the
 * TV shows, sent back as a secret: SHA-256 over both certificates' RSA modulus and exponent and
 * the code's last four symbols. Once the TV acknowledges it, the TV admits this phone's
 * certificate on the remote port.
 */
package com.example.myapplication.kunal52.pairing;

import android.content.Context;
import android.os.Build;

import com.example.myapplication.kunal52.exception.PairingException;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.interfaces.RSAPublicKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

/**
 * One shared instance. pair blocks its caller, the PairingPacketParser thread feeds messagesQueue
 * and the status callback, and provideSecret and disconnect arrive from other threads through
 * secretQueue and sslSocket.
 */
public class PairingSession implements PairingPacketParserListener {
    /**
     * Guarded by getInstance's synchronization; the context from the first call is kept and later
     * contexts are ignored.
     */
    private static PairingSession instance;

    private final Context context;
    /**
     * Filled by the parser thread with parsed messages and by pairingListener with failure
     * markers; each await takes one.
     */
    private final BlockingQueue<Pairingmessage.PairingMessage> messagesQueue = new LinkedBlockingQueue<>();
    /**
     * Carries the typed code from provideSecret, or the empty string from disconnect, to the
     * thread blocked in pair.
     */
    private final BlockingQueue<String> secretQueue = new LinkedBlockingQueue<>();
    private PairingListener pairingListener;
    /**
     * Volatile so that disconnect on another thread and pair see the same value; pair compares it
     * with its own socket to learn whether it was cancelled.
     */
    private volatile SSLSocket sslSocket;

    private PairingSession(Context context) {
        // The application context is kept when there is one, so the long-lived singleton does not
        // hold an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The flag is kept for the callers' form; the app always passes TRUE. */
    public static synchronized PairingSession getInstance(Context context, Boolean flag) {
        if (instance == null) {
            instance = new PairingSession(context);
        }
        return instance;
    }

    public void setPairingListener(PairingListener pairingListener) {
        this.pairingListener = pairingListener;
    }

    /** Runs the whole pairing on the calling thread; it waits for provideSecret after onSecretRequested. */
    public void pair(String host, int port) throws PairingException, IOException, InterruptedException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyStoreManager keyStoreManager = new KeyStoreManager(context);
        // Clearing drops leftovers from an earlier attempt, such as a code typed late or the empty
        // string offered by disconnect.
        messagesQueue.clear();
        secretQueue.clear();
        SSLSocket socket = keyStoreManager.connect(host, port);
        sslSocket = socket;
        try {
            // pairingListener must be set before pair is called, because it is invoked here
            // without a null check.
            pairingListener.onSessionCreated();
            PairingPacketParser parser = new PairingPacketParser(socket.getInputStream(), messagesQueue);
            // The listener is registered before the parser starts, so no status from the TV is
            // reported before it is in place.
            parser.setPairingPacketParserListener(this);
            parser.start();
            OutputStream out = socket.getOutputStream();

            // The steps run strictly in this order, and each send is followed by an await for the
            // expected reply kind; any other kind ends the session.
            send(out, Pairingmessage.PairingMessage.pairingRequest("atvremote", Build.MODEL));
            await(Pairingmessage.PairingMessage.PAIRING_REQUEST_ACK);
            send(out, Pairingmessage.PairingMessage.pairingOption());
            // The TV answers an option with a PAIRING_OPTION (field 20) of its own, not with a
            // separate ack field.
            await(Pairingmessage.PairingMessage.PAIRING_OPTION);
            send(out, Pairingmessage.PairingMessage.pairingConfiguration());
            await(Pairingmessage.PairingMessage.PAIRING_CONFIGURATION_ACK);

            pairingListener.onSecretRequested();
            // Blocks with no time limit until provideSecret or disconnect offers a value.
            String code = secretQueue.take();
            // disconnect clears sslSocket before offering the empty string, so a changed socket
            // means the attempt was cancelled; pair returns quietly, sending nothing and not
            // calling onPaired.
            if (sslSocket != socket) {
                return;
            }
            // The first peer certificate is the TV's own; its key goes into the secret.
            X509Certificate server = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            send(out, Pairingmessage.PairingMessage.pairingSecret(secret(code, keyStoreManager.getCertificate(), server)));
            await(Pairingmessage.PairingMessage.PAIRING_SECRET_ACK);
            // Cleared before closing, so a later disconnect finds no socket left to close.
            sslSocket = null;
            socket.close();
            pairingListener.onPaired();
        } catch (IOException e) {
            // The field is cleared only if it still holds this socket; await's failures have
            // already gone through disconnect.
            if (sslSocket == socket) {
                sslSocket = null;
            }
            try {
                socket.close();
            } catch (IOException closeError) {
                // A failure to close is attached to the original error, so the caller sees the
                // error that ended pairing.
                e.addSuppressed(closeError);
            }
            throw e;
        }
    }

    /** The code the user read off the TV screen. */
    public void provideSecret(String code) {
        // The queue is unbounded, so offer never blocks; a code sent while no pair is waiting
        // stays until the next pair clears it.
        secretQueue.offer(code);
    }

    public void disconnect(String reason) {
        SSLSocket socket = sslSocket;
        sslSocket = null;
        // The empty string wakes a pair blocked in secretQueue.take, which then finds sslSocket
        // changed and returns.
        secretQueue.offer("");
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (pairingListener != null) {
            pairingListener.onDisconnected(reason);
        }
    }

    @Override
    public void pairingListener(Pairingmessage.PairingMessage.Status status) {
        if (pairingListener != null) {
            pairingListener.pairingListener(status);
        }
        // A non-OK status is also queued as a marker with field 0, so await has a failing message
        // to wake on.
        if (status != Pairingmessage.PairingMessage.Status.STATUS_OK) {
            messagesQueue.offer(Pairingmessage.PairingMessage.failure(status));
        }
    }

    private void await(int messageField) throws PairingException, InterruptedException {
        // Each step waits at most 30 seconds; null means nothing arrived in time.
        Pairingmessage.PairingMessage message = messagesQueue.poll(30, TimeUnit.SECONDS);
        if (message == null) {
            disconnect("timeout");
            throw new PairingException("The TV did not answer");
        }
        // The status is checked before the kind, so a failure marker (field 0) is reported with
        // its status rather than as an unexpected message.
        if (message.getStatus() != Pairingmessage.PairingMessage.Status.STATUS_OK) {
            disconnect(message.getStatus().name());
            throw new PairingException("The TV refused pairing: " + message.getStatus());
        }
        // For example, awaiting PAIRING_REQUEST_ACK (11) and receiving field 20 ends with
        // "Unexpected pairing message 20".
        if (message.getMessageField() != messageField) {
            disconnect("STATUS_ERROR");
            throw new PairingException("Unexpected pairing message " + message.getMessageField());
        }
    }

    /**
     * Each frame is the message length as a varint followed by the message bytes; a 30-byte
     * message is preceded by the single byte 0x1E.
     */
    private static void send(OutputStream out, Pairingmessage.PairingMessage message) throws IOException {
        byte[] bytes = message.toByteArray();
        CodedOutputStream framed = CodedOutputStream.newInstance(out);
        framed.writeUInt32NoTag(bytes.length);
        framed.writeRawBytes(bytes);
        // CodedOutputStream buffers internally, so it is flushed first to hand its bytes to the
        // socket stream, and then that stream is flushed.
        framed.flush();
        out.flush();
    }

    /**
     * The order is fixed: client modulus, client exponent, server modulus, server exponent, then
     * the code bytes; the TV computes the same digest, so any change gives STATUS_BAD_SECRET.
     */
    static byte[] secret(String code, X509Certificate client, X509Certificate server) throws NoSuchAlgorithmException {
        RSAPublicKey clientKey = (RSAPublicKey) client.getPublicKey();
        RSAPublicKey serverKey = (RSAPublicKey) server.getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(clientKey.getModulus()));
        digest.update(unsigned(clientKey.getPublicExponent()));
        digest.update(unsigned(serverKey.getModulus()));
        digest.update(unsigned(serverKey.getPublicExponent()));
        // substring(2) drops the first two symbols, so "A1B2C3" hashes the two bytes 0xB2 and
        // 0xC3; a code shorter than two characters throws StringIndexOutOfBoundsException.
        digest.update(hex(code.trim().substring(2)));
        return digest.digest();
    }

    private static byte[] hex(String text) {
        // Two characters make one byte, so an odd trailing character is ignored, and a
        // non-hexadecimal pair throws NumberFormatException.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // toByteArray adds a leading zero sign byte when the top bit is set, so a 2048-bit modulus
        // comes out as 257 bytes and is cut to 256; the exponent 65537 stays as 01 00 01.
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
