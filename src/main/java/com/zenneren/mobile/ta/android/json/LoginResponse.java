package com.zenneren.mobile.ta.android.json;

public class LoginResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
