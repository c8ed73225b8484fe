/*
 * Gson target that holds the route profile list from the key "profiles"; the list stays null when
 * the key is absent.
 */
package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class GetRouteProfilesResponse {
    private ArrayList<RouteProfile> profiles;

    public ArrayList<RouteProfile> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<RouteProfile> profiles) {
        this.profiles = profiles;
    }
}
