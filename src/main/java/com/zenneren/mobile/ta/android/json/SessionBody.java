package com.zenneren.mobile.ta.android.json;

public class SessionBody {
    private String integrityToken;

    public void setIntegrityToken(String integrityToken) {
        this.integrityToken = integrityToken;
    }
}
