/*
 * Holds one proxy's host, port, credentials and connect timeout; the public setters return this
 * for chaining, while the package-private getters serve setProxy.
 */
package com.oblevan.intlib.HttpsConnection;

public class Proxy {
    private String host;
    /**
     * Kept as a string because it is written directly into the proxy port system properties.
     */
    private String port;
    private String Username;
    private String Password;
    /**
     * 0 means the base servicer leaves the connect timeout unchanged.
     */
    private int Timeout = 0;
    String getHost() {
        return host;
    }

    public Proxy setHost(String host) {
        this.host = host;
        return this;
    }

    String getPort() {
        return port;
    }

    public Proxy setPort(String port) {
        this.port = port;
        return this;
    }

    String getUsername() {
        return Username;
    }

    public Proxy setUsername(String username) {
        Username = username;
        return this;
    }

    String getPassword() {
        return Password;
    }

    public Proxy setPassword(String password) {
        Password = password;
        return this;
    }

    int getTimeout() {
        return Timeout;
    }

    public Proxy setTimeout(int timeout) {
        Timeout = timeout;
        return this;
    }
}
