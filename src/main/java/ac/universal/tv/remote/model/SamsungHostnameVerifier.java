/*
 * Hands every TLS hostname check to SamsungTVRemote.acceptAnyHostname, whose answer decides the
 * result.
 */
package ac.universal.tv.remote.model;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SamsungHostnameVerifier implements HostnameVerifier {
  @Override public final boolean verify(String hostname, SSLSession session) {
    return SamsungTVRemote.acceptAnyHostname(hostname, session);
  }
}
