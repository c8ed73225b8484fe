/*
 * Builds the body of a request that renames or moves a saved destination. Serializing the outer
 * object yields a single "edit_destination_request" key that wraps the app version, phone id,
 * destination id and the new name, address and coordinates. The field names are the JSON keys as
 * written.
 */
package com.zenneren.mobile.ta.android.json;

/**
 * Edit destination profile request
 */
public class EditDestinationProfileRequest {
    /**
     * Created eagerly so callers can fill the nested fields through the getter without
     * constructing Inner themselves. Inner is non-static, so an outside caller would need
     * request.new Inner() to make one.
     */
    private Inner edit_destination_request = new Inner();

    public void setEdit_destination_request(Inner edit_destination_request) {
        this.edit_destination_request = edit_destination_request;
    }

    public Inner getEdit_destination_request() {
        return edit_destination_request;
    }

    public class Inner {
        private String app_version;
        private String phone_id;
        private String destination_id;
        private String new_name;
        private String new_address;
        /**
         * Both coordinates are primitives, so unset values go out as 0.0 instead of being left off
         * the way null strings are under Gson's default settings.
         */
        private double new_lat;
        private double new_log;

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

        public String getDestination_id() {
            return destination_id;
        }

        public void setDestination_id(String destination_id) {
            this.destination_id = destination_id;
        }

        public String getNew_name() {
            return new_name;
        }

        public void setNew_name(String new_name) {
            this.new_name = new_name;
        }

        public String getNew_address() {
            return new_address;
        }

        public void setNew_address(String new_address) {
            this.new_address = new_address;
        }

        public double getNew_lat() {
            return new_lat;
        }

        public void setNew_lat(double new_lat) {
            this.new_lat = new_lat;
        }

        public double getNew_log() {
            return new_log;
        }

        public void setNew_log(double new_log) {
            this.new_log = new_log;
        }
    }
}
