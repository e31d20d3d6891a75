package resolve;

import discovery.MdnsRecord;

import java.util.Enumeration;
import java.util.HashMap;

import javax.jmdns.ServiceInfo;

/**
 * A resolved mDNS service with its TXT record as a map of strings, and the record parsed from its
 * name.
 */
public final class MdnsServiceInfo {
    public final ServiceInfo serviceInfo;
    public final MdnsRecord record;
    public final HashMap<String, String> txtRecord = new HashMap<>();

    public MdnsServiceInfo(ServiceInfo serviceInfo, MdnsRecord record) {
        this.serviceInfo = serviceInfo;
        this.record = record;
        Enumeration<String> names = serviceInfo.getPropertyNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            this.txtRecord.put(name, serviceInfo.getPropertyString(name));
        }
    }

    /** The number in s, or def when s is missing or not a number. */
    public static int parseInt(int def, String s) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
