package com.zenneren.mobile.ta.android.utilities;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.cache.CurrentFavouriteLists;
import com.zenneren.mobile.ta.android.cache.CurrentMapObjects;
import com.zenneren.mobile.ta.android.json.Polylines;
import com.zenneren.mobile.ta.android.json.RouteProfile;
import com.zenneren.mobile.ta.android.utilities.TileProjection.DoublePoint;

import java.util.ArrayList;

/*
 * Static helpers that draw polyline routes, fit the camera to route bounds, toggle marker
 * visibility, check route names, and build feed and marker content URLs.
 */
public class MapUtilities
{
	private static Paint paint = new Paint();


	public static void drawRoutes(Canvas canvasTile, TileProjection projection, ArrayList<Polylines> points)
	{
		if (points != null && points.size() > 0)
		{
			try
			{
				Paint paint = new Paint();
				paint.setStyle(Style.FILL);
				paint.setColor(Color.TRANSPARENT);
				canvasTile.drawPaint(paint);

				// Reset our paint..
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(12);
				paint.setAntiAlias(true);
				paint.setPathEffect(new CornerPathEffect(6));
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				DoublePoint startPoint = new DoublePoint(0, 0);
				Path path = new Path();

				DoublePoint stopPoint;

				for (int i = 0; i < points.size(); i++)
				{

					startPoint.x = 0;
					startPoint.y = 0;
					stopPoint = new DoublePoint(0, 0);

					if (points.get(i).getDisplay() != null && !points.get(i).getDisplay().isEmpty())
					{
						String[] strArry = points.get(i).getDisplay().split("\\|");
						paint.setColor(Color.parseColor(strArry[0].replaceFirst("0x", "#")));
					}
					else
					{
						paint.setColor(Color.BLUE);
					}
					paint.setAlpha(216);

					path.rewind();

					double startLat = points.get(i).getPoints()[0].getLat();
					double startLng = points.get(i).getPoints()[0].getLog();
					projection.latLngToPoint(startLat, startLng, startPoint);

					if (points.get(i).getPoints().length == 1)
					{
						path.addCircle((float)startPoint.x, (float)startPoint.y, 1, Direction.CW);
					}
					else
					{
						path.moveTo((float)startPoint.x, (float)startPoint.y);
					}

					for (int j = 1; j < points.get(i).getPoints().length; j++)
					{
						stopPoint.x = 0;
						stopPoint.y = 0;

						projection.latLngToPoint(points.get(i).getPoints()[j].getLat(), points.get(i).getPoints()[j].getLog(), stopPoint);
						path.lineTo((float)stopPoint.x, (float)stopPoint.y);
					}

					canvasTile.drawPath(path, paint);

				}

			}
			catch (Exception ex)
			{
				Logger.e("log", ex.toString());
			}

		}

	}

	private static DoublePoint getRoundedPoint(DoublePoint startPoint, DoublePoint stopPoint, float strokeWidth)
	{
		DoublePoint doublePoint = new DoublePoint(0, 0);
		if (startPoint == null || stopPoint == null)
		{
			return doublePoint;
		}
		double routeX = 0;
		if (stopPoint.x > startPoint.x)
			routeX = startPoint.x - strokeWidth;
		else
			routeX = startPoint.x + strokeWidth;
		// y-intercept of the line through both points
		double coefficientA = startPoint.y - (startPoint.x * (stopPoint.y - startPoint.y)) / (stopPoint.x - startPoint.x);
		// y of that line at routeX
		double routeY = ((stopPoint.y - startPoint.y) * routeX) / (stopPoint.x - startPoint.x) + coefficientA;

		doublePoint.x = routeX;
		doublePoint.y = routeY;

		return doublePoint;

	}

	private static double calculateOffsetX(ArrayList<Polylines> encodedPolylinePoints, int knotIndex, int polylineIndex, float offset)
	{
		if (polylineIndex + 1 < encodedPolylinePoints.get(knotIndex).getPoints().length)
		{
			double difLng = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLog() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLog();
			double difLat = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLat() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLat();
			double slope = 0;
			if (difLng != 0) // is not vertical
				slope = difLat / difLng;
			// steep segment: slope outside -1..1
			if (slope < -1 || slope > 1)
			{
				if (difLat > 0)
					return -offset;
				else if (difLat < 0)
					return offset;
				else
					return 0;
			}
			else
				return 0;
		}
		else
			return 0;
	}

	private static double calculateOffsetY(ArrayList<Polylines> encodedPolylinePoints, int knotIndex, int polylineIndex, float offset)
	{
		if (polylineIndex + 1 < encodedPolylinePoints.get(knotIndex).getPoints().length)
		{
			double difLng = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLog() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLog();
			double difLat = encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex + 1].getLat() - encodedPolylinePoints.get(knotIndex).getPoints()[polylineIndex]
					.getLat();
			double slope = 0;
			if (difLng != 0) // is not vertical
				slope = difLat / difLng;
			// flat segment: slope within -1..1
			if (slope >= -1 && slope <= 1)
			{
				if (difLng > 0)
					return offset;
				else
					return -offset;
			}
			else
				return 0;
		}
		else
			return 0;
	}

	private static boolean isPolylineOutOfBounds(Polylines currPolyline, TileProjection projection)
	{
		boolean isOutOfBounds = true;

		for (int i = 0; i < currPolyline.getPoints().length; ++i)
		{
			LatLng currLatLng = new LatLng(currPolyline.getPoints()[i].getLat(), currPolyline.getPoints()[i].getLog());
			LatLngBounds bounds = projection.getTileBounds();
			if (bounds.contains(currLatLng))
			{
				isOutOfBounds = false;
				break;
			}
		}

		return isOutOfBounds;
	}

	public static void zoomPanIntoMap(final FragmentActivity activity, final GoogleMap map, final ArrayList<Polylines> polylineLatLngs)
	{
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		if (polylineLatLngs != null && polylineLatLngs.size() > 0)
		{
			Handler mainHandler = activity.getWindow().getDecorView().getHandler();
			if (mainHandler == null)
			{
				return;
			}
			for (int i = 0; i < polylineLatLngs.size(); i++)
			{
				Polylines polyline = polylineLatLngs.get(i);
				if (polyline.getPoints().length < 1)
				{
					return;
				}
				LatLng latlng = new LatLng(polyline.getPoints()[0].getLat(), polyline.getPoints()[0].getLog());
				builder.include(latlng);
				latlng = new LatLng(polyline.getPoints()[polyline.getPoints().length - 1].getLat(), polyline.getPoints()[polyline.getPoints().length - 1].getLog());
				builder.include(latlng);

			}

			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					LatLngBounds bounds = builder.build();
					int padding = 0;
					double diffLat = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude);
					double diffLng = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
					// near vertical route: shrink the fitted height by the padding (dp) on top and bottom
					if (diffLat > diffLng)
					{
						if (diffLat > 2. * diffLng)
							padding = 250;
						else
							padding = 166;

					}
					else
					{
						// near horizontal, get default map center
						padding = 0;

					}
					try
					{
						if (padding == 0)
						{
							map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
						}
						else
						{
							int width = activity.getResources().getDisplayMetrics().widthPixels;
							int height = activity.getResources().getDisplayMetrics().heightPixels - Convert.dpToPx(padding) * 2;
							if (height > 0)
								map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0));

							else
								map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
						}

					}
					catch (IllegalStateException ise)
					{
					}
				}
			});

		}
	}

	public static void zoomPanIntoMapSmallPadding(final FragmentActivity activity, final GoogleMap map, final ArrayList<Polylines> polylineLatLngs)
	{
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();

		if (polylineLatLngs != null && polylineLatLngs.size() > 0)
		{
			Handler mainHandler = activity.getWindow().getDecorView().getHandler();
			for (int i = 0; i < polylineLatLngs.size(); i++)
			{
				Polylines polyline = polylineLatLngs.get(i);
				if (polyline.getPoints().length < 1)
					return;
				LatLng latlng = new LatLng(polyline.getPoints()[0].getLat(), polyline.getPoints()[0].getLog());
				builder.include(latlng);
				latlng = new LatLng(polyline.getPoints()[polyline.getPoints().length - 1].getLat(), polyline.getPoints()[polyline.getPoints().length - 1].getLog());
				builder.include(latlng);
			}

			if (mainHandler == null)
			{
				mainHandler = new Handler();
			}
			mainHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					LatLngBounds bounds = builder.build();

					try
					{
						map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Convert.dpToPx(50)));
					}
					catch (IllegalStateException ise)
					{
						ise.printStackTrace();
					}

				}
			});

		}

	}

	public static void hideMarkers(ArrayList<Marker> markers)
	{
		if (markers != null)
		{
			for (Marker m : markers)
				if (m != null)
					m.setVisible(false);
		}

	}

	public static void showMarkers(ArrayList<Marker> markers)
	{
		if (markers != null)
		{
			for (Marker m : markers)
				if (m != null)
					m.setVisible(true);

		}

	}

	public static boolean isRouteNameExist(String label)
	{
		if (label == null)
		{
			return false;
		}
		ArrayList<RouteProfile> routesProfileList = CurrentFavouriteLists.getInstance().getFavouriteRoutes();
		if (routesProfileList != null)
		{
			for (RouteProfile route : routesProfileList)
			{
				// ignore case for check
				if (label.equalsIgnoreCase(route.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method will formulate the request using API_KEY, API config parameters and bounds coordinate of the current map.
	 *
	 * @param feedUrl the resource endpoint
	 * @return a full URL of the request
	 */
	public static String constructFeedUrl(String feedUrl)
	{
		if (feedUrl != null)
		{
			if (feedUrl.contains("$<lang_code>"))
			{
				feedUrl = feedUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (feedUrl.contains("[langCode]"))
			{
				feedUrl = feedUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}

			if (!feedUrl.startsWith("http")
					&& (!feedUrl.contains("$<web_url>"))
					&& (!feedUrl.contains("$<base_url>")))
			{
				if (feedUrl.startsWith("/"))
				{
					feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + feedUrl;
				}
				else
				{
					feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + "/" + feedUrl;
				}
			}
			else
			{
				if (feedUrl.contains("$<web_url>"))
				{
					String webUrl = TAConfigurations.getString("web_url", "");
					if (webUrl != null)
					{
						feedUrl = feedUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
					}
				}
				if (feedUrl.contains("$<base_url>"))
				{
					String baseUrl = TAConfigurations.getString("base_url", "");
					String appIdentifier = TAConfigurations.getString("app_identifier", "");
					if (baseUrl != null)
					{
						if (!appIdentifier.isEmpty() && feedUrl.contains(appIdentifier))
						{
							feedUrl = feedUrl.replace("$<base_url>", baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
						}
						else
						{
							if (baseUrl.endsWith("/"))
								feedUrl = feedUrl.replace("$<base_url>", baseUrl + appIdentifier);
							else
								feedUrl = feedUrl.replace("$<base_url>", baseUrl + "/" + appIdentifier);
						}

					}
				}
			}
			if (feedUrl.contains("$<web_api_key>"))
			{
				feedUrl = feedUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!feedUrl.contains(APIResource.KEY_API_KEY + "="))
			{
				String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
				if (feedUrl.endsWith("?"))
				{
					feedUrl += APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else if (feedUrl.contains("?"))
				{
					feedUrl += "&" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else
				{
					feedUrl += "?" + APIResource.KEY_API_KEY + "=" + apiKey;
				}

			}
			else if (feedUrl.contains("$<api_key>"))
			{
				feedUrl = feedUrl.replace("$<api_key>", TAConfigurations.getString("api_key", ""));
			}
			// set bounds coordinate
			final LatLngBounds bounds = CurrentMapObjects.getInstance().getLatLngBounds();
			if (bounds != null)
			{
				feedUrl = feedUrl
						.replace("$<area_tl_lat>", String.valueOf(bounds.northeast.latitude))
						.replace("$<area_tl_lon>", String.valueOf(bounds.northeast.longitude))
						.replace("$<area_br_lat>", String.valueOf(bounds.southwest.latitude))
						.replace("$<area_br_lon>", String.valueOf(bounds.southwest.longitude));
			}
			if (feedUrl.startsWith("/") && feedUrl.length() > 1)
			{
				feedUrl = feedUrl.substring(1);
			}
		}
		return feedUrl;
	}

	/**
	 * This method will formulate the request for marker polyline using API_KEY, API config parameters and bounds coordinate of the current map.
	 *
	 * @param feedUrl the resource endpoint
	 * @return a full URL of the request
	 */
	public static String constructMarkerPolylineUrl(String feedUrl)
	{
		if (feedUrl != null)
		{
			if (feedUrl.contains("$<lang_code>"))
			{
				feedUrl = feedUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (feedUrl.contains("[langCode]"))
			{
				feedUrl = feedUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}
			if (!feedUrl.startsWith("http")
					&& (!feedUrl.contains("$<web_url>"))
					&& (!feedUrl.contains("$<base_url>")))
			{
				feedUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + feedUrl;
			}
			else
			{
				if (feedUrl.contains("$<web_url>"))
				{
					String webUrl = TAConfigurations.getString("web_url", "");
					if (webUrl != null)
					{
						feedUrl = feedUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
					}
				}
				if (feedUrl.contains("$<base_url>"))
				{
					String baseUrl = TAConfigurations.getString("base_url", "");
					if (baseUrl != null)
					{
						feedUrl = feedUrl.replace("$<base_url>", (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl) + "/"
								+ TAConfigurations.getString("app_identifier", ""));
					}
				}
			}
			if (feedUrl.contains("$<web_api_key>"))
			{
				feedUrl = feedUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!feedUrl.contains(APIResource.KEY_API_KEY + "="))
			{
				String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
				if (feedUrl.endsWith("?"))
				{
					feedUrl += APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else if (feedUrl.contains("?"))
				{
					feedUrl += "&" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
				else
				{
					feedUrl += "?" + APIResource.KEY_API_KEY + "=" + apiKey;
				}
			}
			else if (feedUrl.contains("$<api_key>"))
			{
				feedUrl = feedUrl.replace("$<api_key>", TAConfigurations.getString("api_key", ""));
			}
			// set bounds coordinate
			final LatLngBounds bounds = CurrentMapObjects.getInstance().getLatLngBounds();
			if (bounds != null)
			{
				feedUrl = feedUrl
						.replace("$<area_tl_lat>", String.valueOf(bounds.northeast.latitude))
						.replace("$<area_tl_lon>", String.valueOf(bounds.northeast.longitude))
						.replace("$<area_br_lat>", String.valueOf(bounds.southwest.latitude))
						.replace("$<area_br_lon>", String.valueOf(bounds.southwest.longitude));
			}
			if (feedUrl.startsWith("/") && feedUrl.length() > 1)
			{
				feedUrl = feedUrl.substring(1);
			}
		}
		return feedUrl;
	}

	/*
	 * This method will formulate the request using API_KEY, snowplow_device_id, and API config parameters.
	 *
	 * @param markerContentUrl the resource endpoint
	 *
	 * @param lazy_id_value the value substituted for the device id placeholders
	 *
	 * @return a full URL of the request
	 */
	public static String constructMarkerContentUrl(String markerContentUrl, String lazy_id_value)
	{
		if (markerContentUrl != null && lazy_id_value != null)
		{
			if (markerContentUrl.contains("$<lang_code>"))
			{
				markerContentUrl = markerContentUrl.replace("$<lang_code>", Utilities.getCurrentLanguageCode());
			}
			if (markerContentUrl.contains("[langCode]"))
			{
				markerContentUrl = markerContentUrl.replace("[langCode]", Utilities.getCurrentLanguageCode());
			}
			if (markerContentUrl.contains("$<web_url>"))
			{
				String webUrl = TAConfigurations.getString("web_url", "");
				if (webUrl != null)
				{
					markerContentUrl = markerContentUrl.replace("$<web_url>", webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl);
				}
			}
			else if (markerContentUrl.contains("$<base_url>"))
			{
				String baseUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "");
				if (baseUrl != null)
				{
					markerContentUrl = markerContentUrl.replace("$<base_url>", baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
				}
			}
			else
			{
				markerContentUrl = TAConfigurations.getString("base_url", "https://feeds.example/ext_api/") + TAConfigurations.getString("app_identifier", "") +
						markerContentUrl;
			}
			final String apiKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
			if (markerContentUrl.contains("$<web_api_key>"))
			{
				markerContentUrl = markerContentUrl.replace("$<web_api_key>", TAConfigurations.getString("web_api_key", ""));
			}
			else if (!markerContentUrl.contains("api_key"))
			{
				final String api_key_param = APIResource.KEY_API_KEY + "=" + apiKey;
				markerContentUrl += markerContentUrl.contains("?") ? "&" + api_key_param : "?" + api_key_param;
			}
			markerContentUrl = markerContentUrl
					.replace("$<api_key>", apiKey)
					.replace("$<snowplow_device_id>", lazy_id_value)
					.replace("[lazy_id_value]", lazy_id_value);
			if (markerContentUrl.startsWith("/") && markerContentUrl.length() > 1)
			{
				markerContentUrl = markerContentUrl.substring(1);
			}
		}
		return markerContentUrl;
	}

}
