/*
 * Holds process-wide lists of saved destinations, community destinations, saved routes, recent
 * searches, camera and remote route selections, and notifications, reached through one lazily
 * created instance. Camera and remote route lists are mirrored as JSON text in TAConfigurations
 * and reloaded from there whenever the in-memory list is null or empty. Recently searched
 * destinations are persisted the same way under "RecentlySearchedDestinations". Per-item files
 * named "<id>.json" are read back to enrich the in-memory favourites with cached times, polylines,
 * addresses and distances, and saveRouteToLocal and saveRemoteRouteToLocal write those files.
 * updateFavouriteRoutes(Context) fetches the route list from the server, rebuilds favouriteRoutes
 * and then merges the cached files into it, so a route's file must already exist for its cached
 * details to appear.
 */
package com.zenneren.mobile.ta.android.cache;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.DestinationProfile;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.NotificationData;
import com.zenneren.mobile.ta.android.json.Profile;
import com.zenneren.mobile.ta.android.json.Remote511Route;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.json.Routes;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrentFavouriteLists {
	/**
	 * Single shared object, created on the first getInstance call and returned by every later
	 * call.
	 */
	private static CurrentFavouriteLists instance;
	private ArrayList<DestinationProfile> favouriteDestinations;
	private ArrayList<DestinationProfile> communityFavourites;
	private ArrayList<RouteProfile> favouriteRoutes;
	private ArrayList<DestinationProfile> recentlySearchedDestinations;
    private ArrayList<Remote511Route> remote511Routes;
    private ArrayList<My511Camera> my511Cameras;
    private ArrayList<Profile> recentSearches;
    private ArrayList<NotificationData> notificationData;
    /**
     * Both detection flags start false and change only through their setters; nothing else in this
     * class reads them.
     */
    private boolean isHomeAddressDetected = false;
    private boolean isWorkAddressDetected = false;

    public ArrayList<NotificationData> getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(ArrayList<NotificationData> notificationData) {
        this.notificationData = notificationData;
    }
    /**
     * Returns true at the first non-null notification whose route id matches. A null list, an
     * empty list or a list holding only null entries gives false.
     */
    public boolean notificationSetToRouteExist(int route_id){
        if (getNotificationData() != null){
            for (NotificationData notification : getNotificationData()){
                if (notification != null){
                    if (notification.getRouteId() == route_id){
                        return  true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts matches with the same null skipping as notificationSetToRouteExist, for example
     * notifications with route ids 4, 7 and 4 give 2 for route 4 and 0 for route 9.
     */
    public int notificationsCountSetToRoute(int route_id){
        int result = 0;
        if (getNotificationData() != null){
            for (NotificationData notification : getNotificationData()){
                if (notification != null){
                    if (notification.getRouteId() == route_id){
                        result ++;
                    }
                }
            }
        }
        return result;
    }


	/**
	 * The null check and the assignment are not synchronized. Callers on one thread share a single
	 * object, and every mutating method here works on that object's fields.
	 */
	public static CurrentFavouriteLists getInstance() {
		if (instance == null) {
			instance = new CurrentFavouriteLists();
		}
		return instance;
	}

	/**
	 * Every list starts empty rather than null, so getters return a usable list until a setter
	 * replaces it; the setters accept null.
	 */
	private CurrentFavouriteLists() {
		this.favouriteDestinations = new ArrayList<>();
		this.communityFavourites = new ArrayList<>();
		this.favouriteRoutes = new ArrayList<>();
		this.recentlySearchedDestinations = new ArrayList<>();
        this.remote511Routes = new ArrayList<>();
        my511Cameras = new ArrayList<>();
        recentSearches = new ArrayList<>();
        notificationData = new ArrayList<>();
	}

	public ArrayList<DestinationProfile> getFavouriteDestinations() {
		return favouriteDestinations;
	}

	public void setFavouriteDestinations(
			ArrayList<DestinationProfile> favouriteDestinations) {
		this.favouriteDestinations = favouriteDestinations;
	}

	public ArrayList<DestinationProfile> getCommunityFavourites() {
		return communityFavourites;
	}

	public void setCommunityFavourites(
			ArrayList<DestinationProfile> communityFavourites) {
		this.communityFavourites = communityFavourites;
	}

	public ArrayList<RouteProfile> getFavouriteRoutes() {
		return favouriteRoutes;
	}

	public void setFavouriteRoutes(ArrayList<RouteProfile> favouriteRoutes) {
		this.favouriteRoutes = favouriteRoutes;
	}

    /**
     * JSON array text of the saved cameras from key "my_511_cameras", or "[]" when nothing has
     * been stored yet.
     */
    public String getMy511CamerasString(){
        return  TAConfigurations.getString("my_511_cameras", "[]");
    }

    /**
     * Writes only the stored text. The in-memory camera list is refreshed from this text by
     * getMy511Cameras, and only while that list is null or empty.
     */
    public void setMy511Cameras(String my511Cameras) {
        TAConfigurations.setString("my_511_cameras",  my511Cameras);
    }

    /**
     * JSON array text of the remote routes from key "my_511_routes", or "[]" when nothing has been
     * stored.
     */
    public String getMy511Routes(){
        return  TAConfigurations.getString("my_511_routes", "[]");
    }

    public void setMy511Routes(String my511Routes) {
        TAConfigurations.setString("my_511_routes",  my511Routes);
    }

    /**
     * Null input is ignored, leaving both the field and the stored text unchanged. Otherwise the
     * list replaces the field and is serialized into the stored string, so memory and storage
     * match.
     */
    public void setMy511Cameras(ArrayList<My511Camera> my511Cameras) {
        Gson gson = new Gson();

        if(my511Cameras != null) {
            this.my511Cameras = my511Cameras;
            setMy511Cameras(gson.toJson(my511Cameras));
        }
    }

    /**
     * Persists the JSON only and, unlike the camera overload, leaves the field alone;
     * setRemote511Routes updates both. Null input stores nothing.
     */
    public void setMy511Routes(ArrayList<Remote511Route> remote511Routes) {
        Gson gson = new Gson();
        if(remote511Routes != null) {
            setMy511Routes(gson.toJson(remote511Routes));
        }
    }

    /**
     * Reloads from the stored text only when the cached list is null or empty, so a list emptied
     * in memory is filled again from storage on the next call. The default "[]" parses to an empty
     * list, and the next call reads storage again.
     */
    public ArrayList<Remote511Route> getRemote511Routes() {
        if(remote511Routes == null || remote511Routes.isEmpty()){
            String rawData = getMy511Routes();
            if(!rawData.isEmpty()){
                Gson gson = new Gson();
                remote511Routes = gson.fromJson(rawData,
                        new TypeToken<ArrayList<Remote511Route>>(){}.getType());
            }
        }
        return remote511Routes;
    }

    /**
     * Assigns the field, then persists. Passing null clears the field but keeps the previous
     * stored text, so the next getRemote511Routes call brings the old routes back.
     */
    public void setRemote511Routes(ArrayList<Remote511Route> remote511Routes) {
        this.remote511Routes = remote511Routes;
        setMy511Routes(remote511Routes);
    }

    /**
     * Uses the same lazy reload as getRemote511Routes, reading key "my_511_cameras" instead.
     */
    public ArrayList<My511Camera> getMy511Cameras() {
        if(my511Cameras == null || my511Cameras.isEmpty()){
            String rawData = getMy511CamerasString();
            if(!rawData.isEmpty()){
                Gson gson = new Gson();
                this.my511Cameras = gson.fromJson(rawData, new TypeToken<ArrayList<My511Camera>>(){}.getType());
            }
        }
        return my511Cameras;
    }

    public ArrayList<Profile> getRecentSearches() {
        return recentSearches;
    }

    public void setRecentSearches(ArrayList<Profile> recentSearches) {
        this.recentSearches = recentSearches;
    }

    public ArrayList<DestinationProfile> getRecentlySearchedDestinations() {
		return recentlySearchedDestinations;
	}

	public void setRecentlySearchedDestinations(
			ArrayList<DestinationProfile> recentlySearchedDestinations) {
		this.recentlySearchedDestinations = recentlySearchedDestinations;
	}

	/**
	 * For each favourite destination, reads "<destination id>.json" from app storage and, when the
	 * file exists, copies only its recent time onto the in-memory item. Items without a file are
	 * left untouched. The lock is the list object itself, so it only excludes code that locks that
	 * same instance; a later setFavouriteDestinations call swaps the lock object.
	 */
	public void addCachedDataToFavouriteDestinations(Context context) {
		synchronized (this.getFavouriteDestinations()) {
			for (DestinationProfile favourite : this.getFavouriteDestinations()) {
				String json = Utilities.readFromFile(context, favourite.getDestination_id() + ".json");
				if (json != null) {
					DestinationProfile localDestinationProfile = new GsonBuilder()
							.create().fromJson(json, DestinationProfile.class);
					favourite.setRecentTime(
							localDestinationProfile.getRecentTime(), false);
                }
			}
		}
	}
	
	/**
	 * Same merge as addCachedDataToFavouriteDestinations, applied to the community list and locked
	 * on that list.
	 */
	public void addCachedDataToCommunityFavourites(Context context) {
		synchronized (this.getCommunityFavourites()) {
			for (DestinationProfile favourite : this.getCommunityFavourites()) {
                String json = Utilities.readFromFile(context, favourite.getDestination_id() + ".json");
				if (json != null) {
					DestinationProfile localDestinationProfile = new GsonBuilder()
							.create().fromJson(json, DestinationProfile.class);
					favourite.setRecentTime(
							localDestinationProfile.getRecentTime(), false);
                }
			}
		}
	}

    /**
     * Walks the saved routes from the last index to the first, so removing index i never shifts an
     * entry still to be visited. For each route with a cached "<id>.json" file, it copies
     * polylines, points, directions, distances and profile id from the file. It then fills missing
     * addresses and total distance and writes the file back if anything was filled. Finally it
     * copies the addresses and distance onto the in-memory route.
     */
    public void addCachedDataToFavouriteRoutes(Context context) {
        synchronized (this.getFavouriteRoutes()) {
            for (int i = this.getFavouriteRoutes().size() - 1; i >= 0; i--) {
                RouteProfile favourite = this.getFavouriteRoutes().get(i);
                String fileName = favourite.getId() + ".json";
                String json = Utilities.readFromFile(context, fileName);
                // Routes without a cached file stay in the list unchanged.
                if (json != null) {
                    Gson gson = new GsonBuilder().create();
                    RouteProfile localRouteProfile = gson.fromJson(json, RouteProfile.class);
                    favourite.setRecentTime(localRouteProfile.getRecentTime(),
                            false);
                    favourite.setStoredPolylines(localRouteProfile.getStoredPolylines());
                    favourite.setStartPoint(localRouteProfile.getStartPoint());
                    favourite.setDestinationPoint(localRouteProfile.getDestinationPoint());
                    favourite.setDirections(localRouteProfile.getDirections());
                    favourite.setDistances(localRouteProfile.getDistances());
                    favourite.setProfile_id(localRouteProfile.getProfile_id());

                    // Any failure in the fill-in block is printed and skipped, including geocoder
                    // I/O errors or an empty geocoder result. The copy-back after the catch still
                    // runs with whatever was set before the failure.
                    try {
                        boolean isUpdate = false;

                        Locale currentLocale;
                        // The geocoder locale is US when stored "DefaultCountry" equals "US"
                        // ignoring case, and Canada otherwise, including when the key is unset.
                        if(TAConfigurations.getString("DefaultCountry", "").equalsIgnoreCase("US"))
                            currentLocale = Locale.US;
                        else
                            currentLocale = Locale.CANADA;

                        // A missing or empty cached start address is first taken from the
                        // in-memory route. The start is reverse-geocoded only when that route's
                        // address is null.
                        if(localRouteProfile.getOriginalAddress() == null || localRouteProfile.getOriginalAddress().isEmpty()){
                            if(favourite.getOriginalAddress() != null){
                                localRouteProfile.setOriginalAddress(favourite.getOriginalAddress());
                                isUpdate = true;
                            } else {
                                Geocoder coder = new Geocoder(context, currentLocale);

                                Double lat = null;
                                Double lng = null;

                                // Coordinates are tried in order: the cached start lat/lng pair,
                                // then the cached start point, then the in-memory route's start
                                // lat/lng. If none is available, the address stays empty and
                                // nothing is marked for writing.
                                if(localRouteProfile.getStartLat() != null && localRouteProfile.getStartLng() != null){
                                    lat = localRouteProfile.getStartLat();
                                    lng = localRouteProfile.getStartLng();
                                } else if (localRouteProfile.getStartPoint() != null){
                                    lat = localRouteProfile.getStartPoint().latitude;
                                    lng = localRouteProfile.getStartPoint().longitude;
                                } else if (favourite.getStartLat() != null && favourite.getStartLng() != null){
                                    lat = favourite.getStartLat();
                                    lng = favourite.getStartLng();
                                }

                                if(lat != null && lng != null){
                                    List<Address> LocationAddresses = coder.getFromLocation(lat, lng, 1);
                                    // Takes the first line of the first result. An empty result
                                    // list makes get(0) throw, which ends the block in the catch.
                                    String first_address = LocationAddresses.get(0).getAddressLine(0);
                                    localRouteProfile.setOriginalAddress(first_address);
                                    isUpdate = true;
                                }
                            }

                        }
                        // The destination address is filled from the same three sources in the
                        // same order, using end coordinates and the destination point.
                        if(localRouteProfile.getDestinationAddress() == null || localRouteProfile.getDestinationAddress().isEmpty()){
                            if(favourite.getDestinationAddress() != null){
                                localRouteProfile.setDestinationAddress(favourite.getDestinationAddress());
                                isUpdate = true;
                            } else {
                                Geocoder coder = new Geocoder(context, currentLocale);

                                Double lat = null;
                                Double lng = null;

                                if(localRouteProfile.getEndLat() != null && localRouteProfile.getEndLng() != null){
                                    lat = localRouteProfile.getEndLat();
                                    lng = localRouteProfile.getEndLng();
                                } else if (localRouteProfile.getDestinationPoint() != null){
                                    lat = localRouteProfile.getDestinationPoint().latitude;
                                    lng = localRouteProfile.getDestinationPoint().longitude;
                                } else if (favourite.getEndLat() != null && favourite.getEndLng() != null){
                                    lat = favourite.getEndLat();
                                    lng = favourite.getEndLng();
                                }

                                if(lat != null && lng != null){
                                    List<Address> LocationAddresses = coder.getFromLocation(lat, lng, 1);
                                    String first_address = LocationAddresses.get(0).getAddressLine(0);
                                    localRouteProfile.setDestinationAddress(first_address);
                                    isUpdate = true;
                                }
                            }
                        }
                        // Sums the non-null leg distances and formats them with the Canada locale
                        // in km. For example, legs 1.234, null and 2.5 sum to 3.734, stored as
                        // "3.73 km".
                        if(localRouteProfile.getTotalDistance() == null && localRouteProfile.getDistances() != null){
                            Double value = 0.0;
                            for(Double d : localRouteProfile.getDistances()){
                                if(d!=null) value +=d;
                            }
                            localRouteProfile.setTotalDistance(String.format(Locale.CANADA, "%.2f km", value));
                            isUpdate = true;
                        }
                        // The cached file is rewritten only when something was filled in, so
                        // unchanged files are left as they are.
                        if(isUpdate){
                            Utilities.writeToFile(context, gson.toJson(localRouteProfile), fileName);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    favourite.setOriginalAddress(localRouteProfile.getOriginalAddress());
                    favourite.setDestinationAddress(localRouteProfile.getDestinationAddress());
                    favourite.setTotalDistance(localRouteProfile.getTotalDistance());

                    // A cached profile with no addresses, directions or distances carries no
                    // usable route detail, so its route is dropped from the list.
                    if(localRouteProfile.getOriginalAddress() == null && localRouteProfile.getDestinationAddress() == null &&
                            localRouteProfile.getDirections() == null && localRouteProfile.getDistances() == null ) {
                        this.getFavouriteRoutes().remove(i);
                    }
                }
            }
        }
    }

	/**
	 * Parses the stored recent-destination JSON (default "[]") and replaces the singleton's list
	 * with it. A null parse result leaves the current list in place.
	 */
	public void initRecentlySearchedDestinations(){
		ArrayList<DestinationProfile> favList = new ArrayList<DestinationProfile>();
		//Time to get the recent list as well
		Gson lambdagson = new Gson();
		String jsonListLRS = TAConfigurations.getString("RecentlySearchedDestinations", "[]");
		Type fooType = new TypeToken<List<DestinationProfile>>() {}.getType();
		// Gson builds an ArrayList for a List type, which is what makes this cast hold.
		ArrayList<DestinationProfile> retListRecentlySearched = (ArrayList<DestinationProfile>) lambdagson.fromJson(jsonListLRS, fooType);
		if(retListRecentlySearched!=null)
			CurrentFavouriteLists.getInstance().setRecentlySearchedDestinations(retListRecentlySearched);
	}
	
	/**
	 * Replaces the first entry that DestinationProfile.equals matches, keeping its position, or
	 * appends when none matches, so a repeat search does not add a second copy. Then the whole
	 * list is saved as JSON. No size limit is applied here.
	 */
	public void addRecentlySearchedDestinations(DestinationProfile recentlySearchedDestination){
		boolean isAdded = false;
		for(int i=0; i<CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().size(); i++){
			if(recentlySearchedDestination.equals(CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().get(i))){
				//replace 
				CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().set(i, recentlySearchedDestination);
				isAdded = true;
				break;
			}
		}
		if(!isAdded){
			CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().add(recentlySearchedDestination);
		}

		//Time to save the RecentlySearchedDestinations list
		Gson gson = new Gson();
		String jsonNew =  gson.toJson(CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations()); 

		TAConfigurations.setString("RecentlySearchedDestinations", jsonNew);
	}
	
	/**
	 * Works like addRecentlySearchedDestinations but never appends. A destination not already in
	 * the list leaves it unchanged, yet the list is still re-saved.
	 */
	public void saveRecentlySearchedDestination(DestinationProfile recentlySearchedDestination){
		for(int i=0; i<CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().size(); i++){
			if(recentlySearchedDestination.equals(CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().get(i))){
				//replace 
				CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations().set(i, recentlySearchedDestination);
				break;	
			}
		}
		
		//Time to save the RecentlySearchedDestinations list
		Gson gson = new Gson();
		String jsonNew =  gson.toJson(CurrentFavouriteLists.getInstance().getRecentlySearchedDestinations()); 

		TAConfigurations.setString("RecentlySearchedDestinations", jsonNew);
	}

    /**
     * Sends a GET built from base_url, app_identifier, the route-list path, the hashed device id
     * and the stored API key. The raw response string goes to the callback. On a network error the
     * callback is not called, the error is only logged, and callers keep whatever list they had.
     */
    public void updateFavouriteRoutes(Response.Listener callback) {
        try {
            ServerDelegate.volleyStringRequest(
                    Request.Method.GET,
                    TAConfigurations.getString("base_url",
                            "https://api.traffic.example/ext_api/")
                            + TAConfigurations.getString("app_identifier", "")
                            + APIResource.URL_GET_ROUTE_LIST
                            + "?"
                            + APIResource.KEY_DEVICE_ID
                            + "="
                            + TAContext.getHashedDeviceID()
                            + "&" + APIResource.KEY_API_KEY + "="
                            + TAConfigurations.getString(APIResource.KEY_API_KEY,
                                    ""), "", callback, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Logger.d("getRouteList", "error=" + error.toString());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a RouteProfile from a computed route and writes it as "<profileId>.json", the file
     * that addCachedDataToFavouriteRoutes later reads by route id. Nothing is written when route
     * or profileId is null.
     */
    public void saveRouteToLocal(Context context, Routes route, String profileId){
        if (route != null && profileId != null) {
            String fileName = profileId + ".json";
            Gson gson = new GsonBuilder().create();
            RouteProfile remoteRoute = new RouteProfile();
            try {
                // A non-numeric profile id leaves the numeric id unset, but the file is still
                // saved under that name.
                remoteRoute.setId(Integer.parseInt(profileId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            remoteRoute.setStartLat(route.getStartLat());
            remoteRoute.setStartLng(route.getStartLng());
            remoteRoute.setEndLat(route.getEndLat());
            remoteRoute.setEndLng(route.getEndLng());
            remoteRoute.setOriginalAddress(route.getOriginalAddress());
            remoteRoute.setDestinationAddress(route.getDestinationAddress());
            remoteRoute.setProfile_id(profileId);
            remoteRoute.setRecentTime(System.currentTimeMillis(), true);
            remoteRoute.setStoredPolylines(route.getDecodedPolylines());

            remoteRoute.setStartPoint(new LatLng(route.getStartLat(), route.getStartLng()));
            remoteRoute.setDestinationPoint(new LatLng(route.getEndLat(), route.getEndLng()));

            remoteRoute.setDirections(route.getLegsInstructions());
            remoteRoute.setDistances(route.getLegsLengthsKM());
            // The unit follows "metric_system_enabled" (default metric). For example, 12.345 km is
            // stored as "12.35 km", while the imperial branch stores route.getLengthMI() with
            // "mi".
            if(TAConfigurations.getBoolean("metric_system_enabled", true))
                remoteRoute.setTotalDistance(String.format(Locale.CANADA, "%.2f km", route.getLengthKM()));
            else
                remoteRoute.setTotalDistance(String.format(Locale.US, "%.2f mi", route.getLengthMI()));

            Utilities.writeToFile(context, gson.toJson(remoteRoute), fileName);
        }
    }

    /**
     * Writes the same kind of cached route file as saveRouteToLocal, but takes its coordinates,
     * directions, distances, total distance and addresses from the CurrentRoute singleton.
     */
    public void saveRemoteRouteToLocal(Context context, String profileId){
        if (profileId != null) {
            String fileName = profileId + ".json";
            Gson gson = new GsonBuilder().create();
            RouteProfile remoteRoute = new RouteProfile();
            try {
                remoteRoute.setId(Integer.parseInt(profileId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(CurrentRoute.getInstance().getStartPoint() != null){
                remoteRoute.setStartLat(CurrentRoute.getInstance().getStartPoint().latitude);
                remoteRoute.setStartLng(CurrentRoute.getInstance().getStartPoint().longitude);
            }
            if(CurrentRoute.getInstance().getDestinationPoint() != null) {
                remoteRoute.setEndLat(CurrentRoute.getInstance().getDestinationPoint().latitude);
                remoteRoute.setEndLng(CurrentRoute.getInstance().getDestinationPoint().longitude);
            }
            remoteRoute.setProfile_id(profileId);
            remoteRoute.setRecentTime(System.currentTimeMillis(), true);

            // The LatLng points are built from the lat/lng values set just above, so they match
            // whichever start and destination CurrentRoute supplied.
            remoteRoute.setStartPoint(new LatLng(remoteRoute.getStartLat(), remoteRoute.getStartLng()));
            remoteRoute.setDestinationPoint(new LatLng(remoteRoute.getEndLat(), remoteRoute.getEndLng()));

            remoteRoute.setDirections(CurrentRoute.getInstance().getDirections());
            remoteRoute.setDistances(CurrentRoute.getInstance().getDistances());
            remoteRoute.setTotalDistance(CurrentRoute.getInstance().getTotalDistance());
            remoteRoute.setOriginalAddress(CurrentRoute.getInstance().getOriginalAddress());
            remoteRoute.setDestinationAddress(CurrentRoute.getInstance().getDestinationAddress());

            Utilities.writeToFile(context, gson.toJson(remoteRoute), fileName);
        }
    }

    /**
     * The response is parsed as a list of route profiles and favouriteRoutes is rebuilt from it,
     * then cached files are merged in. Each item's last-updated time is multiplied by 1000 to give
     * its recent time, for example 90 becomes 90000.
     */
    public void updateFavouriteRoutes(final Context context) {
        updateFavouriteRoutes(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.d("getRouteList", "response=" + response);
                Gson gson = new Gson();
                ArrayList<RouteProfile> dataList = null;
                try {
                    dataList = gson.fromJson(response, new TypeToken<List<RouteProfile>>(){}.getType());
                    // The list is cleared only after parsing succeeds, so a malformed response
                    // leaves the old routes. A response that parses to null still clears the list
                    // and adds nothing.
                    CurrentFavouriteLists.getInstance().getFavouriteRoutes().clear();
                    if (dataList != null) {
                        for (RouteProfile item : dataList){
                            item.setRecentTime(item.getLastUpdatedTime()*1000L);
                            // Only items whose is_favorite flag is false are added to the list.
                            if (!item.isIs_favorite())
                                CurrentFavouriteLists.getInstance().getFavouriteRoutes().add(item);
                        }
                        CurrentFavouriteLists.getInstance().addCachedDataToFavouriteRoutes(context);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    public boolean isHomeAddressDetected() {
        return isHomeAddressDetected;
    }

    public void setHomeAddressDetected(boolean homeAddressDetected) {
        isHomeAddressDetected = homeAddressDetected;
    }

    public boolean isWorkAddressDetected() {
        return isWorkAddressDetected;
    }

    public void setWorkAddressDetected(boolean workAddressDetected) {
        isWorkAddressDetected = workAddressDetected;
    }
}
