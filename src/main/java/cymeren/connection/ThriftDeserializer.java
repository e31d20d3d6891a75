/*
 * Decodes a byte array into Description objects. It reads a Thrift binary list header, then one
 * Description struct for each element, in order.
 */
package cymeren.connection;

import com.amazon.whisperlink.service.Description;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TMemoryInputTransport;

/**
 * Reads a service list stored as a Thrift binary list of Description structs.
 */
public final class ThriftDeserializer {
    public static List<Description> deserialize(byte[] blob) throws TException {
        TBinaryProtocol in = new TBinaryProtocol(new TMemoryInputTransport(blob));
        TList list = in.readListBegin();
        // The capacity comes from the list header, so a list of size 0 returns an empty list. A
        // blob shorter than the header and structs claim makes a read throw a TException.
        List<Description> out = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
            Description d = new Description();
            d.read(in);
            out.add(d);
        }
        in.readListEnd();
        return out;
    }
}
