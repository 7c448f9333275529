/*
 * Holds the URL, login, password and auth type read by the Kibana servicer; values are set once in
 * the constructor and read through package-private getters.
 */
package com.oblevan.intlib.HttpsConnection;

public class KibanaSettings {
    private String url;
    private String login;
    private String password;
    private String authType;
    public KibanaSettings(String url, String login, String password, String authType){
        this.url = url;
        this.login = login;
        this.password = password;
        this.authType = authType;
    }

    String getLogin() {return login;}
    String getPassword() {return password;}
    String getURL() {return url;}
    String getAuthType() {return authType;}
}
