/*
 * Supplies the stored user name and password for every credential request; setProxy installs it as
 * the JVM-wide default Authenticator.
 */
package com.oblevan.intlib.HttpsConnection;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator extends Authenticator {
    private String userName;
    private String password;
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // A null password throws NullPointerException here.
        return new PasswordAuthentication(userName, password.toCharArray());
    }
    ProxyAuthenticator(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
