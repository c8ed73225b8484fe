/*
 * Polls a traffic-camera feed, turns the result into a list of Cameras, stores it in
 * CurrentServerResponses and tells registered listeners. The Handler runnable drives each cycle:
 * it picks either the paged data-lake feed or a single JSON-array feed, then reposts itself at the
 * configured interval. In paged mode, pageKey and newCameras are shared between the runnable and
 * the response callbacks, and the last page either publishes the accumulated list or, on failure,
 * whatever was gathered so far. finishLoading becomes true whenever listeners are notified and
 * false when immediatelyRefresh forces a new cycle.
 */
package com.zenneren.mobile.ta.android.managers;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Cameras;
import com.zenneren.mobile.ta.android.json.GroupedCameras;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

public class PATrafficCameraManager {
    /**
     * Created lazily by getInstance. The constructor is public, so other instances can also exist,
     * each with its own handler and listeners.
     */
    private static PATrafficCameraManager instance = null;
    private ArrayList<PATrafficCameraListener> paTrafficCameraListeners;
    /**
     * Holds the most recent request, kept so that immediatelyRefresh can cancel it. In paged mode
     * it is overwritten by each page's request, so only the newest page is cancellable.
     */
    private Request apiRequest;
    /**
     * Accumulates cameras across all pages of one data-lake cycle. It is replaced by a fresh list
     * when the first page (pageKey null) arrives, and grouping rewrites it in place.
     */
    private ArrayList<Cameras> newCameras;
    /**
     * Cursor for the next data-lake page; null means the next request fetches the first page.
     */
    private String pageKey=null;

    /**
     * Set to true by fireTrafficCameraChanged and to false by immediatelyRefresh, so callers can
     * tell whether the current cycle has published yet.
     */
    private boolean finishLoading = false;

    public boolean isFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Resetting pageKey makes every periodic cycle restart paging from the first page,
            // even if an earlier cycle stopped midway.
            if(Utilities.isDataLakeFeed("pa_camera")){
                pageKey=null;
                getDataLakeAPICameras();
            }else {
                getTrafficCameras();
            }
            // Reposts unconditionally, whatever the request outcome. The interval is in seconds:
            // the default 300 gives 300 * 1000 = 300000 ms, or five minutes.
            handler.postDelayed(this, TAConfigurations.getInt("pa_camera_feed_refresh_rate", 300) * 1000);
        }
    };

    /**
     * Requests one page. On success the listener appends that page's cameras and, while the
     * response carries a next cursor, calls this method again, so pages load one after another and
     * only the last page publishes.
     */
    private void getDataLakeAPICameras(){
        // Does nothing unless MainActivity is in front. The runnable still reposts itself, so
        // polling resumes once it is.
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        Response.Listener listener=new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    Gson g = new  Gson();
                    try {
                        // Only the first page starts a new list; later pages append to the same
                        // one.
                        if(pageKey==null){
                            newCameras=new ArrayList<>();
                        }
                        boolean isNext=false;
                        DataLakeAPIResponse dataLakeAPIResponse=g.fromJson(response.toString(),DataLakeAPIResponse.class);
                        if(dataLakeAPIResponse!=null){

                            // The cursor is updated before the hits are read, so the recursive
                            // call below fetches the following page.
                            if(dataLakeAPIResponse.getPagination()!=null&&dataLakeAPIResponse.getPagination().getNext()!=null){
                                pageKey=dataLakeAPIResponse.getPagination().getNext();
                                isNext=true;
                            }else {
                                isNext=false;
                                pageKey=null;
                            }

                            if(dataLakeAPIResponse.getHits()!=null){
                                for(DataLakeAPIHit feedHit:dataLakeAPIResponse.getHits()){
                                    if(feedHit!=null){
                                        Cameras camera=new Cameras();
                                        // Hits with neither an image URL nor a video URL are
                                        // dropped.
                                        if((feedHit.getUrl()!=null||feedHit.getVideoUrl()!=null)){
                                            boolean hasInsecureUrl=false;

                                            // Any URL that does not begin with "https"
                                            // (case-insensitive) drops the whole camera. For
                                            // example, an https image paired with an http video is
                                            // skipped.
                                            if(feedHit.getVideoUrl()!=null&&!feedHit.getVideoUrl().toLowerCase().startsWith("https")){
                                                hasInsecureUrl=true;
                                            }


                                            if(feedHit.getUrl()!=null&&!feedHit.getUrl().toLowerCase().startsWith("https")){
                                                hasInsecureUrl=true;
                                            }
                                            if(hasInsecureUrl){
                                                continue;
                                            }

                                            camera.setId(feedHit.getId());
                                            camera.setDescription(feedHit.getDescription());
                                            camera.setUrl(feedHit.getUrl());
                                            camera.setVideoUrl(feedHit.getVideoUrl());
                                            camera.setName(feedHit.getName());


                                            // Without a main point location, the camera is still
                                            // kept but its coordinates are not set.
                                            if(feedHit.getLocations()!=null&&feedHit.getLocations().getMain()!=null&&feedHit.getLocations().getMain().getPointLocation()!=null){
                                                camera.setLatitude(feedHit.getLocations().getMain().getPointLocation().getLat());
                                                camera.setLongitude(feedHit.getLocations().getMain().getPointLocation().getLon());
                                            }

                                            newCameras.add(camera);

                                        }
                                    }
                                }
                            }
                        }

                        // Keeps paging. Publishing and listener notification happen only after the
                        // last page.
                        if(isNext){
                            getDataLakeAPICameras();
                        }else {
                            if(newCameras == null) {
                                newCameras = new ArrayList<Cameras>();
                            }
                            // Grouping runs before storing, so the stored list and its listeners
                            // see grouped cameras.
                            if(TAConfigurations.getBoolean("enable_feature_group_camera", false)) {
                                constructGroupCamera();
                            }
                            CurrentServerResponses.getInstance().setPaCameras(newCameras);
                            fireTrafficCameraChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // On a failed page, publishes whatever newCameras holds when it is non-empty, such as
        // earlier pages of this cycle. With an empty list, listeners are not notified and
        // finishLoading stays unchanged.
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("get camerass feed error:", error.toString());
                if(newCameras != null && newCameras.size() > 0) {
                    if(TAConfigurations.getBoolean("enable_feature_group_camera", false)) {
                        constructGroupCamera();
                    }
                    CurrentServerResponses.getInstance().setPaCameras(newCameras);
                    fireTrafficCameraChanged();
                }
            }
        };

        try {
            // Passes the current cursor, so the same call serves both the first page and the
            // follow-up pages.
            apiRequest = ServerDelegate.dataLakeAPIJsonObjectRequest("pa_camera", pageKey, listener,errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the linked camera's id, URLs, name and description into a new view on the head
     * camera. The head can be the linked camera itself, which makes each group's first view the
     * head.
     */
    private void addCameraToGroupViews(Cameras linkedCamera, Cameras headCamera) {
        if(linkedCamera == null || headCamera == null) {
            return;
        }
        if(headCamera.getViews() == null) {
            headCamera.setViews(new ArrayList<GroupedCameras>());
        }

        GroupedCameras groupedCameras = new GroupedCameras();;
        groupedCameras.setId(linkedCamera.getId());
        groupedCameras.setUrl(linkedCamera.getUrl());
        groupedCameras.setName(linkedCamera.getName());
        groupedCameras.setDescription(linkedCamera.getDescription());
        groupedCameras.setVideoUrl(linkedCamera.getVideoUrl());

        headCamera.getViews().add(groupedCameras);
    }

    /**
     * Merges cameras at the same spot: a camera whose latitude and longitude both lie within 1e-6
     * of an earlier head becomes a view of that head. For example, A(40.0, -75.0), B(40.0000005,
     * -75.0) and C(41.0, -75.0) give heads A with views [A, B] and C with views [C].
     */
    private void constructGroupCamera() {
        if(newCameras != null && newCameras.size() > 0) {
            double EPSILON = 0.000001;
            ArrayList<Cameras> groupedCameras = new ArrayList<>();
            for(Cameras inputCamera : newCameras) {
                boolean bAlreadyInGrouped = false;
                for(Cameras groupOrNormal : groupedCameras) {
                    // Compares only against heads already chosen, so the first camera seen at a
                    // location becomes its head, and the cost is quadratic in the list size.
                    if(Math.abs(groupOrNormal.getLatitude() - inputCamera.getLatitude()) < EPSILON && Math.abs(groupOrNormal.getLongitude() - inputCamera.getLongitude()) < EPSILON) {
                        bAlreadyInGrouped = true;
                        addCameraToGroupViews(inputCamera, groupOrNormal);
                        break;
                    }
                }

                if(!bAlreadyInGrouped) {
                    addCameraToGroupViews(inputCamera, inputCamera);
                    groupedCameras.add(inputCamera);
                }
            }
            // Refills the same list object rather than replacing the field.
            newCameras.clear();
            newCameras.addAll(groupedCameras);
        }
    }

    /**
     * Double-checked creation: the class lock is taken only while instance is still null.
     */
    public static PATrafficCameraManager getInstance() {
        if (instance == null) {
            synchronized (PATrafficCameraManager.class) {
                if (instance == null) {
                    instance = new PATrafficCameraManager();
                }
            }
        }
        return instance;
    }

    public PATrafficCameraManager() {
        paTrafficCameraListeners = new ArrayList<PATrafficCameraListener>();
    }

    /**
     * Fetches the non-paged feed as one JSON array and stores the parsed list as is. No https
     * filtering or client-side grouping happens here.
     */
    public void getTrafficCameras() {
        if (!(TAContext.getCurrentActivity() instanceof MainActivity)) {
            return;
        }
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body that is empty or does not start with "[" is logged and ignored, and
                // listeners are not notified.
                if (response == null || response.isEmpty() || !response.startsWith("[")) {
                    Log.d("cameratag", "data is not correct:"+response);
                    return;
                }
                Gson g = new Gson();
                try {
                    ArrayList<Cameras> cameras = g.fromJson(response, new TypeToken<ArrayList<Cameras>>() {}.getType());
                    // When Gson returns null, the previously stored list is kept, but listeners
                    // are still notified.
                    if (null != cameras) {
                        CurrentServerResponses.getInstance().setPaCameras(cameras);
                        Log.d("cameratag", "fire traffic cameras...");
                    }
                    fireTrafficCameraChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is only logged. The stored list and finishLoading are left as they were.
                Logger.e("get camera feed error:", error.toString());
            }
        };

        try {
            getCameraFeedResponse(listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A configured pa_camera_feed_url overrides both defaults; the grouping flag only chooses
     * which default URL to use. Callers must handle the exception.
     */
    public void getCameraFeedResponse(Response.Listener listener, Response.ErrorListener errListener) throws Exception {

        String cameraFeedURL = MapUtilities.constructFeedUrl(TAConfigurations.getBoolean("enable_feature_group_camera", false)
                ? TAConfigurations.getString("pa_camera_feed_url", APIResource.URL_GROUP_CAMERA_FEED)
                : TAConfigurations.getString("pa_camera_feed_url", APIResource.PA_URL_CAMERA_FEED));
        apiRequest = ServerDelegate.volleyStringRequest(
                Request.Method.GET,
                cameraFeedURL,
                "", listener, errListener);
    }

    /**
     * Removing any pending run first keeps at most one scheduled runnable. The first fetch happens
     * after 1000 ms.
     */
    public void start() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    public void stop() {
    }

    /**
     * Cancels the outstanding request, clears finishLoading and reschedules the runnable to run
     * after 1 ms, which also restarts the periodic timer from now.
     */
    public void immediatelyRefresh() {
        if (null != apiRequest) {
            apiRequest.cancel();
        }

        finishLoading=false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener is notified at most once per change.
     */
    public void addListener(PATrafficCameraListener l) {
        if (!paTrafficCameraListeners.contains(l)) {
            paTrafficCameraListeners.add(l);
        }
    }

    public void removeListener(PATrafficCameraListener l) {
        paTrafficCameraListeners.remove(l);
    }

    /**
     * finishLoading is set before the callbacks run, so listeners that query isFinishLoading
     * already see true.
     */
    private void fireTrafficCameraChanged() {
        finishLoading = true;
        for (PATrafficCameraListener l : paTrafficCameraListeners) {
            l.paTrafficCameraChanged();
        }
    }



    public interface PATrafficCameraListener {
        public void paTrafficCameraChanged();
    }

}
