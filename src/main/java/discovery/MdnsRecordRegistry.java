/*
 * Maps full service names to MdnsRecords under this registry's lock. It supports lookup by name, a
 * scan by sid and uuid, and swapping one record for another.
 */
package discovery;

import cymeren.connection.StringUtil;

import java.util.Collection;
import java.util.HashMap;

public final class MdnsRecordRegistry
{
    public final HashMap records;
    
    public MdnsRecordRegistry() {
        this.records = new HashMap();
    }
    
    public synchronized MdnsRecord getRecord(final String serviceName) {
        return (MdnsRecord) this.records.get(serviceName);
    }
    
    /**
     * If sid or uuid is empty, returns null at once. Otherwise it scans all records in order and
     * returns the first whose uuid and sid both match.
     */
    public synchronized MdnsRecord findRecord(final String sid, final String uuid) {
        if (StringUtil.isEmpty(uuid) || StringUtil.isEmpty(sid)) {
            return null;
        }
        for (final MdnsRecord mdnsRecord : (Collection<MdnsRecord>) this.records.values()) {
            if (uuid.equals(mdnsRecord.getUuid())) {
                final String recordSid;
                synchronized (mdnsRecord) {
                    recordSid = mdnsRecord.sid;
                }
                if (sid.equals(recordSid)) {
                    return mdnsRecord;
                }
            }
        }
        return null;
    }
    
    /**
     * Removes the entry under the old record's name, then stores the new record under its own
     * name, so if the two names are equal the entry ends up pointing to the new record. The
     * registry lock is taken before each record lock.
     */
    public synchronized void replaceRecord(final MdnsRecord mdnsRecord, final MdnsRecord mdnsRecord2) {
        final String oldName;
        synchronized (mdnsRecord) {
            oldName = mdnsRecord.serviceName;
        }
        this.records.remove(oldName);
        final String newName;
        synchronized (mdnsRecord2) {
            newName = mdnsRecord2.serviceName;
        }
        this.records.put(newName, mdnsRecord2);
    }
}
