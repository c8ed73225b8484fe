package com.calvebex.travelsafely.lib.api;

import android.os.Handler;
import android.os.Looper;

import app.alert.RetrofitFactory;
import com.calvebex.travelsafely.lib.enums.Api;
import params.ApiParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** File / analytics call of the TS server: the params go as form fields with the session token in the Token header to the
 * endpoint of the Api; the JSON answer comes back on the main thread. */
public class ApiCaller {
    interface Service {
        @FormUrlEncoded
        @POST("{endpoint}")
        Call<ResponseBody> call(@Path("endpoint") String endpoint, @Header("Token") String token, @FieldMap Map<String, String> fields);
    }

    static String endpoint(Api api) {
        switch (api) {
            case MAP: return "getDeviceFile";
            case MAP_TIME: return "getDeviceFileTime";
            case POST_DAILY_SUMMARY: return "postDailySummary";
            case POST_ALERT: return "postAlert";
            case POST_DELETE_ACCOUNT: return "deleteAccount";
            default: return api.name().endsWith("_Time") ? "getResourceFileTime" : "getResourceFile";
        }
    }

    public void send(String token, ArrayList<ApiParam> params, String url, Api api, ApiResponseCallback callback) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (ApiParam p : params) fields.put(p.name, p.value == null ? "" : p.value);
        Handler main = new Handler(Looper.getMainLooper());
        RetrofitFactory.createRetrofit(url).newBuilder().callbackExecutor(main::post).build()
                .create(Service.class).call(endpoint(api), token, fields).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject json;
                        try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
                            String text = body == null ? "" : body.string();
                            if (!response.isSuccessful()) {
                                callback.onError(response.code() + " " + text);
                                return;
                            }
                            json = new JSONObject(text);
                        } catch (Exception e) {
                            callback.onError(String.valueOf(e));
                            return;
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onError(String.valueOf(t));
                    }
                });
    }
}
