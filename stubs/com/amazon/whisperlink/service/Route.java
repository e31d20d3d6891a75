/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct for one way to reach a device.
 */
package com.amazon.whisperlink.service;

public class Route extends ThriftStruct {
    public String ipv4;
    public String ipv6;
    public String hardwareAddr;
    public String uri;
    public int unsecurePort;
    public int securePort;

    public Route deepCopy() {
        Route r = new Route();
        r.ipv4 = ipv4;
        r.ipv6 = ipv6;
        r.hardwareAddr = hardwareAddr;
        r.uri = uri;
        r.unsecurePort = unsecurePort;
        r.securePort = securePort;
        return r;
    }

    public String getIpv4() { return ipv4; }
    public void setIpv4(String ipv4) { this.ipv4 = ipv4; }
    public String getIpv6() { return ipv6; }
    public void setIpv6(String ipv6) { this.ipv6 = ipv6; }
    public String getHardwareAddr() { return hardwareAddr; }
    public void setHardwareAddr(String hardwareAddr) { this.hardwareAddr = hardwareAddr; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public void unsetUri() { this.uri = null; }
    public int getUnsecurePort() { return unsecurePort; }
    public void setUnsecurePort(int unsecurePort) { this.unsecurePort = unsecurePort; }
    public int getSecurePort() { return securePort; }
    public void setSecurePort(int securePort) { this.securePort = securePort; }

    /**
     * hardwareAddr takes no part here or in hashCode, whereas generated Thrift equals compares
     * every field.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Route)) return false;
        Route r = (Route) o;
        return java.util.Objects.equals(ipv4, r.ipv4) && java.util.Objects.equals(ipv6, r.ipv6)
                && java.util.Objects.equals(uri, r.uri) && unsecurePort == r.unsecurePort && securePort == r.securePort;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(ipv4, ipv6, uri, unsecurePort, securePort); }

    /**
     * Shows only ipv4 and both ports, where generated Thrift toString lists every field.
     */
    @Override
    public String toString() { return "Route(ipv4:" + ipv4 + ", unsecurePort:" + unsecurePort + ", securePort:" + securePort + ")"; }
}
