/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct describing one device and its routes.
 */
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;

public class Device extends ThriftStruct {
    public String friendlyName;
    public String uuid;
    public int deviceType;
    public ExtendedInfo exInfo;
    public Map<String, Route> routes;
    public String accountHint;
    public String cdsId;
    public int extProtocolVersion;
    public String familyHint;

    public Device() {
    }

    public Device(Device other) {
        friendlyName = other.friendlyName;
        uuid = other.uuid;
        deviceType = other.deviceType;
        exInfo = other.exInfo == null ? null : other.exInfo.deepCopy();
        if (other.routes != null) {
            routes = new HashMap<>();
            for (Map.Entry<String, Route> e : other.routes.entrySet()) routes.put(e.getKey(), e.getValue().deepCopy());
        }
        accountHint = other.accountHint;
        cdsId = other.cdsId;
        extProtocolVersion = other.extProtocolVersion;
        familyHint = other.familyHint;
    }

    public Device deepCopy() { return new Device(this); }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public ExtendedInfo getExInfo() { return exInfo; }
    public void setExInfo(ExtendedInfo exInfo) { this.exInfo = exInfo; }
    public Map<String, Route> getRoutes() { return routes; }
    public void setRoutes(Map<String, Route> routes) { this.routes = routes; }
    public boolean isSetRoutes() { return routes != null; }
    public int getRoutesSize() { return routes == null ? 0 : routes.size(); }
    public void putToRoutes(String key, Route route) {
        if (routes == null) routes = new HashMap<>();
        routes.put(key, route);
    }
    public String getAccountHint() { return accountHint; }
    public void setAccountHint(String accountHint) { this.accountHint = accountHint; }
    public void setCdsId(String cdsId) { this.cdsId = cdsId; }
    public int getExtProtocolVersion() { return extProtocolVersion; }
    public void setExtProtocolVersion(int extProtocolVersion) { this.extProtocolVersion = extProtocolVersion; }
    public String getFamilyHint() { return familyHint; }
    public void setFamilyHint(String familyHint) { this.familyHint = familyHint; }

    @Override
    public boolean equals(Object o) {
        // Compares only uuid, routes and friendlyName, whereas Thrift-generated equals checks
        // every field, so devices differing in deviceType, exInfo, hints, cdsId or
        // extProtocolVersion count as equal here.
        return o instanceof Device && java.util.Objects.equals(uuid, ((Device) o).uuid)
                && java.util.Objects.equals(routes, ((Device) o).routes)
                && java.util.Objects.equals(friendlyName, ((Device) o).friendlyName);
    }

    @Override
    public int hashCode() { return uuid == null ? 0 : uuid.hashCode(); }

    @Override
    public String toString() { return "Device(uuid:" + uuid + ", friendlyName:" + friendlyName + ", routes:" + routes + ")"; }
}
