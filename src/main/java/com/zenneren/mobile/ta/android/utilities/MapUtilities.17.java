package com.zenneren.mobile.ta.android.utilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.ConstructionPolyline;
import com.zenneren.mobile.ta.android.json.IncidentPolyline;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.json.RoadCondition;
import com.zenneren.mobile.ta.android.json.RoadworkPolyline;
import com.zenneren.mobile.ta.android.json.Snowplow;
import com.zenneren.mobile.ta.android.json.TrackMyPlow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapUtilities {

	private static Paint paint = new Paint();

	// Looks up the configured content URL for a map object cluster type
	public static String getMarkerContentUrl(int clusterType) {

		String key = "";

		switch (clusterType) {
		case 112:
			key = "safetymessage_marker_content_url";
			break;
		case 70:
			key = "express_lanes_marker_content_url";
			break;
		case 111:
			key = "traveladvice_marker_content_url";
			break;
		case 10:
			key = "camera_marker_content_url";
			break;
		case 4:
			key = "incident_marker_content_url";
			break;
		case 23:
			key = "seasonal_load_marker_content_url";
			break;
		case 68:
			key = "weatheralert_marker_content_url";
			break;
		case 117:
			key = "weather_warning_marker_content_url";
			break;
		case 69:
			key = "weatherIncident_marker_content_url";
			break;
		case 67:
			key = "specialevent_marker_content_url";
			break;
		case 92:
			key = "workzone_marker_content_url";
			break;
		case 66:
			key = "closures_marker_content_url";
			break;
		case 221:
			key = "future_roadwork_marker_content_url";
			break;
		case 119:
			key = "weatherClosure_marker_content_url";
			break;
		case 18:
			key = "construction_marker_content_url";
			break;
		case 15:
			key = "truck_parking_marker_content_url";
			break;
		case 21:
			key = "truck_inspection_marker_content_url";
			break;
		case 79:
			key = "truck_ramps_marker_content_url";
			break;
		case 22:
			key = "truck_rest_area_marker_content_url";
			break;
		case 27:
			key = "rest_area_marker_content_url";
			break;
		case 26:
			key = "public_rest_area_marker_content_url";
			break;
		case 16:
			key = "truck_restriction_marker_content_url";
			break;
		case 17:
			key = "roadwork_marker_content_url";
			break;
		case 87:
			key = "bridge_restriction_marker_content_url";
			break;
		case 76:
			key = "weight_restriction_marker_content_url";
			break;
		case 100:
			key = "penndotbridges_marker_content_url";
			break;
		case 81:
			key = "wreckhousewind_marker_content_url";
			break;
		case 80:
			key = "marineweather_marker_content_url";
			break;
		case 83:
			key = "weatherforecast_marker_content_url";
			break;
		case 120:
			key = "weatherreport_marker_content_url";
			break;
		case 110:
			key = "harzards_marker_content_url";
			break;
		case 77:
			key = "weather_stations_marker_content_url";
			break;
		case 108:
			key = "pa_weather_stations_marker_content_url";
			break;
		case 82:
			key = "mountainpasses_marker_content_url";
			break;
		case 122:
			key = "ferryterminal_marker_content_url";
			break;
		case 75:
			key = "bordercrossing_marker_content_url";
			break;
		case 78:
			key = "weight_station_marker_content_url";
			break;
		case 103:
			key = "pa_camera_marker_content_url";
			break;
		case 104:
			key = "pa_active_roadwork_marker_content_url";
			break;
		case 105:
			key = "pa_planned_roadwork_marker_content_url";
			break;
		case 106:
			key = "pa_incident_marker_content_url";
			break;
		case 11:
			key = "ferries_marker_content_url";
			break;
		case 12:
			key = "border_wait_times_marker_content_url";
			break;
		case 96:
			key = "overdimensionalloads_marker_content_url";
			break;
		case 98:
			key = "variablespeed_marker_content_url";
			break;
		case 93:
			key = "congestion_marker_content_url";
			break;
		case 25:
			key = "track_my_plow_marker_content_url";
			break;
		case 13:
			key = "message_sign_marker_content_url";
			break;
		case 107:
			key = "weather_restrictions_marker_content_url";
			break;
		case 114:
			key = "airport_marker_content_url";
			break;
		case 116:
			key = "wildlife_alert_marker_content_url";
			break;
		case 121:
			key = "scenicbyway_marker_content_url";
			break;
		case 24:
			key = "roundabout_marker_content_url";
			break;
		case 115:
			key = "bridges_marker_content_url";
			break;
		case 95:
			key = "road_weather_alerts_marker_content_url";
			break;
		case 94:
			key = "drawbridge_marker_content_url";
			break;
		case 97:
			key = "ev_charging_marker_content_url";
			break;
		case 14:
			key = "snowplow_marker_content_url";
			break;
		default:
			break;
		}

		if (key.isEmpty()) {
			return "";
		} else {
			return TAConfigurations.getString(key, "");
		}

	}

	public static void drawDetailSnowPlowTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<TrackMyPlow> trackMyPlowMarkers, String trackMyPlowString) {
		Gson gson = new Gson();
		ArrayList<TrackMyPlow> trackedPlowsArray = new ArrayList<>();

		try {

			if (trackMyPlowString != null) {
				TrackMyPlow trackMyPlow = gson.fromJson(trackMyPlowString, TrackMyPlow.class);
				if (trackMyPlow.getVehicleID() != null) {
					String vehicleId = trackMyPlow.getVehicleID();
					if (trackMyPlowMarkers == null) {
						return;
					}
					for (int index = 0; index < trackMyPlowMarkers.size(); index++) {
						if (trackMyPlowMarkers.get(index).getVehicleID() != null) {
							if (vehicleId.equalsIgnoreCase(trackMyPlowMarkers.get(index).getVehicleID())) {
								trackedPlowsArray.add(trackMyPlowMarkers.get(index));
							}
						}
					}
					if (trackedPlowsArray.size() > 0) {
						Collections.sort(trackedPlowsArray, new Comparator<TrackMyPlow>() {
							@Override
							public int compare(TrackMyPlow trackMyPlow, TrackMyPlow trackMyPlow2) {
								return (int) (trackMyPlow.getLastUpdated() - trackMyPlow2.getLastUpdated());
							}
						});
						Paint paint = new Paint();
						TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
						for (int trackCnt = 0; trackCnt < trackedPlowsArray.size(); trackCnt++) {
							Bitmap bitmap;
							Drawable mDrawable;
							TileProjection finalProjection = projection;
							mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
									.getDrawable(R.drawable.ic_snowcircle));
							bitmap = ((BitmapDrawable) mDrawable).getBitmap();
							double latitude = trackedPlowsArray.get(trackCnt).getLatitude();
							double longitude = trackedPlowsArray.get(trackCnt).getLongitude();

							finalProjection.latLngToPoint(latitude, longitude, point);
							// older points are drawn more transparent
							paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackedPlowsArray.size());

							canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
						}
					}
				}

			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawDetailTrackMyPlowTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<Snowplow> trackMyPlowMarkers, String trackMyPlowString) {
		Gson gson = new Gson();
		ArrayList<Snowplow> trackedPlowsArray = new ArrayList<>();

		try {

			if (trackMyPlowString != null) {
				Snowplow trackMyPlow = gson.fromJson(trackMyPlowString, Snowplow.class);
				if (trackMyPlow.getVehicleID() != null) {
					String vehicleId = trackMyPlow.getVehicleID();
					if (trackMyPlowMarkers == null) {
						return;
					}
					for (int index = 0; index < trackMyPlowMarkers.size(); index++) {
						if (trackMyPlowMarkers.get(index).getVehicleID() != null) {
							if (vehicleId.equalsIgnoreCase(trackMyPlowMarkers.get(index).getVehicleID())) {
								trackedPlowsArray.add(trackMyPlowMarkers.get(index));
							}
						}
					}
					if (trackedPlowsArray.size() > 0) {
						Collections.sort(trackedPlowsArray, new Comparator<Snowplow>() {
							@Override
							public int compare(Snowplow o1, Snowplow o2) {
								return (int) (o1.getLastUpdated() - o2.getLastUpdated());
							}
						});
						Paint paint = new Paint();
						TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
						for (int trackCnt = 0; trackCnt < trackedPlowsArray.size(); trackCnt++) {
							Bitmap bitmap;
							Drawable mDrawable;
							TileProjection finalProjection = projection;
							mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
									.getDrawable(R.drawable.ic_snowcircle));
							bitmap = ((BitmapDrawable) mDrawable).getBitmap();
							double latitude = trackedPlowsArray.get(trackCnt).getLatitude();
							double longitude = trackedPlowsArray.get(trackCnt).getLongitude();

							finalProjection.latLngToPoint(latitude, longitude, point);
							// older points are drawn more transparent
							paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackedPlowsArray.size());

							canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
						}
					}
				}

			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawSnowPlowDetailTrack(FragmentActivity activity, Canvas canvas, TileProjection projection,
			ArrayList<Snowplow> trackMyPlowMarkers) {
		Gson gson = new Gson();

		try {

			if (trackMyPlowMarkers.size() > 0) {
				Collections.sort(trackMyPlowMarkers, new Comparator<Snowplow>() {
					@Override
					public int compare(Snowplow o1, Snowplow o2) {
						return (int) (o1.getLastUpdated() - o2.getLastUpdated());
					}
				});
				Paint paint = new Paint();
				TileProjection.DoublePoint point = new TileProjection.DoublePoint(0, 0);
				for (int trackCnt = 0; trackCnt < trackMyPlowMarkers.size(); trackCnt++) {
					Bitmap bitmap;
					Drawable mDrawable;
					TileProjection finalProjection = projection;
					mDrawable = ((BitmapDrawable) activity.getApplicationContext().getResources()
							.getDrawable(R.drawable.ic_snowcircle));
					bitmap = ((BitmapDrawable) mDrawable).getBitmap();
					double latitude = trackMyPlowMarkers.get(trackCnt).getLatitude();
					double longitude = trackMyPlowMarkers.get(trackCnt).getLongitude();

					finalProjection.latLngToPoint(latitude, longitude, point);
					// older points are drawn more transparent
					paint.setAlpha(55 + ((trackCnt + 1) * 200) / trackMyPlowMarkers.size());

					canvas.drawBitmap(bitmap, (float) point.x - 10, (float) point.y - 10, paint);
				}
			} else {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawRoadConditionPolylines(GoogleMap mapView) {
		try {

			if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
				for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
					polyline.remove();
				}
				CurrentMapObjects.getInstance().getRoadConditionPolylines().clear();
			}

			if (CurrentServerResponses.getInstance().getRoadConditions() != null) {
				for (RoadCondition roadCondition : CurrentServerResponses.getInstance().getRoadConditions()) {

					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(roadCondition.getColor()));
					options.width(Convert.dpToPx(roadCondition.getWidth()));
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (roadCondition.getEncodedPolyline() != null && !roadCondition.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(roadCondition.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getRoadConditionPolylines().add(mapView.addPolyline(options));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void hideRoadConditionPolylines() {
		if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
			for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
				polyline.setVisible(false);
			}
		}
	}

	public static void showRoadConditionPolylines() {
		if (CurrentMapObjects.getInstance().getRoadConditionPolylines() != null) {
			for (Polyline polyline : CurrentMapObjects.getInstance().getRoadConditionPolylines()) {
				polyline.setVisible(true);
			}
		}
	}

	public static void drawIncidentLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<IncidentPolyline> incidentPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getIncidentPolylines());
				for (IncidentPolyline incidentPolyline : incidentPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(incidentPolyline.getEncodedColor()));
					Logger.e("polyline", "incidentPolyline.getWidth():" + incidentPolyline.getEncodedWidth());
					if (incidentPolyline.getEncodedWidth() < 2) {
						// very thin lines get a fixed width instead
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(incidentPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (incidentPolyline.getEncodedPolyline() != null
							&& !incidentPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(incidentPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getIncidentLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getIncidentLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void drawRoadworkLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<RoadworkPolyline> roadworkPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getRoadworkPolylines());
				for (RoadworkPolyline roadworkPolyline : roadworkPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(roadworkPolyline.getEncodedColor()));
					Logger.e("polyline", "roadworkPolyline.getWidth():" + roadworkPolyline.getEncodedWidth());
					if (roadworkPolyline.getEncodedWidth() < 2) {
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(roadworkPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (roadworkPolyline.getEncodedPolyline() != null
							&& !roadworkPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(roadworkPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getRoadworkLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getRoadworkLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void drawConstructionLayerPolylines(FragmentActivity activity, GoogleMap mapView) {
		if (activity != null) {
			try {
				ArrayList<ConstructionPolyline> constructionPolylines = new ArrayList<>(
						CurrentServerResponses.getInstance().getConstructionPolylines());
				for (ConstructionPolyline constructionPolyline : constructionPolylines) {
					PolylineOptions options = new PolylineOptions();
					options.color(Color.parseColor(constructionPolyline.getEncodedColor()));
					Logger.e("polyline", "constructionPolyline.getWidth():" + constructionPolyline.getEncodedWidth());
					if (constructionPolyline.getEncodedWidth() < 2) {
						options.width(8.0f);
					} else {
						options.width(Convert.dpToPx(constructionPolyline.getEncodedWidth()));
					}
					options.zIndex(1.0f);
					options.endCap(new RoundCap());
					options.startCap(new RoundCap());
					options.jointType(JointType.ROUND);
					if (constructionPolyline.getEncodedPolyline() != null
							&& !constructionPolyline.getEncodedPolyline().isEmpty()) {
						List<Point> decodePoints = Utilities
								.decodeGPSPointsForRoute(constructionPolyline.getEncodedPolyline());
						for (int i = 0; i < decodePoints.size(); i++) {
							options.add(new LatLng(decodePoints.get(i).getLat(), decodePoints.get(i).getLog()));
						}
					}
					if (CurrentMapObjects.getInstance().getConstructionLayerPolylines() != null && mapView != null) {
						CurrentMapObjects.getInstance().getConstructionLayerPolylines().add(mapView.addPolyline(options));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static int getIconImageByClusterType(int type) {
		int iconId;
		switch (type) {
			case 4:
				iconId = R.drawable.ic_marker_incident;
				break;
			case 17:
			case 221:
			case 104:
				iconId = R.drawable.ic_marker_roadwork;
				break;
			case 18:
				iconId = R.drawable.ic_marker_construction;
				break;
			case 67:
				iconId = R.drawable.ic_marker_special_event;
				break;
			case 66:
				iconId = R.drawable.ic_marker_closure;
				break;
			case 119:
				iconId = R.drawable.ic_marker_weatherclosures;
				break;
			case 69:
				iconId = R.drawable.ic_marker_severe_weather;
				break;
			case 68:
			case 120:
				iconId = R.drawable.ic_marker_weatheralert;
				break;
			case 117:
				iconId = R.drawable.ic_marker_weatherwarning;
				break;
			case 77:
			case 108:
				iconId = R.drawable.ic_marker_weatherstation;
				break;
			case 105:
				iconId = R.drawable.ic_marker_future_event;
				break;
			case 95:
				iconId = R.drawable.ic_marker_road_weather_alerts;
				break;
			default:
				iconId = R.drawable.ic_marker_incident;
				break;
		}
		return iconId;
	}
}
