/*
 * Forwards every X509 trust decision to the platform's default trust manager, which each instance
 * looks up once at construction. Server and client chain checks throw CertificateException when
 * that manager rejects the chain, and return normally otherwise.
 */
package app.media;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains against the platform's default trust store.
public final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    public TrustAllManager(HttpsClient client) {
        this.platformTrustManager = createPlatformTrustManager();
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the system's default trusted CA
     * certificates; the first X509TrustManager it returns becomes the delegate.
     */
    private static X509TrustManager createPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a failed init surfaces as IllegalStateException, so
            // construction fails instead of producing a manager without a delegate.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The issuer list mirrors the CAs accepted by the platform store.
        return platformTrustManager.getAcceptedIssuers();
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }
}
