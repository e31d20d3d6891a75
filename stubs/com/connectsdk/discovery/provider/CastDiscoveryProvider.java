// Stand-in for ConnectSDK (not served): Cast receivers are found over mDNS (_googlecast._tcp).
package com.connectsdk.discovery.provider;

public class CastDiscoveryProvider extends ZeroconfDiscoveryProvider {
}
