/*
 * Builds POST HttpsURLConnection objects whose host name check accepts only two listed hosts, and
 * leaves request headers to subclasses through setAuthSettings. getHttpsConnection first runs
 * setProxy, which probes the server and, while it does not answer 401, writes the next proxy's
 * host, port and credentials into JVM-wide system properties and the default Authenticator. The
 * timeout field is shared state: setProxy sets it, and later connections use it when nonzero.
 */
package com.oblevan.intlib.HttpsConnection;

import com.oblevan.intlib.C;

import java.io.IOException;
import java.net.Authenticator;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public abstract class HttpsConnectionServicerBase {
    /**
     * Connect timeout in milliseconds, taken from the last proxy that setProxy applied; 0 leaves
     * the connection's own default in place.
     */
    private int timeout = 0;

    /**
     * Returns null when opening throws IOException, so callers must check for null.
     */
    public HttpsURLConnection getHttpsConnection(URL url){
        try {
            setProxy();
            return getSimpleHttpsConnection(url);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Opening does not contact the server yet, so the timeout, host check, method and headers all
     * apply at the first connect. IOException propagates to the caller; only an Error is caught,
     * and then whatever was assigned, possibly null, is returned.
     */
    private HttpsURLConnection getSimpleHttpsConnection(URL url) throws IOException {
        HttpsURLConnection connection = null;
        try {
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Both conditions must hold: a listed name alone is not enough, because the
                    // platform default verifier must also accept the session.
                    return (hostname.equalsIgnoreCase("api.example")
                            || hostname.equalsIgnoreCase("drive.google.com"))
                            && defaultVerifier.verify(hostname, session);
                }
            };
             connection = (HttpsURLConnection) url.openConnection();
             if (timeout != 0) connection.setConnectTimeout(timeout);
             connection.setHostnameVerifier(HOSTNAME_VERIFIER);
             connection.setRequestMethod("POST");
             // This hook is also reached from checkInternetConnection, so the probe carries the
             // same headers as real requests.
             setAuthSettings(connection);
        }catch (Error e){ e.printStackTrace();}
        return connection;
    }
    protected abstract void setAuthSettings(HttpsURLConnection connection);

    // The server is reachable when it answers with 401 (authorization required).
    private boolean checkInternetConnection() {
        HttpsURLConnection connection = null;
        boolean returnVal = false;

        try {
            connection = getSimpleHttpsConnection(new URL(C.PROXY_BASE_URL));
            if (connection!= null) {
                connection.connect();
                if (connection.getResponseCode() == 401)
                    returnVal = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return returnVal;
    }

    private void setProxy(){
        List<Proxy> proxys = getProxyArray();
        if (!proxys.isEmpty()){
            // Each pass probes the server with the current settings and stops at a 401; otherwise
            // this proxy's values replace the process-wide proxy properties and Authenticator.
            for (Proxy proxy : proxys) {
                if (checkInternetConnection()){
                    return;
                }
                timeout = proxy.getTimeout();
                String proxyhost = proxy.getHost();
                String proxyport = proxy.getPort();
                String proxyusername = proxy.getUsername();
                String proxypassword = proxy.getPassword();
                Properties systemProperties = System.getProperties();
                systemProperties.setProperty("http.proxyHost", proxyhost);
                systemProperties.setProperty("http.proxyPort", proxyport);
                systemProperties.setProperty("https.proxyHost", proxyhost);
                systemProperties.setProperty("https.proxyPort", proxyport);
                System.getProperties().put("http.proxyUser", proxyusername);
                System.getProperties().put("http.proxyPassword", proxypassword);
                Authenticator.setDefault(new ProxyAuthenticator(proxyusername, proxypassword));
            }
        }
    }

    // No proxies are configured.
    private List<Proxy> getProxyArray() {
        return new ArrayList<>();
    }
}
