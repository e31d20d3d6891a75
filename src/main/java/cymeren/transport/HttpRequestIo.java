package cymeren.transport;

import com.amazon.whisperlink.transport.TWPProtocolException;

import java.nio.charset.StandardCharsets;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Writes and reads the HTTP-like header block that opens a cymeren connection.
 */
public class HttpRequestIo {
    public static final int MAX_HEADER_BYTES = 8192;
    public final TTransport delegate;

    public HttpRequestIo(TTransport delegate) {
        this.delegate = delegate;
    }

    public void write(String block) throws TTransportException {
        byte[] bytes = block.getBytes(StandardCharsets.UTF_8);
        this.delegate.write(bytes, 0, bytes.length);
    }

    /**
     * Reads up to and including the blank line that ends the headers. A block that does not start
     * with a letter, or that grows past MAX_HEADER_BYTES, is not a header block.
     */
    public String readHeaderBlock() throws TTransportException, TWPProtocolException {
        StringBuilder block = new StringBuilder(256);
        byte[] one = new byte[1];
        while (true) {
            this.delegate.readAll(one, 0, 1);
            char ch = (char) (one[0] & 0xff);
            if (block.length() == 0 && !Character.isLetter(ch)) {
                throw new TWPProtocolException("Not a header block", one[0]);
            }
            block.append(ch);
            int n = block.length();
            if (n >= 4 && block.charAt(n - 4) == '\r' && block.charAt(n - 3) == '\n' && block.charAt(n - 2) == '\r' && ch == '\n') {
                return block.toString();
            }
            if (n > MAX_HEADER_BYTES) {
                throw new TWPProtocolException("Header block too long", (byte) block.charAt(0));
            }
        }
    }
}
