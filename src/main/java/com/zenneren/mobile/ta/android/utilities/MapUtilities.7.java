package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Closure;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.ScenicByways;
import com.zenneren.mobile.ta.android.json.WeatherAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class was implemented for the all Maps functionalities 
 *
 */
public class MapUtilities{

	/**
	 * Draw Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param layerTitle - The Title of the Layer
	 * @param closures - The Closures List to be drawn on the map
	 * @param selectedfilterValues - The filter values which are selected among the filter list options.
	 */
	public static void drawClosureMarkers(final FragmentActivity activity, final GoogleMap mapView,String layerTitle,
			final ArrayList<Closure> closures, ArrayList<String> selectedfilterValues)
	{
		if(closures != null)
		{
			activity.getWindow().getDecorView().getHandler();
			Gson gson = new Gson();
			
			MarkerOptions markerOption;
			ArrayList<Closure> filteredClosures = new ArrayList<Closure>();
			
			if(selectedfilterValues != null)
			{
				for(Closure closureMarker : closures)
				{
					if(selectedfilterValues.contains(closureMarker.getDataSource()))
					{
						filteredClosures.add(closureMarker);
					}
				}
			}
			else
			{
				filteredClosures.addAll(closures);
			}
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor closureMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_closure);
			
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("closures_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("closures_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("closures_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("closures_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("closures_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("closures_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("closuresmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("closuressecond_marker_mapping_icons_key","");
			boolean isMarkerGlowEnabled = false;
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
			
			boolean isTitleFilled = true;
			boolean isIconFilled = true;
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				isTitleFilled = false;
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				isIconFilled = false;
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			// title and icon are reused for all markers when no mapping is configured
			BitmapDescriptor icon = null;
			String jsonZ = null;
	    	Integer indexZ = null;
			String title = null;
			for(Closure closureMarker : filteredClosures)
			{
				try {
					if(closureMarker.isOverLapped())
					{
						if (!closureMarker.isVisibleByOverLapped())
							continue;
					}
					
					markerOption = new MarkerOptions();
					
					if(isTitleFilled && title != null) {
						markerOption.title(title);
					} else {
						jsonZ = gson.toJson(closureMarker);
						title = getMarkerTitleByLayerIDExt(activity,markerDetailString,popOverTitle,mappingTitle, 
								mappingTitleKey, jsonZ, mappingTitleLocMap);
					
					if(title == null)
						if(layerTitle != null)
							title = layerTitle;
						else
							title = activity.getResources().getString(R.string.closure);
					
					markerOption.title(title);
					}
					
					if (closureMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						if(isIconFilled && icon != null) {
							markerOption.icon(icon);
						} else {
							jsonZ = gson.toJson(closureMarker);
							int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
									jsonZ, mappingIconMap, mappingTitleFMap);
							if (iconResId != 0) {
								isMarkerGlowEnabled = isMarkerGlowTrueByLayerID("closures", jsonZ);
								if(isMarkerGlowEnabled) {
									icon = createShadowableMarkerResource(iconResId, true);
								} else {
									icon = BitmapDescriptorFactory.fromResource(iconResId);
								}
								markerOption.icon(icon);
							} else {
								icon = closureMarkerBitmap;
								markerOption.icon(icon);
							}	
						}	
					}
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(66);
					if(indexZ == null) {
						jsonZ = gson.toJson(closureMarker);
						indexZ = getZMarkerIndex(jsonZ, "closures");
					}
					markerOption.zIndex(indexZ);
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getClosureMarkers().add(marker);
				} catch(Exception e) {
					continue;
				}
			}
		}
	}
	

	/**
	 * Draw Future Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param futureClosures - The Future Closures List to be drawn on the map
	 */
	public static void drawFutureClosureMarkers(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Closure> futureClosures)
	{
		
		Gson gson = new Gson();
		MarkerOptions markerOption = new MarkerOptions();
		
		if(futureClosures != null)
		{
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor futureClosureBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_grey_closure);
			
			
			String title = "";
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("futureclosures_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("futureclosures_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("futureclosures_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("futureclosures_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("futureclosures_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("futureclosures_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("futureclosuresmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("futureclosuressecond_marker_mapping_icons_key","");
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			
			/*
			 * to prevent multiple handling of the same object 
			 */
			ArrayList<Closure> clonedAllClosures = new ArrayList<Closure>(futureClosures);
			
			for(Closure closureMarker : clonedAllClosures)
			{
				if(!(closureMarker.isOverLapped() && ! closureMarker.isVisibleByOverLapped())) {
					
					title = getMarkerTitleByLayerID(activity,"futureclosures", gson.toJson(closureMarker));
					if (closureMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						
						int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
								gson.toJson(closureMarker), mappingIconMap, mappingTitleFMap);
						
						if (iconResId != 0) {
							if(isMarkerGlowTrueByLayerID("futureclosures", gson.toJson(closureMarker))) {
								markerOption.icon(createShadowableMarkerResource(iconResId, true));
							} else {
								markerOption.icon(BitmapDescriptorFactory.fromResource(iconResId));	
							}
						} else {
							markerOption.icon(futureClosureBitmap);
						}	
					}
					
					if(title != null)
						markerOption.title(title);
					else
						markerOption.title(activity.getResources().getString(R.string.future_closure_layer_name));
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(86);
					markerOption.zIndex(getZMarkerIndex(gson.toJson(closureMarker), "futureclosures"));
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getFutureClosureMarkers().add(marker);
				}
			}
		
		}
		
	}
	
	/**
	 * Draw Road Condition Closure Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param roadConditionClosures - The Road Condition Closures List to be drawn on the map
	 */
	public static void drawRoadConditionClosureMarkers(final FragmentActivity activity, final GoogleMap mapView, final ArrayList<Closure> roadConditionClosures)
	{
		
		Gson gson = new Gson();
		MarkerOptions markerOption = new MarkerOptions();
		
		if(roadConditionClosures != null)
		{
			
			String title = "";
			
			/*
			 * to prevent multiple handling of the same object 
			 */
			ArrayList<Closure> clonedAllClosures = new ArrayList<Closure>(roadConditionClosures);
			
			for(Closure closureMarker : clonedAllClosures)
			{
				if(!(closureMarker.isOverLapped() && ! closureMarker.isVisibleByOverLapped())) {
					
					title = getMarkerTitleByLayerID(activity,"closures", gson.toJson(closureMarker));
					if (closureMarker.isOverLapped()) {
						markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping));
					} else {
						int iconResId = getMarkerIconByLayerID(activity,"closures",
								gson.toJson(closureMarker));
						if (iconResId != 0) {
							markerOption.icon(BitmapDescriptorFactory.fromResource(iconResId));	
						} else {
							markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_closure));
						}	
					}
					
					if(title != null)
						markerOption.title(title);
					else
						markerOption.title(activity.getResources().getString(R.string.closure));
					
					markerOption.position(new LatLng(closureMarker.getLatitude(), closureMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(66);
					markerOption.snippet(gson.toJson(closureMarker));
					markerOption.zIndex(getZMarkerIndex(gson.toJson(closureMarker), "closures"));
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getClosureMarkers().add(marker);
				}
			}
		
		}
		
	}
	
	/**
	 * Draw Weather Alert Markers on the map
	 * @param activity - FragmentActivity
	 * @param mapView - GoogleMap 
	 * @param layerTitle - The Title of the Layer
	 * @param weatherAlerts - The Weather Alert List to be drawn on the map
	 */
	public static void drawWeatherAlertMarkers(final FragmentActivity activity, final GoogleMap mapView, String layerTitle,
			final ArrayList<WeatherAlert> weatherAlerts)
	{
		
		if(weatherAlerts != null)
		{
			activity.getWindow().getDecorView().getHandler();
			Gson gson = new Gson();
			
			MarkerOptions markerOption;
			ArrayList<WeatherAlert> filteredWeatherAlerts = new ArrayList<WeatherAlert>();
			
			filteredWeatherAlerts.addAll(weatherAlerts);
			
			BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_overlapping);
			BitmapDescriptor weatherAlertMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_weatheralert);
			
			String markerDetailString = activity.getString(R.string.marker_detail);
			String popOverTitle = TAConfigurations.getString("weatheralert_marker_popover_title", "");
			String mappingTitle = TAConfigurations.getString("weatheralert_marker_popover_mapping_title", "");
			String mappingTitleKey = TAConfigurations.getString("weatheralert_marker_popover_mapping_title_key", "");
			String iconMarker = TAConfigurations.getString("weatheralert_marker_icon", "");
			String mappingIcons = TAConfigurations.getString("weatheralert_marker_mapping_icons","");
			String mappingIconsKey = TAConfigurations.getString("weatheralert_marker_mapping_icons_key","");
			boolean isMultipleKeyFieldEnabled = TAConfigurations.getBoolean("weatheralertmultiple_marker_mapping_key_enabled",false);
			String mappingSecondIconKey = TAConfigurations.getString("weatheralertsecond_marker_mapping_icons_key","");
			
			Map<String, Integer> mappingTitleLocMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingIconMap = new HashMap<String, Integer>();
			Map<String, Integer> mappingTitleFMap = new HashMap<String, Integer>();
			
			boolean isTitleFilled = true;
			boolean isIconFilled = true;
		
			if(mappingTitle != null && !mappingTitle.isEmpty() && mappingTitleKey != null && !mappingTitleKey.isEmpty())
			{
				isTitleFilled = false;
				String[] keyTitlePairs = mappingTitle.split(";");
		    	for(String titlePair : keyTitlePairs)
		    	{
		    		if(titlePair != null)
		    		{
		    			String[] keyTitle = titlePair.split(",");
			    		if(keyTitle.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyTitle[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleLocMap.put(keyTitle[0], stringId);
			    			}
			    		}
		    		}
		    	}
			}
			if(mappingIcons != null && !mappingIcons.isEmpty() && mappingIconsKey != null && !mappingIconsKey.isEmpty())
			{
				isIconFilled = false;
				String[] keyIconsPairs = mappingIcons.split(";");
		    	for(String iconPair : keyIconsPairs)
		    	{
		    		if(iconPair != null)
		    		{
		    			String[] keyIcon = iconPair.split(",");
			    		if(keyIcon.length > 1)
			    		{
			    			Integer stringId = Utilities.titleStringMapping.get(keyIcon[0]);
			    			if(stringId != null)
			    			{
			    				mappingTitleFMap.put(keyIcon[0], stringId);
			    			}
			    			
			    			Integer iconId = Utilities.titleIconMapping.get(keyIcon[1]);
			    			if(iconId != null)
			    			{
			    				mappingIconMap.put(keyIcon[1],iconId);
			    			}
			    		}
		    		}
		    	}
			}
			
			// title and icon are reused for all markers when no mapping is configured
			BitmapDescriptor icon = null;
			String jsonZ = null;
	    	Integer indexZ = null;
			String title = null;
			for(WeatherAlert weatherAlertMarker : filteredWeatherAlerts)
			{
				try {
					
					if(weatherAlertMarker.isOverLapped())
					{
						if (!weatherAlertMarker.isVisibleByOverLapped())
							continue;
					}
					
					markerOption = new MarkerOptions();
					
					if(isTitleFilled && title != null) {
						markerOption.title(title);
					} else {
						jsonZ = gson.toJson(weatherAlertMarker);
						title = getMarkerTitleByLayerIDExt(activity,markerDetailString,popOverTitle,mappingTitle, 
								mappingTitleKey, jsonZ, mappingTitleLocMap);
					
					if(title == null)
						if(layerTitle != null)
							title = layerTitle;
						else
							title = activity.getResources().getString(R.string.weather_alerts_layer_name);
					
					markerOption.title(title);
					}
					
					if (weatherAlertMarker.isOverLapped()) {
						markerOption.icon(defaultMarker);
					} else {
						if(isIconFilled && icon != null) {
							markerOption.icon(icon);
						} else {
							jsonZ = gson.toJson(weatherAlertMarker);
							int iconResId = getMarkerIconByLayerIDExt(activity,iconMarker,mappingIcons,mappingIconsKey, isMultipleKeyFieldEnabled, mappingSecondIconKey, 
									jsonZ, mappingIconMap, mappingTitleFMap);
							if (iconResId != 0) {
								icon = BitmapDescriptorFactory.fromResource(iconResId);
								markerOption.icon(icon);
							} else {
								icon = weatherAlertMarkerBitmap;
								markerOption.icon(icon);
							}	
						}	
					}
					
					markerOption.position(new LatLng(weatherAlertMarker.getLatitude(), weatherAlertMarker.getLongitude()));
					markerOption.anchor(0.5f,1);
					markerOption.clusterGroup(68);
					if(indexZ == null) {
						jsonZ = gson.toJson(weatherAlertMarker);
						indexZ = getZMarkerIndex(jsonZ, "weatheralert");
					}
					markerOption.zIndex(indexZ);
					Marker marker = mapView.addMarker(markerOption);
					CurrentMapObjects.getInstance().getWeatherAlertMarkers().add(marker);
				} catch(Exception e) {
					continue;
				}
			}
		}
	}
	
	/**
	 * Drawing Scenic Byways Polyline, one polyline per encoded string
	 * @param activity 
	 * @param mapView
	 * @param scenicByways
	 */	
	
	public static void drawScenicBywaysPolyline(final FragmentActivity activity, final GoogleMap mapView, final ScenicByways scenicByways)
	{
		Gson gson = new Gson();
		try
		{
				for(String polyline : scenicByways.getPolylines()) {
				final PolylineOptions polylineOptions = new PolylineOptions();
				polylineOptions.color(Color.parseColor((scenicByways.getPolylineColor())));
				polylineOptions.width(Convert.dpToPx(scenicByways.getPolylineWidth()));
				polylineOptions.zIndex(1.0f);
				polylineOptions.endCap(new RoundCap());
				polylineOptions.startCap(new RoundCap());
				polylineOptions.jointType(JointType.ROUND); 
				
				if(polyline!=null && !polyline.isEmpty()) {
					List<Point> mappingData = Utilities.decodeGPSPointsForRoute(polyline);
					for(int i=0;i<mappingData.size();i++) {
						polylineOptions.add(new LatLng(mappingData.get(i).getLat(), mappingData.get(i).getLog())
						);	
					}
			      }
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(CurrentMapObjects.getInstance().getScenicBywaysPolylines()!=null && mapView!=null)
							CurrentMapObjects.getInstance().getScenicBywaysPolylines().add(mapView.addPolyline(polylineOptions));	
					}
				});
				
				}
		}
		catch(Exception err)
		{
			err.printStackTrace();
		}
	}
	
	/**
	 * Drawing Scenic Byways Polyline using PolyCode
	 * @param activity 
	 * @param mapView
	 * @param scenicByways
	 */	
	
	public static void drawScenicBywaysPolylines(final FragmentActivity activity, final GoogleMap mapView, final ScenicByways scenicByways)
	{
		
		PolylineOptions polylineOptions;
		List<Point> mappingData = null;
		
		
		if(scenicByways != null)
			{
			try
			{
					
					polylineOptions = new PolylineOptions();
					
					polylineOptions.color(Color.parseColor((scenicByways.getPolylineColor())));
					polylineOptions.width(Convert.dpToPx(scenicByways.getPolylineWidth()));
					polylineOptions.zIndex(1.0f);
					polylineOptions.endCap(new RoundCap());
					polylineOptions.startCap(new RoundCap());
					polylineOptions.jointType(JointType.ROUND); 
					
					if(scenicByways.getPolylines() != null && !scenicByways.getPolylines().isEmpty())
						{
							mappingData = Utilities.decodeArraylistPolylinestoPoints(scenicByways.getPolylines());
						
						for(int i=0;i<mappingData.size();i++) {
							polylineOptions.add(new LatLng(mappingData.get(i).getLat(), mappingData.get(i).getLog())
							);	
						}
					}
					
					
					if(CurrentMapObjects.getInstance().getScenicBywaysPolylines()!=null && mapView != null)
						CurrentMapObjects.getInstance().getScenicBywaysPolylines().add(mapView.addPolyline(polylineOptions));
			}
			
			catch(Exception err)
			{
				err.printStackTrace();
			}
		}
	}
		
}
