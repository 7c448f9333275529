package com.brasavel.capsule.ui.setting.nextmobile.models.token;

public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}
