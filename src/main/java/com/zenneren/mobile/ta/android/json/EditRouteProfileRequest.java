/*
 * Wraps a route profile rename for the server. The outer object serializes to one
 * "edit_route_profile_request" key holding the app version, phone id, profile id and new name.
 */
package com.zenneren.mobile.ta.android.json;

/**
 * Edit route profile request
 */
public class EditRouteProfileRequest {
    /**
     * Preallocated so the nested fields can be set straight through the getter. The setter
     * replaces the whole nested object.
     */
    private Inner edit_route_profile_request = new Inner();

    public Inner getEdit_route_profile_request() {
        return edit_route_profile_request;
    }

    public void setEdit_route_profile_request(Inner edit_route_profile_request) {
        this.edit_route_profile_request = edit_route_profile_request;
    }

    public class Inner {
        /**
         * Gson still reads and writes these package-private fields, because it reflects over
         * fields regardless of access.
         */
        String app_version;
        String phone_id;
        String profile_id;
        String new_name;

        public String getApp_version() {
            return this.app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getPhone_id() {
            return this.phone_id;
        }

        public void setPhone_id(String phone_id) {
            this.phone_id = phone_id;
        }

        public String getProfile_id() {
            return profile_id;
        }

        public void setProfile_id(String profile_id) {
            this.profile_id = profile_id;
        }

        public String getNew_name() {
            return new_name;
        }

        public void setNew_name(String new_name) {
            this.new_name = new_name;
        }
    }
}
