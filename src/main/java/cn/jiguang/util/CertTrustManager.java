/*
 * Builds an X509 trust manager from one certificate, parsed from a decoded string constant and
 * held in an in-memory key store, and serves both as trust manager and hostname verifier. The
 * static block decodes the constants at class load, before the constructor reads them. Server
 * certificate checks and accepted-issuer queries are delegated to the key-store-backed manager.
 * Client checks only write a trace entry, and hostname checks go to the platform default verifier.
 */
package cn.jiguang.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cn.jiguang.log.Logger;

public final class CertTrustManager implements HostnameVerifier, X509TrustManager {

    /**
     * First X509TrustManager produced for the one-entry key store; it stays null if construction
     * throws or the factory returns none, and every server check and issuer query goes through it.
     */
    private X509TrustManager defaultTrustManager;

    public CertTrustManager() {
        try {
            String _CERT = strings[2];
            CertificateFactory cf = CertificateFactory.getInstance(strings[3]);
            // The certificate text is turned into bytes with the platform default charset before
            // the factory parses it.
            InputStream caInput = new ByteArrayInputStream(_CERT.getBytes());
            X509Certificate ca = (X509Certificate) cf.generateCertificate(caInput);
            caInput.close();

            KeyStore.TrustedCertificateEntry trustedEntry = new KeyStore.TrustedCertificateEntry(
                    ca);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty key store, which must be
            // done before setEntry can add the single trusted entry.
            keyStore.load(null, null);
            keyStore.setEntry(strings[4], trustedEntry, null);

            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            TrustManager trustManagers[] = tmf.getTrustManagers();

            // Only the first X509TrustManager is kept; the loop stops as soon as one is found.
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManagers[i];
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions during setup are only printed, so construction does not fail on them and
            // the field can remain unset.
            e.printStackTrace();
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        // The client chain is not examined here; the call only logs.
        Logger.trace(strings[0], strings[6]);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        Logger.trace(strings[0], strings[1]);
        // A server chain is accepted only when the key-store-backed manager raises no
        // CertificateException.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        Logger.trace(strings[0], strings[5]);
        return defaultTrustManager.getAcceptedIssuers();
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Filled by the static block below, which runs at class load and so before any instance method
     * reads it.
     */
    private static final String[] strings;

    // Encoded string constants, XOR-decoded at class load
    static {
        String[] encoded = { "", "", "", "", "", "", "" };
        for (int j = 0; j < encoded.length; j++) {
            char[] chars = encoded[j].toCharArray();
            int k = 0;
            do {
                int mask;
                // Each character is XORed with a mask picked by its position modulo 5, e.g.
                // position 7 gives 7 % 5 = 2 and mask 78; applying the same pass twice restores
                // the input.
                switch (k % 5) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    default:
                        mask = 66;
                        break;
                }
                chars[k] ^= mask;
                k++;
            } while (k < chars.length);
            // Decoded text is interned so equal constants share one instance.
            encoded[j] = new String(chars).intern();
        }
        strings = encoded;
    }

}
