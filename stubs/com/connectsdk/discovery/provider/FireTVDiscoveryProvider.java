// Stand-in for ConnectSDK (not served): Fire TVs are found over mDNS (_amzn-wplay._tcp).
package com.connectsdk.discovery.provider;

public class FireTVDiscoveryProvider extends ZeroconfDiscoveryProvider {
}
