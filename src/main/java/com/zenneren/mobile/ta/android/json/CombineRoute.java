/*
 * Pairs a RouteProfile with a Remote511Route in one object. Both references start null and stay
 * null until their setters run, so callers must expect either or both to be missing.
 */
package com.zenneren.mobile.ta.android.json;

public class CombineRoute {
    private RouteProfile localRoute = null;
    private Remote511Route remote511Route = null;

    public CombineRoute() {
    }

    public RouteProfile getLocalRoute() {
        return localRoute;
    }

    public void setLocalRoute(RouteProfile localRoute) {
        this.localRoute = localRoute;
    }

    public Remote511Route getRemote511Route() {
        return remote511Route;
    }

    public void setRemote511Route(Remote511Route remote511Route) {
        this.remote511Route = remote511Route;
    }
}
