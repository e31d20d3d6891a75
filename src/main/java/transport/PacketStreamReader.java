/*
 * Reads the TV's protocol buffer messages off a stream on its own thread. Each message comes
 * framed by its length as a varint; the message bytes are handed to messageBufferReceived. When
 * the stream ends or fails, tryToReconnect is called and the thread ends.
 */
package transport;

import com.google.protobuf.CodedInputStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class PacketStreamReader extends Thread {
    private final DataInputStream inputStream;

    public PacketStreamReader(InputStream inputStream) {
        this.inputStream = new DataInputStream(inputStream);
        setDaemon(true);
    }

    public abstract void messageBufferReceived(byte[] messageBuffer);

    public abstract void tryToReconnect();

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                int first = inputStream.read();
                if (first < 0) {
                    break;
                }
                int length = CodedInputStream.readRawVarint32(first, inputStream);
                byte[] buffer = new byte[length];
                inputStream.readFully(buffer);
                messageBufferReceived(buffer);
            }
        } catch (IOException e) {
            // The connection is gone; fall through to the reconnect hook.
        }
        tryToReconnect();
    }
}
