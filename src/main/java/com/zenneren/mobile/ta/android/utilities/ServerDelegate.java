/*
 * Builds and queues HTTP calls to the backend, map-layer search and logging services through
 * Volley. Each method subclasses a Volley request so that getBody, getHeaders and
 * getBodyContentType supply the payload, headers and content type when Volley sends it. Header
 * sets come from getCommonHeader, getBearerHeaders or small per-request maps, and the session
 * token is read from MyApplication at send time. Endpoint URLs and templates are read from
 * TAConfigurations, bodies are serialized with Gson, and results return through caller-supplied
 * listeners. Some callbacks first update shared state: registration clears the reinstall flag, and
 * the favourite-camera flow stores the favourites list, after which getFavCamerasData reads those
 * ids back from CurrentFavouriteLists before the feed reply is filtered, matched and saved to
 * CurrentServerResponses.
 */
package com.zenneren.mobile.ta.android.utilities;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.AddRouteProfileRequest;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.DeviceRegisterRequest;
import com.zenneren.mobile.ta.android.json.ExceptionReport;
import com.zenneren.mobile.ta.android.json.FavCameraData;
import com.zenneren.mobile.ta.android.json.GetETARequest;
import com.zenneren.mobile.ta.android.json.GroupedCameras;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.RequestRouteSelection;
import com.zenneren.mobile.ta.android.json.Routes;
import com.zenneren.mobile.ta.android.json.WayPoints;
import com.zenneren.mobile.ta.android.json.XYZCoordinate;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.volley.MultipartRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so shared state lives in MyApplication,
 * TAConfigurations and the cache singletons. Each request built here is added to an application
 * queue by the method itself, so a returned request is already in flight when the caller gets it.
 */
public class ServerDelegate {

    /**
     * Header set for the 511 account endpoints. It is an empty map when there is no session token.
     * Otherwise it carries the raw token as Authorization and, when the multilanguage feature is
     * on, a _culture cookie from the default locale, e.g. "_culture=en_US". Because the cookie
     * sits inside the token check, an anonymous call never sends a culture.
     */
    private static HashMap<String, String> getBearerHeaders() {
        HashMap<String, String> params = new HashMap<>();
        if (!MyApplication.getInstance().getToken().isEmpty()) {
            params.put("Authorization", MyApplication.getInstance().getToken());
            if (TAConfigurations.getBoolean("enable_feature_support_multilanguage", false)) {
                params.put("cookie", "_culture=" + Locale.getDefault().toString());
            }
        }
        return params;
    }

    /**
     * Base header set shared by most request builders. It returns a fresh mutable map on every
     * call, which is why callers can add Content-Type or Authorization without affecting other
     * requests. The token goes under X-Auth-Token, not Authorization, and only when non-empty.
     * device_os joins release and SDK level, e.g. "android_13_33". api_key is left out when the
     * configured value is empty.
     */
    public static HashMap<String, String> getCommonHeader() {
        HashMap<String, String> params = new HashMap<>();
        if (!MyApplication.getInstance().getToken().isEmpty()) {
            params.put("X-Auth-Token", MyApplication.getInstance().getToken());
        }
        params.put("device_os", "android_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        params.put("device_id", TAContext.getHashedDeviceID());
        params.put("locale", Locale.getDefault().toString());
        String apiKey = TAConfigurations.getString("api_key", "");
        if (apiKey != null && !apiKey.isEmpty()) {
            params.put("api_key", apiKey);
        }
        return params;
    }

    /**
     * Logs only; it never rethrows or notifies anyone. A status code is logged only when the
     * server answered with a body. Timeouts and connection failures carry no networkResponse, so
     * they land in the network-error branch. Callers pass the request url as APIName.
     */
    private static void errorHandler(final VolleyError error, String APIName) {
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            Logger.d("API call", APIName + ", status code: " + error.networkResponse.statusCode);
        } else {
            Logger.d("API call", APIName + ", network error");
        }
    }

    /**
     * Sends a JSON body and expects a JSON array back, so the listener receives a JSONArray. The
     * jsonRequest argument is null because getBody is overridden to send params as-is. params must
     * therefore already be serialized JSON, and it must be non-null whenever the method sends a
     * body.
     */
    public static JsonArrayRequest volleyJsonArrayRequest(int method, final String url, final String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Logger.i("JSON request", "Url:" + url + ",param:" + params);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(method, url, null, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = getCommonHeader();
                params.put("Content-Type", "application/json");
                return params;
            }

        };
        // Volley's DefaultRetryPolicy adds timeout times multiplier after each failed attempt, so
        // a multiplier of 1.0 doubles it. With 3 retries the four attempts wait 500 s, 1000 s,
        // 2000 s and 4000 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                3,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Same pattern as the array variant, but the reply is parsed as a JSONObject and only one
     * retry is allowed: one attempt at 500 s, then one at 1000 s. Registration, route search,
     * route profiles and exception reports go through it.
     */
    public static JsonObjectRequest volleyJsonObjectRequest(int method, final String url, final String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Logger.i("JSON request", "Url:" + url + ",param:" + params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(method, url, null, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = getCommonHeader();
                params.put("Content-Type", "application/json");
                return params;
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Always POSTs. The header map holds Content-Type only, so no token, device id or api key
     * reaches this endpoint. The 15 s timeout with one retry gives 15 s, then 30 s.
     */
    public static StringRequest getStringRequest(String url, final String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Logger.i("getString", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Form-encoded request with the common headers. params is sent verbatim as the body, so the
     * caller must already have encoded it as key=value pairs. The error listener is wrapped so
     * each failure is first logged through errorHandler with the url, then forwarded if a listener
     * was given; a null errorListener is allowed. Timeout is 60 s, then 120 s on the single retry.
     */
    public static StringRequest volleyStringRequest(int method, final String url, final String params, Response.Listener listener, final Response.ErrorListener errorListener) {
        Logger.i("string request", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(method, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorHandler(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
                @Override
                public byte[] getBody() {
                    return params.getBytes();
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getCommonHeader();
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded";
                }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Matches volleyStringRequest in headers, body, error handling and retry policy. The one
     * difference is that the request is added to the application's web-API queue instead of the
     * default queue.
     */
    public static StringRequest volleyWebApiStringRequest(int method, final String url, final String params, Response.Listener listener, final Response.ErrorListener errorListener) {
        Logger.i("string request", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(method, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorHandler(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getCommonHeader();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        MyApplication.getInstance().addToWebAPIRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Zero max width and height make Volley decode the bitmap at full size, so CENTER_CROP does
     * not affect decoding. ARGB_8888 keeps four bytes per pixel. No retry policy is set, so
     * Volley's default applies, and nothing is returned, so the caller holds no handle to the
     * request.
     */
    public static void volleyDownloadImageRequest(String url, Response.Listener<Bitmap> listener, final Response.ErrorListener errorListener) {
         ImageRequest jsObjRequest = new ImageRequest(url, listener, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, errorListener) {
        };
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Posts the caller-serialized credentials JSON without overriding getHeaders, so none of the
     * common or bearer headers are sent. Timeout is 500 s, then 1000 s on the retry.
     */
    public static void loginRequest(String loginRequestUrl, final String loginParams, Response.Listener listener, Response.ErrorListener errorListener)
    {
        // the login body carries credentials, so only the url is logged
        Logger.i("login", "Url:" + loginRequestUrl);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, loginRequestUrl, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return loginParams.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * A null filePath skips the upload and neither listener is called. Otherwise the file and
     * string parts go to MultipartRequest with the common headers; whether the file exists is not
     * checked here.
     */
    public static void uploadVoiceFile(String url, String filePath, final Response.ErrorListener uploadVoiceErrorListener,
            Response.Listener uploadVoiceListener,Map<String, String> mStringPart, String contentType){
        if (filePath != null) {
            File file = new File(filePath);
            MultipartRequest multipartRequest = new MultipartRequest(url, uploadVoiceErrorListener , uploadVoiceListener ,  file, mStringPart, contentType){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getCommonHeader();
                }
            };
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    500000,
                    1,
                    1.0f));
            MyApplication.getInstance().addToRequestQueue(multipartRequest);
        }
    }

    // call register device API and report whether it's a reinstall
    public static void postRegistration(String regIdString, final Response.Listener<JSONObject> listener) throws Exception {
        // Base url, app identifier, register path and api key query are joined with no separators
        // added, so any slashes must come from the configured values and the path constant.
        final String url = TAConfigurations.getString("base_url", "https://api.traffic-info.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_REGISTER_DEVICE + "?api_key=" + TAConfigurations.getString("api_key", "");
        Gson gson = new Gson();
        DeviceRegisterRequest request = new DeviceRegisterRequest();
        request.setRegionId("");
        // Without a location fix the request reports 0.0, 0.0 instead of omitting coordinates.
        if (CurrentLocation.getInstance().getCurrentLocation() != null) {
            request.setLat(CurrentLocation.getInstance().getCurrentLocation().getLatitude());
            request.setLng(CurrentLocation.getInstance().getCurrentLocation().getLongitude());
        } else {
            request.setLat(0.0);
            request.setLng(0.0);
        }
        request.setDeviceId(TAContext.getHashedDeviceID());
        request.setClientVersion(TAContext.getAppVersion());
        request.setPlatform("ANDROID");
        request.setOsVersion(TAContext.getPlatformVersion());
        request.setRegistrationInfo1(regIdString);
        // re_install defaults to true and is cleared only after a successful response, so a fresh
        // install keeps reporting true until one registration succeeds. A failed attempt leaves
        // the flag as it was.
        request.setReinstall(TAConfigurations.getBoolean("re_install", true));
        // The registration id is stored before the request is sent, so it is kept even when
        // registration fails.
        TAConfigurations.setString("device_token", regIdString);
        final String jsonString = gson.toJson(request);
        Logger.d("postRegistration", "url："+url+"，request="+jsonString);

        // The caller's listener runs only on success. On failure the error is logged and written
        // to the log file, but no callback fires.
        volleyJsonObjectRequest(Request.Method.POST, url, jsonString, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Logger.d("postRegistration", "response=" + jsonObject.toString());
                TAConfigurations.setBoolean("re_install", false);

                if (listener != null){
                    listener.onResponse(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorCode = "Register device error=" + error.toString();
                Utilities.writeLogToFile(MyApplication.getInstance().getApplicationContext(), errorCode);
                Logger.d("postRegistration", "error=" + errorCode);
            }
        });
    }

    /**
     * params is appended to url with no separator, so the caller passes the query string or path
     * suffix, including any leading "?" or "/". Authorization comes from getBearerHeaders.
     */
    public static void get511RoutesRequest(String url, final String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Log.i("511Routes", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url + params, listener, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getBearerHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Appends a copy of the camera's id, url, name, description and video url to the group's
     * views, creating the list on first use; a null on either side does nothing. Passing the same
     * camera as both arguments makes a group list itself as its first view.
     */
    private static void addCameraToGroupViews(Cameras camera, Cameras groupCamera) {
        if (camera == null || groupCamera == null) {
            return;
        }
        if (groupCamera.getViews() == null) {
            groupCamera.setViews(new ArrayList<>());
        }

        GroupedCameras groupedCameras = new GroupedCameras();
        groupedCameras.setId(camera.getId());
        groupedCameras.setUrl(camera.getUrl());
        groupedCameras.setName(camera.getName());
        groupedCameras.setDescription(camera.getDescription());
        groupedCameras.setVideoUrl(camera.getVideoUrl());

        groupCamera.getViews().add(groupedCameras);
    }

    /**
     * Refreshes the url on each cached favourite from the first feed camera with the same id,
     * changing the cached My511Camera objects in place. Favourites with no match keep their
     * previous url. An empty feed or an empty favourite list leaves everything untouched.
     */
    private static void populateUrlToMyCameraArrays(ArrayList<Cameras> camerasList) {
        ArrayList<My511Camera> my511Cameras = CurrentFavouriteLists.getInstance().getMy511Cameras();
        if (camerasList != null && camerasList.size() > 0 && my511Cameras != null && my511Cameras.size() > 0) {
            for (My511Camera camera : my511Cameras) {
                String cameraId = camera.getCameraId();
                for (Cameras cameras : camerasList) {
                    if (cameras.getId() != null && cameras.getId().equals(cameraId)) {
                        camera.setUrl(cameras.getUrl());
                        break;
                    }
                }
            }
        }
    }
    /**
     * Groups cameras whose latitude and longitude each differ by less than 0.000001 degrees from
     * an existing group head; the first camera seen at a spot becomes the head. Example: A(10.0,
     * 20.0), B(10.0000005, 20.0) and C(11.0, 20.0) give two heads, A with views [A, B] and C with
     * views [C]. Only heads are saved. A null or empty list saves nothing, so earlier feed data
     * stays cached.
     */
    private static void constructGroupCameraAndSave(ArrayList<Cameras> camerasList) {
        if (camerasList != null && camerasList.size() > 0) {
            ArrayList<Cameras> groupCameras = new ArrayList<>();
            for (Cameras camera : camerasList) {
                Cameras groupCamera = null;
                for (Cameras cameras : groupCameras) {
                    // Each camera is compared only with group heads, not with members already
                    // inside a group.
                    if (Math.abs(cameras.getLatitude() - camera.getLatitude()) < 0.000001 &&
                        Math.abs(cameras.getLongitude() - camera.getLongitude()) < 0.000001) {
                        groupCamera = cameras;
                        break;
                    }
                }
                if (groupCamera != null) {  // has same location camera and add as inner view to it
                    addCameraToGroupViews(camera, groupCamera);
                } else {                    // new location, save it and add itself as a new group item
                    addCameraToGroupViews(camera, camera);
                    groupCameras.add(camera);
                }
            }
            CurrentServerResponses.getInstance().setFavCamerasData(groupCameras);
        }
    }

    /**
     * Fetches the user's favourite cameras with bearer headers, caches them and records the last
     * camera update time. When map-pan refresh is on, it then requests the live feed for those
     * favourites. In that case listener runs only after the second reply and receives the original
     * favourites response string, not the feed.
     */
    public static void getMy511CamerasRequest(String url, final String params, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        Log.i("511", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url + params, new Response.Listener<String>() {
            @Override
            public void onResponse(final String responseString) {
                Gson gson = new Gson();
                // A null parse result, as Gson returns for an empty body, leaves the previously
                // cached favourites in place.
                ArrayList<My511Camera> cameraList = gson.fromJson(responseString, new TypeToken<ArrayList<My511Camera>>(){}.getType());
                if (cameraList != null) {
                    CurrentFavouriteLists.getInstance().setMy511Cameras(cameraList);
                }

                MyApplication.getInstance().setLastUpdateCameraTime(System.currentTimeMillis());

                // real-time feed
                if (TAConfigurations.getBoolean("enable_feature_map_pan_refresh", false)) {
                    // This call must come after setMy511Cameras, because getFavCamerasData reads
                    // the favourite ids from the cache to build its request body. Failures of this
                    // second request go to the same errorListener.
                    getFavCamerasData(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                Gson gson = new Gson();
                                try {
                                    ArrayList<Cameras> camerasList = new ArrayList<>();
                                    DataLakeAPIResponse dataLakeAPIResponse = gson.fromJson(jsonObject.toString(), DataLakeAPIResponse.class);
                                    if (dataLakeAPIResponse != null && dataLakeAPIResponse.getHits() != null) {
                                        for (DataLakeAPIHit hit : dataLakeAPIResponse.getHits()) {
                                            if (hit != null) {
                                                Cameras camera = new Cameras();
                                                // A hit with neither an image nor a video url is
                                                // dropped. So is any hit where a present url does
                                                // not start with "https", ignoring case; an https
                                                // image with an http video is dropped entirely.
                                                if (hit.getUrl() == null && hit.getVideoUrl() == null) {
                                                    continue;
                                                }
                                                if ((hit.getVideoUrl() != null && !hit.getVideoUrl().toLowerCase().startsWith("https"))
                                                    || (hit.getUrl() != null && !hit.getUrl().toLowerCase().startsWith("https"))) {
                                                    continue;
                                                }
                                                camera.setId(hit.getId());
                                                camera.setDescription(hit.getDescription());
                                                camera.setUrl(hit.getUrl());
                                                camera.setVideoUrl(hit.getVideoUrl());
                                                camera.setName(hit.getName());
                                                // Coordinates are copied only when the whole nested
                                                // location path exists. Otherwise the camera keeps
                                                // the Cameras defaults, which then take part in
                                                // grouping unchanged.
                                                if (hit.getLocations() != null && hit.getLocations().getMain() != null && hit.getLocations().getMain().getPointLocation() != null) {
                                                    camera.setLatitude(hit.getLocations().getMain().getPointLocation().getLat());
                                                    camera.setLongitude(hit.getLocations().getMain().getPointLocation().getLon());
                                                }
                                                camerasList.add(camera);
                                            }
                                        }
                                    }

                                    // Uses the flat, ungrouped list, so a favourite whose camera
                                    // ends up as an inner view of a group still finds its url.
                                    populateUrlToMyCameraArrays(camerasList);   // update url for My favorite cameras

                                    // whether to group camera
                                    if (TAConfigurations.getBoolean("enable_feature_group_camera", false)) {
                                        constructGroupCameraAndSave(camerasList);
                                    } else {
                                        CurrentServerResponses.getInstance().setFavCamerasData(camerasList);
                                    }

                                } catch (Exception e) {
                                    // Parse failures are only printed. The listener below still
                                    // fires, and the feed data cached by an earlier refresh
                                    // remains.
                                    e.printStackTrace();
                                }
                            }

                            // listener receives responseString from the outer favourites request,
                            // even when the feed reply was null or failed to parse.
                            if (listener != null) {
                                listener.onResponse(responseString);
                            }
                        }
                    }, errorListener);
                } else {
                    if (listener != null) {
                        listener.onResponse(responseString);
                    }
                }
            }
        }, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getBearerHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        // Timeout is 500 s, then 1000 s on the single retry.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }


    /**
     * Unlike the other 511 calls, it POSTs params as a JSON body and builds its own headers: the
     * raw token as Authorization when present, plus Content-Type, with no culture cookie.
     */
    public static void favMy511CamerasRequest(String url, final String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Log.i("511", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (!MyApplication.getInstance().getToken().isEmpty()) {
                    params.put("Authorization", MyApplication.getInstance().getToken());
                }
                params.put("Content-Type", "application/json");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * GET with params appended to url, as in get511RoutesRequest. It uses bearer headers, so an
     * anonymous call goes out with no headers from this class.
     */
    public static void delMy511RouteRequest(String url, String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Log.i("511", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url + params, listener, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getBearerHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Same shape as delMy511RouteRequest: the caller's params completes the url, and authorization
     * comes from the session token via getBearerHeaders. Without a token the request carries no
     * Authorization header.
     */
    public static void delMy511UserAccount(String url, String params, Response.Listener listener, Response.ErrorListener errorListener) {
        Log.i("511", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url + params, listener, errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getBearerHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Builds the route search body and POSTs it through volleyJsonObjectRequest, returning the
     * queued request so a pending search can be cancelled. startingAddress and destinationAddress
     * must be non-null because equalsIgnoreCase is called on them. Units follow
     * metric_system_enabled, which defaults to metric, and the language is fixed to "en".
     */
    public static JsonObjectRequest  getRouteSelection(Location currentLocation, String startingAddress, String destinationAddress, double startLat, double startLog, double destinationLat, double destinationLog,
            boolean  avoidTolls, boolean avoidHighways,ArrayList<WayPoints> wayPoints, final boolean supp_cands,
            Response.Listener routeListener, final Response.ErrorListener errListener) throws UnsupportedEncodingException {
        RequestRouteSelection requestRouteSelection = new RequestRouteSelection();

        if (TAConfigurations.getBoolean("metric_system_enabled", true)) {
            requestRouteSelection.setUnit("metric");
        } else {
            requestRouteSelection.setUnit("imperial");
        }

        requestRouteSelection.setLanguageCode("en");

        // The current location is used only when the address is empty and both coordinates are
        // exactly 0. For example, "" with 0, 0 uses the fix, while a non-empty address with 0, 0
        // sends 0, 0. With no fix, the start coordinates stay unset.
        if (startingAddress.equalsIgnoreCase("") && startLat == 0 && startLog == 0) {
            if (currentLocation != null) {
                requestRouteSelection.setStartLat(currentLocation.getLatitude());
                requestRouteSelection.setStartLng(currentLocation.getLongitude());
            }
        } else {
            requestRouteSelection.setStartLat(startLat);
            requestRouteSelection.setStartLng(startLog);
        }

        // The destination follows the same rule, so an empty destination with 0, 0 routes to the
        // current position.
        if (destinationAddress.equalsIgnoreCase("") && destinationLat == 0 && destinationLog == 0) {
            if (currentLocation != null) {
                requestRouteSelection.setEndLat(currentLocation.getLatitude());
                requestRouteSelection.setEndLng(currentLocation.getLongitude());
            }
        } else {
            requestRouteSelection.setEndLat(destinationLat);
            requestRouteSelection.setEndLng(destinationLog);
        }

        // Each waypoint becomes a two-element [lat, lng] pair added in the caller's order.
        if (wayPoints != null) {
            ArrayList<Double[]> wayPointsPairs = requestRouteSelection.getWayPoints();
            for (WayPoints wayPoint : wayPoints) {
                wayPointsPairs.add(new Double[]{wayPoint.getLat(), wayPoint.getLog()});
            }
        }
        requestRouteSelection.setNoTolls(avoidTolls);
        requestRouteSelection.setNoHwys(avoidHighways);
        requestRouteSelection.setProvider(TAConfigurations.getString(APIResource.KEY_PROVIDER, "here"));
        requestRouteSelection.setMode(TAConfigurations.getString("search_default_mode", "car"));

        Gson gson = new Gson();

        final String params = gson.toJson(requestRouteSelection);

        // A configured route_search_endpoint wins. Otherwise the closure-aware endpoint is chosen
        // unless enable_closure_detection_on_route is turned off; it is on by default.
        String path = TAConfigurations.getString("route_search_endpoint", "");
        if (path.isEmpty()) {
            if (TAConfigurations.getBoolean("enable_closure_detection_on_route", true)) {
                path = APIResource.URL_DIRECTION_WITH_CLOSURE_DATA;
            } else {
                path = APIResource.URL_DIRECTION;
            }
        }
        // Guarantees a slash between the app identifier and the path, e.g. "directions" becomes
        // "/directions"; a path that already starts with "/" is kept.
        if (!path.startsWith("/")) {
            path = "/" + path;
        }

        // APIResource.KEY_API_KEY serves both as the query parameter name and as the configuration
        // key its value is read from.
        String theurl = TAConfigurations.getString("base_url", "https://api.traffic-info.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + path + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");

        Logger.i("routefinder", "FindRoutesRequest: " + params);
        Logger.i("directionurl", "directionurl: " + theurl);

        return  volleyJsonObjectRequest(Request.Method.POST, theurl, params, routeListener, errListener);
    }

    /**
     * Saves a route as a profile for this device by POSTing JSON through volleyJsonObjectRequest;
     * directionRoute must be non-null. The app id defaults to 1, and a missing overview polyline
     * is sent as an empty string. Start and end coordinates are copied from the route.
     */
    public static void addProfile(String profileName, Routes directionRoute, boolean fromSearchRouteDetails, boolean isFavoriteRoute, Response.Listener routeListener, Response.ErrorListener errListener) {
        Logger.i("startroutetag", "a");

        Gson gson = new Gson();
        AddRouteProfileRequest addRouteProfileRequest = new AddRouteProfileRequest();

        addRouteProfileRequest.setAppId(TAConfigurations.getInt(APIResource.KEY_APP_ID, 1));
        addRouteProfileRequest.setDeviceId(TAContext.getHashedDeviceID());
        String name;
        name = profileName;
        addRouteProfileRequest.setName(name);
        if (directionRoute.getOverviewPolyline() != null) {
            addRouteProfileRequest.setRoutePolyline(directionRoute.getOverviewPolyline());
        } else {
            addRouteProfileRequest.setRoutePolyline("");
        }

        addRouteProfileRequest.setStartLat(directionRoute.getStartLat());
        addRouteProfileRequest.setStartLng(directionRoute.getStartLng());
        addRouteProfileRequest.setEndLat(directionRoute.getEndLat());
        addRouteProfileRequest.setEndLng(directionRoute.getEndLng());

        final String params = gson.toJson(addRouteProfileRequest);
        Logger.i("activateroute", "add_route_profile_request: " + params);

        String theurl = TAConfigurations.getString("base_url", "https://api.traffic-info.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_ADD_ROUTE + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");
        volleyJsonObjectRequest(Request.Method.POST, theurl, params, routeListener, errListener);
    }

    /**
     * POSTs a polyline with the configured unit system and returns nothing. Only Content-Type is
     * sent as a header, so no token or device id goes with it; the api key travels in the query
     * string.
     */
    public static void getETARequest(String polyline, Response.Listener listener, Response.ErrorListener errorListener) {
        GetETARequest request = new GetETARequest();
        request.setPolyline(polyline);
        if (TAConfigurations.getBoolean("metric_system_enabled", true)) {
            request.setUnits("metric");
        } else {
            request.setUnits("imperial");
        }
        Gson gson = new Gson();

        final String params = gson.toJson(request);
        String theUrl = TAConfigurations.getString("base_url", "https://api.traffic-info.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_GET_ETA + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");
        Logger.i("511", "eta Url:" + theUrl + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, theUrl, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Builds an exception report for a failed call, appends it to the local log file and posts it
     * to the logging service. One trailing slash is stripped from logging_url, while a bare "/" is
     * kept because its length is 1.
     */
    private static void sendExceptionReport(VolleyError error, final String url, final String params) {
        String baseUrl;
        String loggingUrl = TAConfigurations.getString("logging_url", "https://logging.traffic-info.example");
        if (loggingUrl.endsWith("/") && loggingUrl.length() > 1) {
            baseUrl = loggingUrl.substring(0, loggingUrl.length() - 1);
        } else {
            baseUrl = loggingUrl;
        }

        Gson gson = new Gson();
        final ExceptionReport exceptionReport = new ExceptionReport();
        exceptionReport.setAction(url);
        exceptionReport.setActionDesc(params);
        exceptionReport.setDeviceId(TAContext.getHashedDeviceID());

        // A server reply takes priority, and its body is decoded as UTF-8 into the message. A
        // reply with no body leaves the message unset. Errors with no reply get a fixed text, with
        // AuthFailureError told apart from all others.
        if (error.networkResponse != null ) {
            try {
                if (error.networkResponse.data != null) {
                    exceptionReport.setMessage(new String(error.networkResponse.data, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (error instanceof AuthFailureError) {
            exceptionReport.setMessage("Auth failure error");
        } else {
            exceptionReport.setMessage("Network error");
        }

        final String errorReport = gson.toJson(exceptionReport);
        Utilities.writeLogToFile(MyApplication.getInstance().getApplicationContext(), errorReport);

        // The submission's outcome is only logged; a failed submission does not trigger another
        // report.
        ServerDelegate.volleyJsonObjectRequest(Request.Method.POST, baseUrl + "/ext_api/" + TAConfigurations.getString("app_identifier", "") + "/mobile_exception_report/submit?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, ""), errorReport, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Logger.d("exception report", "response=" + jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d("exception report", "error=" + error.toString());
            }
        });
    }

    // for data lake API
    public static JsonObjectRequest dataLakeAPIJsonObjectRequest(int method, final String url, final String params, final String requestHeaders, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Data-lake calls send whatever headers the configuration lists instead of the common set.
        // Errors are logged at error level, then forwarded if a listener is given.
        Logger.i("JSON request", "Url:" + url + ",param:" + params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(method, url, null, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("dataLakeAPI error:", error.toString());
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        }) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // requestHeaders is a JSON object string whose entries become headers, e.g.
                // {"k":"v"} yields header k: v, and a numeric value 5 becomes "5". Malformed JSON
                // is printed and ignored, leaving only Content-Type. Content-Type is put last, so
                // it replaces any configured Content-Type.
                HashMap<String, String> map = new HashMap<>();
                try {
                    if (requestHeaders != null && !requestHeaders.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(requestHeaders);
                        Iterator<String> iterator = jsonObject.keys();
                        while(iterator.hasNext()) {
                            String key = iterator.next();
                            map.put(key, jsonObject.getString(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("Content-Type", "application/json");
                return map;
            }

        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Builds a map-layer search from per-layer configuration keys; layer "incidents", for example,
     * reads incidents_feed_url, incidents_marker_feeds_request_format and
     * incidents_marker_feeds_request_header. It returns null without queuing when the layer id,
     * url or body template is empty or no map bounds are known.
     */
    public static JsonObjectRequest dataLakeAPIJsonObjectRequest(String layerID, String pageKey, final Response.Listener listener, final Response.ErrorListener errorListener) {
        if (layerID == null || layerID.isEmpty()) {
            return null;
        }
        String url = TAConfigurations.getString(layerID + "_feed_url", "https://search.traffic-info.example/prod/search");
        if (url == null || url.isEmpty()) {
            return null;
        }
        // One leading slash is removed from the url.
        if (url.startsWith("/")) {
            url = url.substring(1);
        }

        // The tile placeholders $<x>, $<y> and $<z> are filled from the current tile when one is
        // known; otherwise they stay in the url literally.
        XYZCoordinate xyzCoordinate = CurrentMapObjects.getInstance().getXYZCoordinate();
        if (xyzCoordinate != null) {
            url = url.replace("$<x>", String.valueOf(xyzCoordinate.getX())).replace("$<y>", String.valueOf(xyzCoordinate.getY())).replace("$<z>", String.valueOf(xyzCoordinate.getZ()));
        }

        String params = TAConfigurations.getString(layerID + "_marker_feeds_request_format", "");

        LatLngBounds latLngBounds = CurrentMapObjects.getInstance().getLatLngBounds();
        if (latLngBounds == null || params == null || params.isEmpty()) {
            return null;
        }
        // Box corners come from the map bounds as top-left = (northeast latitude, southwest
        // longitude) and bottom-right = (southwest latitude, northeast longitude). For example,
        // southwest (10, 20) and northeast (11, 21) give top-left (11, 20) and bottom-right (10,
        // 21).
        params = params.replace("$<area_tl_lat>", String.valueOf(latLngBounds.northeast.latitude)).replace("$<area_tl_lon>", String.valueOf(latLngBounds.southwest.longitude)).
                replace("$<area_br_lat>", String.valueOf(latLngBounds.southwest.latitude)).replace("$<area_br_lon>", String.valueOf(latLngBounds.northeast.longitude));
        // For paging, pageKey is spliced in as the first member of the JSON object, e.g. {"a":1}
        // with key "p2" becomes {"pageKey":"p2","a":1}. Templates that do not start with "{" are
        // sent without it.
        if (pageKey != null && params.startsWith("{")) {
            params = "{\"pageKey\":\"" + pageKey + "\"," + params.substring(1);
        }

        String requestHeaders = TAConfigurations.getString(layerID + "_marker_feeds_request_header", "");
        return dataLakeAPIJsonObjectRequest(Request.Method.POST, url, params, requestHeaders, listener, errorListener);
    }

    /**
     * Curve-speed variant of the layer search. Url, body and headers are fixed in code instead of
     * read from configuration, and layerID only has to be non-empty. It still returns null when no
     * map bounds are known.
     */
    public static JsonObjectRequest dataLakeAPICurveSpeedJsonObjectRequest(String layerID, String pageKey, final Response.Listener listener, final Response.ErrorListener errorListener) {
        String url = "https://api-test.traffic-info.example/ext_api/region/search";
        if (layerID == null || layerID.isEmpty()) {
            return null;
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }

        XYZCoordinate xyzCoordinate = CurrentMapObjects.getInstance().getXYZCoordinate();
        if (xyzCoordinate != null) {
            url = url.replace("$<x>", String.valueOf(xyzCoordinate.getX())).replace("$<y>", String.valueOf(xyzCoordinate.getY())).replace("$<z>", String.valueOf(xyzCoordinate.getZ()));
        }

        // The body holds no $<...> placeholders, so the bounds replacement below leaves its fixed
        // box and record type unchanged.
        String params = "{\n" +
                "    \"boundingBox\": {\n" +
                "        \"topLeft\": {\n" +
                "          \"lat\": 28.691889,\n" +
                "          \"lon\": -81.704430\n" +
                "        },\n" +
                "        \"bottomRight\": {\n" +
                "         \"lat\":  27.87176658727635,\n" +
                "          \"lon\": -80.77284465365106\n" +
                "        }\n" +
                "    },\n" +
                "    \"recordTypes\":[\"curve_speed\"],\n" +
                "    \"fields\":[]\n" +
                "}";

        LatLngBounds latLngBounds = CurrentMapObjects.getInstance().getLatLngBounds();
        if (latLngBounds == null || params == null || params.isEmpty()) {
            return null;
        }
        params = params.replace("$<area_tl_lat>", String.valueOf(latLngBounds.northeast.latitude)).replace("$<area_tl_lon>", String.valueOf(latLngBounds.southwest.longitude)).
                replace("$<area_br_lat>", String.valueOf(latLngBounds.southwest.latitude)).replace("$<area_br_lon>", String.valueOf(latLngBounds.northeast.longitude));
        if (pageKey != null && params.startsWith("{")) {
            params = "{\"pageKey\":\"" + pageKey + "\"," + params.substring(1);
        }

        // Parsed like a configured header string, so it becomes a single api_key header.
        String requestHeaders = "{\"api_key\":\"YOUR_API_KEY\"}";

        return dataLakeAPIJsonObjectRequest(Request.Method.POST, url, params, requestHeaders, listener, errorListener);
    }

    /**
     * Requests live data for the cached favourite cameras by id, using camera_feed_url and
     * camera_marker_feeds_request_header. An empty url returns without a request and without
     * calling either listener. With no cached favourites, the ids list is sent empty.
     */
    public static void getFavCamerasData(final Response.Listener listener, final Response.ErrorListener errorListener) {
        Gson gson = new Gson();

        String url = TAConfigurations.getString("camera_feed_url", "https://search.traffic-info.example/prod/search");
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }

        XYZCoordinate xyzCoordinate = CurrentMapObjects.getInstance().getXYZCoordinate();
        if (xyzCoordinate != null) {
            url = url.replace("$<x>", String.valueOf(xyzCoordinate.getX())).replace("$<y>", String.valueOf(xyzCoordinate.getY())).replace("$<z>", String.valueOf(xyzCoordinate.getZ()));
        }

        ArrayList<String> idList = new ArrayList<>();
        ArrayList<My511Camera> my511Cameras = CurrentFavouriteLists.getInstance().getMy511Cameras();
        if (my511Cameras != null) {
            for (My511Camera camera : my511Cameras) {
                idList.add(camera.getCameraId());
            }
        }

        FavCameraData data = new FavCameraData();
        data.setIds(idList);
        String params = gson.toJson(data);

        String requestHeaders = TAConfigurations.getString("camera_marker_feeds_request_header", "");
        dataLakeAPIJsonObjectRequest(Request.Method.POST, url, params, requestHeaders, listener, errorListener);
    }

    /**
     * Form-encoded request with the common headers plus an explicit Authorization when one is
     * given; it is sent alongside X-Auth-Token rather than replacing it. Timeout is 30 s, then 60
     * s on the retry.
     */
    public static StringRequest getCameraByIdRequest(int method, final String url, final String params, final String Authorization, Response.Listener listener, final Response.ErrorListener errorListener) {
        Logger.i("string request", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(method, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorHandler(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = getCommonHeader();
                if (Authorization != null && !Authorization.isEmpty()) {
                    map.put("Authorization", Authorization);
                }
                return map;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Configuration fetch whose only headers are device_os, device_id and the configured "v"
     * value, which is empty when unset. It sends no token or api key, and the body is declared as
     * text/plain.
     */
    public static StringRequest configStringRequest(int method, final String url, final String params, Response.Listener listener, final Response.ErrorListener errorListener) {
        Logger.i("string request", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(method, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorHandler(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("device_os", "android_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
                params.put("device_id", TAContext.getHashedDeviceID());
                params.put("v", TAConfigurations.getString("v", ""));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "text/plain";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

    /**
     * Identifies the client only by a fixed platform "android" and device_id, with a JSON body
     * content type. Errors are logged via errorHandler and forwarded, as in the other string
     * requests.
     */
    public static StringRequest configStringRequestExt(int method, final String url, final String params, Response.Listener listener, final Response.ErrorListener errorListener) {
        Logger.i("string request", "Url:" + url + ",param:" + params);
        StringRequest jsObjRequest = new StringRequest(method, url, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorHandler(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                }) {
            @Override
            public byte[] getBody() {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("platform", "android");
                params.put("device_id", TAContext.getHashedDeviceID());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
        return jsObjRequest;
    }

}
