/*
 * Answers each HTTPS host name check by returning whatever the captured default verifier decides.
 */
package app.media;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks host names with the platform's default verifier.
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class initializes, so a default verifier installed later through
     * setDefaultHostnameVerifier is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AllowAllHostnameVerifier(HttpsClient client) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
