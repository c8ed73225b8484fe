/*
 * Receives the reply to a destination edit: the affected destination id and an error message, read
 * from the "destination_id" and "error_msg" keys.
 */
package com.zenneren.mobile.ta.android.json;

/**
 * Edit destination profile response
 */
public class EditDestinationProfileResponse {
    private String destination_id;
    private String error_msg;

    public String getDestination_id() {
        return this.destination_id;
    }

    public void setDestination_id(String destination_id) {
        this.destination_id = destination_id;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
