package app.media;

// The client TrustAllManager and AllowAllHostnameVerifier are built for; neither reads anything from it.
public final class HttpsClient {
}
