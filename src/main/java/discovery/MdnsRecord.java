/*
 * Holds one parsed mDNS service name, split into sid, uuid, hash and sequence, along with a
 * mutable resolve status. Callers read and write that status under the record's own monitor. parse
 * validates the name and returns null for any shape it rejects.
 */
package discovery;

import cymeren.connection.Logger2;
import cymeren.connection.StringUtil;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;

import java.util.Random;

import random.RandomSource;
import text.StringUtils;

public final class MdnsRecord
{
    public final String uuid;
    public final String hash;
    public final String sid;
    public final int sequence;
    public final String serviceName;
    public boolean completed;
    public AndroidMdnsRecord.ResolveState resolveState;
    
    /**
     * Builds a record holding only a sid. Its sequence is -1, and its uuid, hash and serviceName
     * are null.
     */
    public MdnsRecord(final String sid) {
        this(-1, sid, null, null, null);
    }
    
    public MdnsRecord(final int sequence, final String sid, final String uuid, final String hash, final String serviceName) {
        // New records start COMPLETED. Code that still needs to resolve a record overwrites this,
        // as serviceResolved does with NEED_CONNECT.
        this.resolveState = AndroidMdnsRecord.ResolveState.COMPLETED;
        this.sid = sid;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
        this.serviceName = serviceName;
    }
    
    /**
     * Parses a service name of the form sid:uuid:hash:sequence.
     */
    public static MdnsRecord parse(final String serviceName) {
        if (StringUtil.isEmpty(serviceName)) {
            throw new IllegalArgumentException(StringUtils.concat("Invalid avahi service name=", serviceName));
        }
        // split drops trailing empty parts, so "a:b:c:" gives three parts and returns null.
        // "a::c:5" gives four parts, but its uuid is empty and it is rejected below.
        final String[] split = serviceName.split(":");
        if (split == null || split.length != 4) {
            return null;
        }
        final String versionStr = split[3];
        int sequence;
        try {
            sequence = Integer.parseInt(versionStr);
        }
        catch (NumberFormatException ex) {
            Logger2.error("AndroidMdnsRecord", "Fail to parse version str=" + versionStr, null);
            // A non-numeric sequence becomes -1, which the range check below turns into a null
            // result, so this log line is the only trace of the failure.
            sequence = -1;
        }
        final String sid = split[0];
        final String uuid = split[1];
        final String hash = split[2];
        if (StringUtil.isEmpty(sid) || StringUtil.isEmpty(uuid) || StringUtil.isEmpty(hash)) {
            return null;
        }
        final Random random = RandomSource.random;
        // Accepted sequences run from 0 to 999999. For example, "s:u:h:42" yields a record with
        // sequence 42, while "s:u:h:1000000" returns null.
        if (sequence >= 1000000 || sequence < 0) {
            return null;
        }
        return new MdnsRecord(sequence, sid, uuid, hash, serviceName);
    }
    
    public synchronized String getUuid() {
        return this.uuid;
    }
    
    @Override
    public synchronized String toString() {
        return "avahi service name=" + this.serviceName + " sid=" + this.sid + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
    }
}
