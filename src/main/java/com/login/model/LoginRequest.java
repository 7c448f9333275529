package com.login.model;

/**
 * The body of the account server's login call.
 */
public class LoginRequest {
    private String login;
    private String pass;
    private String lang;
    private String packageName;
    private String packageVersion;
    private String pushId;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
