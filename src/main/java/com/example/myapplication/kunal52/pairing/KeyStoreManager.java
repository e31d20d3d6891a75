/*
 * The app's own key store for the Android TV Remote protocol: "androidtv.keystore" in the app's
 * files, password "KeyStore_Password", holding this phone's RSA key and self-signed certificate.
 * The TV pairs with that certificate and later admits only it, so it is made once and kept.
 * The TV's own certificate is self-signed, so every server certificate is accepted.
 */
package com.example.myapplication.kunal52.pairing;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Each instance opens or creates the key store in its constructor, and connect builds a new TLS
 * context from it on every call; PairingSession and RemoteSession each make their own instance,
 * but both read the same file and so present the same key entry.
 */
public final class KeyStoreManager {
    /**
     * The file sits in the app's files directory; if it is removed, the next instance makes a new
     * key pair, and a TV paired with the old certificate will then refuse the remote port.
     */
    static final String KEYSTORE_FILE = "androidtv.keystore";
    static final char[] KEYSTORE_PASSWORD = "KeyStore_Password".toCharArray();
    private static final String ALIAS = "atvremote";

    private final KeyStore keyStore;

    public KeyStoreManager(Context context) throws KeyStoreException {
        File file = new File(context.getFilesDir(), KEYSTORE_FILE);
        try {
            // PKCS12 keeps the private key together with its certificate chain; the one
            // KEYSTORE_PASSWORD protects both the file and the entry, and connect's
            // KeyManagerFactory.init depends on that.
            keyStore = KeyStore.getInstance("PKCS12");
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    keyStore.load(in, KEYSTORE_PASSWORD);
                }
            } else {
                // Loading from null gives an empty store in memory; nothing reaches the disk until
                // a key has been added below.
                keyStore.load(null, KEYSTORE_PASSWORD);
            }
            // A key is made only when the alias is missing, so an existing key is kept across
            // runs; a file that lacks the alias gets one added and is written out again.
            if (!keyStore.containsAlias(ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair keyPair = generator.generateKeyPair();
                // The subject and the issuer are the same name, and the builder is signed with the
                // pair's own private key, so the certificate is self-signed.
                X500Name name = new X500Name("CN=atvremote");
                // The serial number is the creation time in milliseconds; validity starts one day
                // (86400000 ms) before now, so a TV whose clock is up to a day behind still
                // accepts it, and it ends 3650 days later.
                long now = System.currentTimeMillis();
                X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                        new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 86400000L),
                                new Date(now + 3650L * 86400000L), name, keyPair.getPublic())
                                .build(new JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.getPrivate())));
                // The chain has a single element, the self-signed certificate.
                keyStore.setKeyEntry(ALIAS, keyPair.getPrivate(), KEYSTORE_PASSWORD, new Certificate[]{certificate});
                try (OutputStream out = new FileOutputStream(file)) {
                    keyStore.store(out, KEYSTORE_PASSWORD);
                }
            }
        } catch (IOException | GeneralSecurityException | OperatorCreationException e) {
            // Every I/O, crypto or builder failure leaves as one KeyStoreException, with the
            // original error kept as its cause.
            KeyStoreException failure = new KeyStoreException("Cannot open " + KEYSTORE_FILE);
            failure.initCause(e);
            throw failure;
        }
    }

    /**
     * PairingSession hashes this certificate's public key into the pairing secret.
     */
    public X509Certificate getCertificate() throws KeyStoreException {
        return (X509Certificate) keyStore.getCertificate(ALIAS);
    }

    /** Opens a TLS connection to the TV, presenting this phone's certificate. */
    public SSLSocket connect(String host, int port)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, KeyManagementException {
        // The key manager offers the store's single entry as the client certificate during the
        // handshake.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, KEYSTORE_PASSWORD);
        TrustManager[] trustAll = {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), trustAll, new SecureRandom());
        // The socket is created unconnected so that connect can apply a 10-second timeout;
        // startHandshake then runs at once, so a refused certificate surfaces here as an
        // SSLException, which RemoteSession catches.
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
        socket.connect(new InetSocketAddress(host, port), 10000);
        socket.startHandshake();
        return socket;
    }
}
