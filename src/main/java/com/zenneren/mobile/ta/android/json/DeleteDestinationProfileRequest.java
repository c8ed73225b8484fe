/*
 * Wraps the fields of a delete-destination request inside one object field, so with default naming
 * the JSON has the form {"delete_destination_request":{...}}.
 */
package com.zenneren.mobile.ta.android.json;

public class DeleteDestinationProfileRequest {

	/**
	 * Starts as a fresh Inner, so the getter returns non-null before any set; the setter may still
	 * replace it with null.
	 */
	private Inner delete_destination_request = new Inner();

	public void setDelete_destination_request(Inner delete_destination_request) {
		this.delete_destination_request = delete_destination_request;
	}

	public Inner getDelete_destination_request() {
		return delete_destination_request;
	}
	/**
	 * A non-static inner class, so each instance keeps a reference to an outer object and code
	 * outside needs outer.new Inner() to create one.
	 */
	public class Inner{
		private String app_version;
		private String phone_id;
		private String destination_id;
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
		public void setDestination_id(String destination_id) {
			this.destination_id = destination_id;
		}
		public String getDestination_id() {
			return destination_id;
		}

	}
}
