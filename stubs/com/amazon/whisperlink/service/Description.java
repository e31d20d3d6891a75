/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct describing one service.
 */
package com.amazon.whisperlink.service;

public class Description extends ThriftStruct {
    public String sid;
    public String friendlyName;
    public int accessLevel;
    public short version;
    public int security;
    public int flags;
    public short minSupportedVersion;
    public String appData;

    public Description() {
    }

    public Description(String sid, String friendlyName, int accessLevel, int security, int flags, short version) {
        this.sid = sid;
        this.friendlyName = friendlyName;
        this.accessLevel = accessLevel;
        this.security = security;
        this.flags = flags;
        this.version = version;
    }

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public int getAccessLevel() { return accessLevel; }
    public void setAccessLevel(int accessLevel) { this.accessLevel = accessLevel; }
    public short getVersion() { return version; }
    public void setVersion(short version) { this.version = version; }
    public int getSecurity() { return security; }
    public void setSecurity(int security) { this.security = security; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    public short getMinSupportedVersion() { return minSupportedVersion; }
    public void setMinSupportedVersion(short minSupportedVersion) { this.minSupportedVersion = minSupportedVersion; }

    public Description deepCopy() {
        Description d = new Description(sid, friendlyName, accessLevel, security, flags, (short) 0);
        d.version = version;
        d.minSupportedVersion = minSupportedVersion;
        d.appData = appData;
        return d;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only sid, version, accessLevel, security and flags, whereas Thrift-generated
        // equals checks every field, so descriptions differing only in friendlyName,
        // minSupportedVersion or appData count as equal here.
        return o instanceof Description && java.util.Objects.equals(sid, ((Description) o).sid)
                && version == ((Description) o).version && accessLevel == ((Description) o).accessLevel
                && security == ((Description) o).security && flags == ((Description) o).flags;
    }

    @Override
    public int hashCode() { return sid == null ? 0 : sid.hashCode(); }

    @Override
    public String toString() { return "Description(sid:" + sid + ", friendlyName:" + friendlyName + ", version:" + version + ")"; }
}
