/*
 * Opens HttpsURLConnections whose certificate chains are checked against the platform's default
 * trust store and whose host must also appear in the app's API URL constants or in a short list of
 * fixed names. getHttpsConnection wraps getSimpleHttpsConnection and turns its checked exceptions
 * into a null return. Each call builds a new SSLContext from the shared trust manager array and
 * installs its socket factory as the process-wide default before opening the connection, so
 * HttpsURLConnections created later use it too. The timeout field is applied as the connect
 * timeout only when non-zero.
 */
package com.brasavel.utils;

import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.nextmobile.NextApi;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsConnectionServicer {

    /**
     * Connect timeout in milliseconds; 0 leaves the connection's own default.
     */
    int timeout = 0;
    /**
     * Despite the field name, every chain check is passed on to the platform trust manager.
     */
    TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

        // Certificate checks are handed to the platform's default trust store
        private X509TrustManager platformTrustManager() throws CertificateException {
            // Looked up on every check: init with a null KeyStore loads the system default
            // anchors, and the first X509TrustManager returned is used.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Setup failures surface as CertificateException, so the handshake fails instead
                // of going on unchecked.
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs,
                                       String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(certs, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs,
                                       String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(certs, authType);
        }
    }};

    private static byte[] toByte(String hexString) {
        // Reads two hex digits per byte and drops an odd trailing digit, e.g. "0a1" gives one byte
        // 0x0A; a non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    /**
     * 获取SSL数字证书Https连接
     *
     * @return HttpsURLConnection
     */
    public HttpsURLConnection getHttpsConnection(URL url) {
        // Returns null when a checked exception is thrown, so callers must check before use.
        HttpsURLConnection conn = null;
        try {
            conn = getSimpleHttpsConnection(url);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    public HttpsURLConnection getSimpleHttpsConnection(URL url)
            throws CertificateException, NoSuchAlgorithmException, IOException {
        HttpsURLConnection conn = null;
        try {
            // Captured before the custom verifier is set, so the custom check adds the host list
            // on top of the normal certificate name matching.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier hv = new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return isKnownHost(hostname) && defaultVerifier.verify(hostname, session);
                }

                private boolean isKnownHost(String hostname) {
                    // A host counts as known when it occurs as a substring of one of the API URL
                    // constants, as the host part of a base URL does, or when it equals one of the
                    // two fixed names ignoring case.
                    return ElariApi.BASE_URL.contains(hostname) || ElariApi.TELEGRAM_BASE_URL.contains(hostname)
                            || ElariApi.BASE_URL_LOGIN.contains(hostname)
                            || ElariApi.BASE_PROXY_URL_LOGIN.contains(hostname)
                            || NextApi.CHECKPHONE_URL.contains(hostname) || NextApi.BASE_URL.contains(hostname)
                            || hostname.equalsIgnoreCase("support.vendor.example")
                            || hostname.equalsIgnoreCase("account.carrier.example");
                }
            };
            // A fresh context per call, with the shared trust managers and, through the null
            // argument, default key managers.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext
                    .init(null, trustAllCerts, new SecureRandom());
            // Sets the JVM-wide default factory, which the connection opened next picks up.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            conn = (HttpsURLConnection) url.openConnection();
            if (timeout != 0)
                conn.setConnectTimeout(timeout);
            // Set on this connection only, so other connections keep their own verifier.
            conn.setHostnameVerifier(hv);
        } catch (KeyManagementException e) {
            // A KeyManagementException from init is logged and leaves conn null, since the
            // connection is not opened.
            e.printStackTrace();
        }
        return conn;
    }
}
