package com.calvebex.travelsafely.lib.api;

import org.json.JSONObject;

public interface ApiResponseCallback {
    void onSuccess(JSONObject response);

    void onError(String error);
}
