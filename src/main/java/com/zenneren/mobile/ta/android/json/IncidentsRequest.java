/*
 * Builds a request body holding one nested object with the app version and language code. With
 * Gson's default naming, it serializes as get_incidents_request wrapping app_version and
 * languageCode.
 */
package com.zenneren.mobile.ta.android.json;

public class IncidentsRequest {

    private com.zenneren.mobile.ta.android.json.IncidentsRequest.GetIncidentsRequest get_incidents_request;

    /**
     * Creates the nested object up front, so getGet_incidents_request returns an instance ready to
     * fill without a null check, unless a caller later passes null to the setter.
     */
    public IncidentsRequest() {
        this.get_incidents_request = new com.zenneren.mobile.ta.android.json.IncidentsRequest.GetIncidentsRequest();
    }

    public GetIncidentsRequest getGet_incidents_request() {
        return get_incidents_request;
    }

    public void setGet_incidents_request(com.zenneren.mobile.ta.android.json.IncidentsRequest.GetIncidentsRequest get_incidents_request) {
        this.get_incidents_request = get_incidents_request;
    }

    /**
     * Non-static inner class, so creating one outside this class needs an enclosing instance, as
     * in outer.new GetIncidentsRequest().
     */
    public class GetIncidentsRequest {
        private String app_version;
        private String languageCode;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }
    }
}
