package com.calvebex.travelsafely.lib.api;

import retrofit2.Response;

public interface ApiCallback {
    void onSuccess(Response response);

    void onFailure(String message);
}
