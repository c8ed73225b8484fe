package com.zenneren.mobile.ta.android.json;

public class FavCamera {
    private String id;
    private int agencyId;
    private String nickname;

    public void setId(String id) {
        this.id = id;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
