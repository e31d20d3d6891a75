/*
 * The remote-control session with a paired Android TV (Android TV Remote protocol v2, TLS port
 * 6466, with the certificate the TV paired with). It answers the TV's configure, set-active and
 * ping messages, reports the session ready once active, keeps the TV's keyboard counters, and
 * sends key presses and text.
 */
package com.example.myapplication.kunal52.remote;

import android.content.Context;
import android.os.Build;

import com.example.myapplication.kunal52.exception.PairingException;
import com.example.myapplication.kunal52.pairing.KeyStoreManager;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import transport.PacketStreamReader;

/**
 * The RemotePacketParser thread handles incoming messages and replies inline, while key, text and
 * app-link sends go through a single writer thread; write is synchronized, so frames from the two
 * threads never interleave on the socket.
 */
public class RemoteSession {
    // Features this client announces in RemoteConfigure and RemoteSetActive (ping, key, IME, power, volume, app link).
    private static final int FEATURES = 622;

    /**
     * Called from the reader thread (handle, tryToReconnect), from the writer thread (errors in
     * write), or from connect's caller.
     */
    public interface RemoteSessionListener {
        void onConnected();

        void onSslError();

        void onDisconnected();

        void onError(String error);

        void onLog(Remotemessage.RemoteMessage message);

        void getKeyboardData(Remotemessage.RemoteTextFieldStatus textFieldStatus);

        void onInvokeKeyboard();
    }

    private final Context context;
    private final String host;
    private final int port;
    private final RemoteSessionListener listener;
    /**
     * A single thread sends commands in the order they were submitted; the core thread ends after
     * 60 idle seconds, so an idle session holds no thread.
     */
    private final ExecutorService writer = newWriter();
    public volatile SSLSocket mSslSocket;
    /**
     * The counters from the TV's last IME message are echoed in batch edits; they are volatile
     * because the reader thread writes them and the writer thread reads them.
     */
    private volatile int imeCounter;
    private volatile int fieldCounter;

    private static ExecutorService newWriter() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /** The flag is kept for the callers' form; the app always passes TRUE. */
    public RemoteSession(Context context, String host, int port, RemoteSessionListener listener, Boolean flag) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    public void connect() throws PairingException, IOException, InterruptedException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        SSLSocket socket;
        try {
            // A new KeyStoreManager reads the same key store file that pairing used, so the TV
            // sees the certificate it paired with.
            socket = new KeyStoreManager(context).connect(host, port);
        } catch (SSLException e) {
            // The TV refuses a certificate it has not paired with.
            listener.onSslError();
            return;
        } catch (IOException e) {
            // Other I/O failures are reported rather than thrown, so connect returns normally, and
            // callers learn the outcome only through the listener.
            listener.onError(e.getMessage());
            return;
        }
        // Set before the reader starts, so that handle's replies find a socket.
        mSslSocket = socket;
        // The session is not usable yet; onConnected comes later, when the TV sends set-active.
        new RemotePacketParser(socket.getInputStream()).start();
    }

    public void disconnect() {
        SSLSocket socket = mSslSocket;
        // Cleared first, so queued writes report "Not connected" instead of writing to the closed
        // socket.
        mSslSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendCommand(Remotemessage.RemoteKeyCode keyCode, Remotemessage.RemoteDirection direction) {
        // Runs asynchronously; a failure reaches only onError.
        writer.execute(() -> write(Remotemessage.RemoteMessage.keyInject(keyCode, direction)));
    }

    /** Puts value, the field's whole text (input is its last typed character), into the TV's text field. */
    public void sendTextCommand(String input, String value) {
        // input is not sent; only value goes out, with the counters as they stand when the task
        // runs.
        writer.execute(() -> write(Remotemessage.RemoteMessage.imeBatchEdit(imeCounter, fieldCounter, value)));
    }

    /** Asks the TV to open appLink (a web address or an app's own scheme). */
    public void sendAppLink(String appLink) {
        writer.execute(() -> write(Remotemessage.RemoteMessage.appLinkLaunchRequest(appLink)));
    }

    /**
     * Synchronized because reader-thread replies and writer-thread commands share the socket's
     * output stream.
     */
    private synchronized void write(Remotemessage.RemoteMessage message) {
        SSLSocket socket = mSslSocket;
        if (socket == null) {
            listener.onError("Not connected");
            return;
        }
        try {
            byte[] bytes = message.toByteArray();
            OutputStream out = socket.getOutputStream();
            CodedOutputStream framed = CodedOutputStream.newInstance(out);
            // Uses the same framing as pairing: the length as a varint, then the message bytes.
            framed.writeUInt32NoTag(bytes.length);
            framed.writeRawBytes(bytes);
            framed.flush();
            out.flush();
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    private void handle(Remotemessage.RemoteMessage message) throws IOException {
        listener.onLog(message);
        switch (message.getMessageField()) {
            // The TV's configure is answered with this client's features, model, manufacturer,
            // package name and the version string "1.0.0".
            case Remotemessage.RemoteMessage.REMOTE_CONFIGURE:
                write(Remotemessage.RemoteMessage.configure(FEATURES, Build.MODEL, Build.MANUFACTURER,
                        context.getPackageName(), "1.0.0"));
                break;
            case Remotemessage.RemoteMessage.REMOTE_SET_ACTIVE:
                // The reply is sent first, then onConnected fires; the session counts as ready
                // only from this point.
                write(Remotemessage.RemoteMessage.setActive(FEATURES));
                listener.onConnected();
                break;
            case Remotemessage.RemoteMessage.REMOTE_PING_REQUEST:
                // Echoes the first integer of the ping request back to the TV.
                write(Remotemessage.RemoteMessage.pingResponse(message.getFirstInt()));
                break;
            case Remotemessage.RemoteMessage.REMOTE_IME_KEY_INJECT:
                Remotemessage.RemoteTextFieldStatus status = message.getTextFieldStatus();
                // The counters are stored before the listener is told, so text sent in response to
                // the keyboard uses them.
                imeCounter = message.getImeCounter();
                fieldCounter = status.getCounterField();
                listener.onInvokeKeyboard();
                listener.getKeyboardData(status);
                break;
            case Remotemessage.RemoteMessage.REMOTE_ERROR:
                listener.onError("The TV reported an error");
                break;
            // Any other message is only passed to onLog.
            default:
                break;
        }
    }

    private final class RemotePacketParser extends PacketStreamReader {
        RemotePacketParser(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public void messageBufferReceived(byte[] messageBuffer) {
            try {
                handle(Remotemessage.RemoteMessage.parseFrom(messageBuffer));
            } catch (IOException e) {
                // A message that fails to parse is reported through onError.
                listener.onError(e.getMessage());
            }
        }

        @Override
        public void tryToReconnect() {
            // Only clears the reference and notifies the listener; no new connection is attempted
            // here.
            mSslSocket = null;
            listener.onDisconnected();
        }
    }
}
