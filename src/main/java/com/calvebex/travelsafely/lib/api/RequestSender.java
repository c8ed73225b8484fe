package com.calvebex.travelsafely.lib.api;

import android.os.Handler;
import android.os.Looper;

import app.alert.RetrofitFactory;
import params.ApiParam;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** Sign-in / session call of the TS server: the params go as request headers (unnamed ones are Email, Password, Lat, Lng
 * by position), the answer comes back in the response headers; callbacks run on the main thread. */
public class RequestSender {
    private static final String[] NAMES = {"Email", "Password", "Lat", "Lng"};

    interface Service {
        @POST("login")
        Call<Void> login(@HeaderMap Map<String, String> headers);
    }

    public void send(List<ApiParam> params, String url, ApiCallback callback) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 0; i < params.size(); i++) {
            ApiParam p = params.get(i);
            headers.put(p.name != null ? p.name : NAMES[i], p.value == null ? "" : p.value);
        }
        Handler main = new Handler(Looper.getMainLooper());
        RetrofitFactory.createRetrofit(url).newBuilder().callbackExecutor(main::post).build()
                .create(Service.class).login(headers).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        callback.onFailure(String.valueOf(t));
                    }
                });
    }
}
