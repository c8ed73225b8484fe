/*
 * Request body whose JSON has a single key, "get_route_profiles_request", holding app_version,
 * phone_id and only_favorites. The wrapper is created eagerly, so callers fill it through
 * getGet_route_profiles_request(). Null fields are omitted under Gson's defaults.
 */
package com.zenneren.mobile.ta.android.json;

public class GetRouteProfilesRequest {
    private Inner get_route_profiles_request = new Inner();

    public Inner getGet_route_profiles_request() {
        return get_route_profiles_request;
    }

    public void setGet_route_profiles_request(Inner get_route_profiles_request) {
        this.get_route_profiles_request = get_route_profiles_request;
    }

    public class Inner {
        /**
         * These fields are package-private, so code in this package can assign them directly. Gson
         * reads them whatever their access level.
         */
        String app_version;
        String phone_id;
        /**
         * The favorites filter is a String, so the literal text set here is what gets sent.
         */
        String only_favorites;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getPhone_id() {
            return phone_id;
        }

        public void setPhone_id(String phone_id) {
            this.phone_id = phone_id;
        }

        public String getOnly_favorites() {
            return only_favorites;
        }

        public void setOnly_favorites(String only_favorites) {
            this.only_favorites = only_favorites;
        }
    }
}
