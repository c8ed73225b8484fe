/*
 * Defines the app's analytics vocabulary and sends hits to up to two Google Analytics trackers
 * (from GATracker and GATracker2), to the section calls on MyApplication's mSiteCatalyst and
 * mSiteCatalystV2 objects, and to the Adobe mobile lifecycle. Each channel is switched on by its
 * own TAConfigurations boolean, and every one of those flags defaults to false. Callers pass the
 * static constants (event names, parameter keys and GoogleAnalyticObject descriptors) into the
 * static log and on*Session methods. The logGoogleAnalyticEvent overloads and onEnterScreen turn a
 * label or screen name into a hyphenated path segment under "/app/traffic/", set it as the
 * tracker's screen name and then send a hit with a fixed set of custom dimensions. The logEvent
 * and logSelectedItemEvent methods build a category, action and label from the event text for the
 * tracker behind the old-analytics flag. The one-argument logEvent also updates sections and
 * always appends the event to the utility log.
 */
package com.zenneren.mobile.ta.android.analytics;

import android.app.Activity;

import com.adobe.mobile.Config;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.GoogleAnalyticObject;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and keeps no state of its own; the only state that carries across calls
 * lives in the trackers, whose screen name is overwritten by whichever method sets it last.
 */
public class ClickStreamV2 {

    /**
     * Parameter keys already end in ':'. When one is passed as the key to logEvent(type, key,
     * value), the ": " appended there gives a doubled colon. For example, PARAM_ENABLED with "Yes"
     * yields the label "Enabled:: Yes", which matches the "Name:: " style of the label that
     * logSelectedItemEvent builds.
     */
    public static final String PARAM_NAME = "Name:";
    public static final String PARAM_TYPE = "Type:";
	public static final String PARAM_SECTION = "Section:";
	public static final String PARAM_OPENED_FROM = "Opened From:";
	public static final String PARAM_PRESSED_FROM = "Pressed From:";
	public static final String PARAM_FROM = "From:";
	public static final String PARAM_ENABLED = "Enabled:";
	public static final String PARAM_GESTURE = "Gesture:";
	public static final String PARAM_VALUE = "Value:";


	/**
	 * Section names. Passed as the section argument of logSelectedItemEvent, one is stored under
	 * PARAM_SECTION and appears after "Section:: " in the label. SECTION_VENUE and TYPE_VENUE
	 * carry the same text, so only the label position tells them apart.
	 */
	public static final String SECTION_RECENT = "Recent";
	public static final String SECTION_SAVED_ROUTE = "Saved Route";
	public static final String SECTION_COMMUNITY_FAV = "Community Favorite";
	public static final String SECTION_SAVED_DESTINATION = "Saved Destination";
	public static final String SECTION_AUTOCOMPLETE = "Autocomplete";
	public static final String SECTION_VENUE = "Venue";

	/**
	 * Record type names. As the recordType argument of logSelectedItemEvent, one appears after
	 * "Type:: " in the label.
	 */
	public static final String TYPE_ROUTE = "Route";
	public static final String TYPE_DESTINATION = "Destination";
	public static final String TYPE_ADDRESS = "Address";
	public static final String TYPE_VENUE = "Venue";

	/**
	 * Same text as the ternary in logEvent(String, String, boolean) produces from its boolean, so
	 * a label built from these constants reads the same as one built from a true or false value.
	 */
	public static final String ENABLED_YES = "Yes";
	public static final String ENABLED_NO = "No";
	
	/**
	 * Values for the From entry. logSelectedItemEvent adds PARAM_FROM and the ",From:: " label
	 * part only when its fromDestination argument is non-null.
	 */
	public static final String FROM_NOTIFICATION = "Notification";
	public static final String FROM_ICON = "Icon";

	/**
	 * FROM_DESTINATION shares its text with TYPE_DESTINATION; the label position ("From:: " versus
	 * "Type:: ") is what distinguishes them.
	 */
	public static final String FROM_ORIGIN = "Origin";
	public static final String FROM_DESTINATION = "Destination";
	
	/**
	 * Plain values with no ':' or hyphen, so any label they are put into keeps them unchanged.
	 */
	public static final String PRESSED_FROM_APP = "App";
	public static final String PRESSED_FROM_DEVICE = "Device";
	
	/**
	 * Gesture values contain spaces but no hyphens. If one were used as the event text of
	 * logEvent, splitting on '-' would leave it whole as the category.
	 */
	public static final String GESTURE_SWIPE_DOWN = "Swipe Down";
	public static final String GESTURE_SWIPE_UP = "Swipe Up";
	public static final String GESTURE_SWIPE_LEFT = "Swipe Left";
	public static final String GESTURE_SWIPE_RIGHT = "Swipe Right";
	public static final String GESTURE_BACK_BUTTON = "Back Button";
	public static final String GESTURE_TAP = "Tap";

    /**
     * Event names follow "Screen - [Control]". The one-argument logEvent splits on '-' and uses
     * the first piece as the category, so "Menu - [Map View]" gives the category "Menu " with its
     * trailing space. This constant also switches the section to "map view" there.
     */
    public static final String Menu_Map_View = "Menu - [Map View]";

    /**
     * Map view events. Map_View_Drive_Mode is one of the two names that set the "drive mode"
     * section in logEvent; the other map view names leave the section as it was.
     */
    public static final String Map_View_Back = "Map View - [Back]";
    public static final String Menu_Drive_Mode = "Menu - [Drive Mode]";
    public static final String Map_View_Drive_Mode = "Map View - [Drive Mode...]";
    public static final String Map_View_Zoom_In = "Map View - [Zoom In]";
    public static final String Map_View_Zoom_Out = "Map View - [Zoom Out]";
    public static final String Map_View_Display_Route_Details = "Map View - [Display Route Details]";
    public static final String Map_View_Hide_Route_Details = "Map View - [Hide Route Details]";
    public static final String Map_View_Menu = "Map View - [Menu...]";
    public static final String Map_View_Icon = "Map View - [Icon...]";
    public static final String Map_View_Home = "Map View - [Home]";
    public static final String Map_View_Report_Traffic = "Map View - [Report Traffic]";
    /**
     * Report-traffic sub-events carry a second " - " level, but only the text before the first
     * hyphen becomes the category, so each of them is still reported under "Map View ".
     */
    public static final String Map_View_Report_Traffic_Report_Trap = "Map View - Report Traffic - [Report]";
    public static final String Map_View_Report_Traffic_Speed_Trap = "Map View - Report Traffic - [Speed Trap]";
    public static final String Map_View_Report_Traffic_Collision = "Map View - Report Traffic - [Collision]";
    public static final String Map_View_Report_Traffic_Construction = "Map View - Report Traffic - [Construction]";
    public static final String Map_View_Report_Traffic_Road_Condition = "Map View - Report Traffic - [Road Condition]";
    public static final String Map_View_Report_Traffic_Call_To_Report = "Map View - Report Traffic - [Call To Report]";
    public static final String Map_View_Report_Traffic_Hide = "Map View - Report Traffic - [Hide...]";


    /**
     * Comparisons in logEvent use equalsIgnoreCase on the whole string, so any two constants with
     * the same text are handled identically there.
     */
    public static final String Map_View_Layers = "Map View - [Layers]";
    public static final String Map_View_Layers_Hide = "Map View - [Layers]";
    public static final String Map_View_Toggle_Traffic_Condition = "Map View - [Toggle Traffic Condition...]";
    public static final String Map_View_Toggle_Camera_Layer = "Map View - [Toggle Camera Layer...]";
    public static final String Map_View_Toggle_Center_location = "Map View - [Toggle Center Location...]";
    public static final String Map_View_Toggle_Road_Condition = "Map View - [Toggle Road Condition...]";
    public static final String Map_View_Cancel_Route = "Map View - [Cancel Route]";
    public static final String Map_View_Enter_your_destination = "Map View - [Enter your destination]";
    public static final String Map_View_Hide_Nearby_Places = "Map View - [Hide Nearby Places]";


    /**
     * Only the text before the first hyphen, "Magnified Map View ", becomes the category, so this
     * event is grouped apart from the "Map View " events.
     */
    public static final String Magnified_Map_View_Dismiss = "Magnified Map View - [Dismiss]";

    public static final String Menu_Drive_App = "Menu - [Drive App]";

    /**
     * Drive mode events. Drive_Mode_Map is the one name in this group that logEvent maps to a
     * section ("map view"). Because matching ignores case, casing differences in these texts do
     * not affect that check.
     */
    public static final String Drive_Mode_Back = "Drive Mode - [Back]";
    public static final String Drive_Mode_Call_To_Report = "Drive Mode - [Call To Report]";
    public static final String Drive_Mode_Collision = "Drive Mode - [Collision]";
    public static final String Drive_Mode_Road_condition = "Drive Mode - [Road condition]";
    public static final String Drive_Mode_Play_Last_Alert = "Drive Mode - [Play last alert]";
    public static final String Drive_Mode_Cancel_Route = "Drive MOde - [Cancel Route]";
    public static final String Drive_Mode_Map = "Drive Mode - [Map]";
    public static final String Drive_Mode_Menu = "Drive Mode - [Menu]";
    public static final String Drive_Mode_Construction = "Drive Mode - [Construction]";
    public static final String Drive_Mode_Toggle_Auto_drive_mode = "Drive Mode - [Toggle Auto drive mode...]";

    /**
     * Menu events. Only Map View, Drive Mode, Advanced Monitoring, Settings, Feedback, Privacy,
     * Terms of Use, Third Party, Saved Destinations, Saved Routes, Community Favorites and Exit
     * are matched in logEvent's section chain. All other names here leave the section untouched.
     */
    public static final String Menu_Jungo_Activity = "Menu - [Activity]";
    public static final String Menu_Jungo_Discover_Friends = "Menu - [Discover Friends]";
    public static final String Menu_Jungo_Friends = "Menu - [Friends]";
    public static final String Menu_Jungo_Profile = "Menu - [Profile]";
    public static final String Menu_Login = "Menu - [Login]";
    public static final String Menu_Advance_Monitoring = "Menu - [Advanced Monitoring]";
    public static final String Menu_Games_Transit_Network = "Menu - [Games Transit Network]";
    public static final String Menu_Saved_Destinations = "Menu - [Saved Destinations]";
    public static final String Menu_Saved_Routes = "Menu - [Saved Routes]";
    public static final String Menu_Feedback = "Menu - [Feedback]";
    public static final String Menu_CAA_Stores = "Menu - [CAA Stores]";
    public static final String Menu_Venues = "Menu - [Venues]";
    public static final String Menu_Message_Center = "Menu - [Message Center]";
    public static final String Menu_Community_Favourites = "Menu - [Community Favorites]";
    public static final String Menu_Parking_Lots = "Menu - [Parking Lots]";
    public static final String Menu_Car_Pool_Lots = "Menu - [Car Pool Lots]";
    public static final String Menu_Tutorial = "Menu - [Tutorial]";
    public static final String Menu_Settings = "Menu - [Settings]";
    public static final String Menu_FAQ = "Menu - [FAQ]";
    public static final String Menu_About = "Menu - [About]";
    public static final String Menu_Privacy = "Menu - [Privacy]";
    public static final String Menu_Disclaimer = "Menu - [Disclaimer]";
    public static final String Menu_Terms_of_Use = "Menu - [Terms of Use]";
    public static final String Menu_Third_Party = "Menu - [Third Party]";
    public static final String Menu_Exit = "Menu - [Exit]";

    /**
     * Per-screen events; each name's leading segment up to the first hyphen becomes its category
     * in logEvent, e.g. "Disclaimer " for the Disclaimer group.
     */
    public static final String Login_Back = "Login - [Back]";
    public static final String About_Back = "About - [Back]";
    public static final String Disclaimer_Disclaimer = "Disclaimer - [Disclaimer]";
    public static final String Disclaimer_I_Agree = "Disclaimer - [I Agree]";
    public static final String Disclaimer_I_Disagree = "Disclaimer - [I Disagree]";
    public static final String Disclaimer_I_Disagree_Ok = "Disclaimer - [I Disagree - Ok]";
    public static final String Disclaimer_I_Disagree_Cancel = "Disclaimer - [I Disagree - Cancel]";
    public static final String Disclaimer_Terms_of_Use = "Disclaimer - [Terms of Use]";
    public static final String Disclaimer_Privacy = "Disclaimer - [Privacy]";
    public static final String Community_Favourite_Back = "Community Favorite - [Back]";
    public static final String Community_Favourite_Selected_Item = "Community Favorite - [Selected Item...]";
    public static final String Venue_Details_Back = "Venue Details - [Back]";
    /**
     * Has no hyphen, so logEvent uses the whole text as both the category and the action.
     */
    public static final String Region_Selection = "Region Selection";
    public static final String Region_Selection_Back = "Region Selection - [Back...]";
    public static final String Region_Selection_Begin_using_TA = "Region Selection - [Begin using TA]";
    public static final String Tutorial_Back = "Tutorial - [Back]";
    public static final String Tutorial_Skip = "Tutorial - [Skip]";
    public static final String Tutorial_Start = "Tutorial - [Start]";
    public static final String Settings_Language = "Settings - [Toggle Language...]";
    public static final String Settings_Announcement_Sensitivity = "Settings - [Toggle Announcement Sensitivity...]";
    public static final String Settings_Broadcast_Subscription = "Settings - [Broadcast Subscription]";
    public static final String Settings_Region_Selection = "Settings - [Region Selection]";
    public static final String Settings_Toggle_Auto_Drive = "Settings - [Toggle Auto Drive...]";
    public static final String Settings_Toggle_Jungo = "Settings - [Toggle Jungo...]";
    public static final String Settings_Toggle_Bluetooth = "Settings - [Toggle Bluetooth...]";
    public static final String Settings_Toggle_Broadcast = "Settings - [Toggle Broadcast...]";
    public static final String Settings_Toggle_Gas_Price = "Settings - [Toggle Gas Price...]";
    public static final String Settings_Toggle_No_Issue_Alert = "Settings - [Toggle No Issue Alert...]";
    public static final String Feedback_Back = "Feedback - [Back]";
    public static final String Feedback_I_like_the_App = "Feedback - [I like the app]";
    public static final String Feedback_There_is_a_problem = "Feedback - [There is a problem]";
    public static final String Feedback_Rate_OK = "Feedback - Rate - [OK]";
    public static final String Feedback_Rate_Cancel = "Feedback - Rate - [Cancel]";
    public static final String Saved_Destinations_Selected_Item = "Saved Destinations - [Selected Item...]";
    public static final String Saved_Destinations_Deleted_Item = "Saved Destinations - [Deleted Item...]";
    public static final String Saved_Destinations_Back = "Saved Destinations - [Back]";
    public static final String Recent_List_Selected_Item = "Recent List - [Selected item...]";
    public static final String Recent_List_Back = "Recent List - [Back]";
    public static final String Saved_Routes_Selected_Item = "Saved Routes - [Selected Item...]";
    public static final String Saved_Routes_Deleted_Item = "Saved Routes - [Deleted Item...]";
    public static final String Saved_Routes_Back = "Saved Routes - [Back]";
    public static final String Report_Traffic_Send_Call_To_Report = "Report Traffic - [Send Call To Report]";
    public static final String Report_Traffic_Cancel_Call_To_Report = "Report Traffic - [Cancel Call To Report]";
    public static final String Report_Traffic_Cancel_Report = "Report Traffic - [Cancel Report]";
    public static final String Report_Traffic_Cancel_Road_Condition = "Report Traffic - [Cancel Road Condition]";
    public static final String Report_Traffic_Cancel_Speed_Trap = "Report Traffic - [Cancel Speed Trap]";

    public static final String Report_Traffic_Cancel_Collision = "Report Traffic - [Cancel Collision]";
    public static final String Report_Traffic_Cancel_Construction = "Report Traffic - [Cancel Construction]";
    /**
     * Single-segment name like Region_Selection; category and action are both "Load Ad" when
     * logged through logEvent.
     */
    public static final String Load_Ad = "Load Ad";
    /**
     * Route finder events. Sub-panels (Waypoint, Route Options, Save Route, Save Destination) add
     * a second level after " - ", yet all share the category "Route Finder ".
     */
    public static final String Route_Finder_Add_Destination_Point = "Route Finder - [Add Destination Point]";
    public static final String Route_Finder_Enter_your_destination = "Route Finder - [Enter your destination...]";
    public static final String Route_Finder_Back = "Route Finder - [Back]";
    public static final String Route_Finder_Start = "Route Finder - [Start]";
    public static final String Route_Finder_Add_Start_Point = "Route Finder - [Add Start Point]";
    public static final String Route_Finder_Reverse_Addresses = "Route Finder - [Reverse Addresses]";
    public static final String Route_Finder_Enter_your_origin = "Route Finder - [Enter your origin...]";
    public static final String Route_Finder_Waypoint_Delete = "Route Finder - Waypoint - [Delete]";
    public static final String Route_Finder_Waypoint_Clear_All = "Route Finder - Waypoint - [Clear All]";
    public static final String Route_Finder_Waypoint_Add = "Route Finder - Waypoint - [Add]";
    public static final String Route_Finder_Waypoint_Dismiss = "Route Finder - Waypoint - [Dismiss]";
    public static final String Route_Finder_Route_Options = "Route Finder - [Route Options]";
    public static final String Route_Finder_Route_Options_Toggle_Avoid_Highway = "Route Finder - Route Options - [Toggle Avoid Highway...]";
    public static final String Route_Finder_Route_Options_Toggle_Avoid_Toll = "Route Finder - Route Options - [Toggle Avoid Toll...]";
    public static final String Route_Finder_Route_Options_Add_Waypoint = "Route Finder - Route Options - [Add Waypoint]";
    public static final String Route_Finder_Route_Options_Hide = "Route Finder - Route Options - [Hide]";
    public static final String Route_Finder_Save_Route = "Route Finder - [Save Route]";
    public static final String Route_Finder_Save_Route_Toggle_Advance_Monitoring = "Route Finder - Save Route - [Toggle Advanced Monitoring...]";
    public static final String Route_Finder_Save_Route_Save = "Route Finder - Save Route - [Save...]";
    public static final String Route_Finder_Save_Route_Hide = "Route Finder - Save Route - [Hide]";
    public static final String Route_Finder_Save_Destination = "Route Finder - [Save Destination]";
    public static final String Route_Finder_Save_Destination_Save = "Route Finder - Save Destination - [Save...]";
    public static final String Route_Finder_Save_Destination_Hide = "Route Finder - Save Destination - [Hide]";
    public static final String Route_Finder_Display_Route_Details = "Route Finder - [Display Route Details]";
    public static final String Route_Finder_Hide_Route_Details = "Route Finder - [Hide Route Details]";
    public static final String Route_Finder_Display_Road_Closure = "Route Finder - [Display Road Closure]";
    public static final String Route_Finder_Hide_Road_Closure = "Route Finder - [Hide Road Closure]";
    /**
     * Advanced monitoring events; logEvent sets the "notifications" section only for
     * Menu_Advance_Monitoring, not for these screen-level names.
     */
    public static final String Advance_Monitoring_Back = "Advanced Monitoring - [Back...]";
    public static final String Advance_Monitoring_Add_Advance_Monitoring = "Advanced Monitoring - [Add Advanced Monitoring]";
    public static final String Advance_Monitoring_Create = "Advanced Monitoring - [Create...]";
    public static final String Advance_Monitoring_Cancel = "Advanced Monitoring - [Cancel]";
    public static final String Advance_Monitoring_Update = "Advanced Monitoring - [Update...]";
    public static final String Advance_Monitoring_Select_Route = "Advanced Monitoring - [Select Route]";
    public static final String Advance_Monitoring_Select_Route_Back = "Advanced Monitoring - [Back...]";

    /**
     * Exit dialog events start with "Menu ", so they share the category with the menu entries.
     * Only Menu_Exit itself selects the "exit" section.
     */
    public static final String Exit_Cancel = "Menu - Exit - [Cancel]";
    public static final String Exit_Shut_Down = "Menu - Exit - [Shut Down]";

    /**
     * Page names use underscores and contain no ':' or " - ". Passed to onEnterScreen, one would
     * only be lowercased: "Page_MapView" becomes the path "/app/traffic/page_mapview" and the
     * dimension-9 value "page_mapview".
     */
    public static final String Page_Splash = "Page_Splash";
    public static final String Page_Login_Onboarding = "Page_Login_Onboarding";
    public static final String Page_Ads = "Page_Ads";
    public static final String Page_HomePage = "Page_HomePage";
    public static final String Page_DriveMode = "Page_DriveMode";
    public static final String Page_Feedback = "Page_Feedback";
    public static final String Page_Settings = "Page_Settings";
    public static final String Page_FAQ = "Page_FAQ";
    public static final String Page_Disclaimer = "Page_Disclaimer";
    public static final String Page_Agreement = "Page_Agreement";
    public static final String Page_Privacy = "Page_Privacy";
    public static final String Page_SavedDestinations = "Page_SavedDestinations";
    public static final String Page_EnterDestination = "Page_EnterDestination";
    public static final String Page_AdvancedMonitoring = "Page_AdvancedMonitoring";
    public static final String Page_AdvancedMonitoring_Add = "Page_AdvancedMonitoring_Add";
    public static final String Page_SavedRoutes_LocalRoutes = "Page_SavedRoutes_LocalRoutes";
    public static final String Page_TripDetails = "Page_TripDetails";
    public static final String Page_MapView = "Page_MapView";
    public static final String Page_RouteFinder = "Page_RouteFinder";



    /**
     * Contains no hyphen or colon, so every transformation in this class leaves it unchanged.
     */
    public static final String Application = "Application";


		/**
		 * Fixed event descriptors passed to the logGoogleAnalyticEvent overloads. Those methods
		 * read the category, action, label and dimension from a descriptor through its getters.
		 * The two-argument overload also cuts the label after its last ':' to build the screen
		 * path.
		 */
		public static final GoogleAnalyticObject app_top_nav_menu_icon 			= new GoogleAnalyticObject	(1, "app_top-nav_menu-icon",               "app: interaction", "menu icon",                    "app: navigation: top"         );
		public static final GoogleAnalyticObject app_traffic_push_alerts_native_view 	= new GoogleAnalyticObject	(2, "app_traffic_push-alerts_native-view", "app: interaction", "app: push alerts native view", "app: traffic: push alerts"    );
		public static final GoogleAnalyticObject app_map_view_enter_your_destination	= new GoogleAnalyticObject	(3, "app_map-view_enter-your-destination", "app: interaction", "app: enter your destination",  "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_mapview_drive_mode_tab 			= new GoogleAnalyticObject	(4, "app_map-view_drive-mode-tab",         "app: interaction", "app: drive mode tab",          "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_map_view_my_location_button		= new GoogleAnalyticObject	(5, "app_map-view_my-location-button",     "app: interaction", "app: my location button",      "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_map_view_alerts_button 			= new GoogleAnalyticObject	(6, "app_map-view_alerts-button",          "app: interaction", "app: alerts button",           "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_map_view_talk_button 			= new GoogleAnalyticObject	(7, "app_map-view_talk-button",            "app: interaction", "app: talk button",             "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_map_view_hamburger_menu 		= new GoogleAnalyticObject	(8, "app_map-view_hamburger-menu",         "app: interaction", "app: hamburger menu",          "app: traffic: map view"       );
		public static final GoogleAnalyticObject app_map_view_traffic_layers_menu 	= new GoogleAnalyticObject	(9, "app_map-view_traffic-layers-menu",    "app: interaction", "app: traffic layers menu",     "app: traffic: map view"       );
		/**
		 * Entries whose last text ends in "layers menu" share that value with each other. Any
		 * grouping done on that field puts the layer sliders and the close arrow together.
		 */
		public static final GoogleAnalyticObject app_traffic_layers_menu_close_arrow	= new GoogleAnalyticObject	(10,"app_traffic-layers-menu_close-arrow", "app: interaction", "app: close arrow",             "app: traffic: layers menu"    );
		public static final GoogleAnalyticObject app_traffic_layers_menu_major_hwy_cond_slider = new GoogleAnalyticObject(11, "app_traffic-layers-menu_major-hwy-cond-slider", "app: interaction", "app: major hwy cond slider", "app: traffic: layers menu");
		public static final GoogleAnalyticObject app_traffic_layers_menu_incidents_slider 	= new GoogleAnalyticObject	(12,"app_traffic-layers-menu_incidents-slider",            "app: interaction", "app: incidents slider",            "app: traffic: layers menu"    );
		public static final GoogleAnalyticObject app_drive_mode_hamburger_menu 				= new GoogleAnalyticObject	(13,"app_drive-mode_hamburger-menu",                       "app: interaction", "app: hamburger menu",              "app: traffic: drive mode"     );
		public static final GoogleAnalyticObject app_drive_mode_steering_wheel_icon 		= new GoogleAnalyticObject	(14,"app_drive-mode_steering-wheel-icon",                  "app: interaction", "app: steering wheel icon",         "app: traffic: drive mode"     );
		public static final GoogleAnalyticObject app_drive_mode_map_view_tab 				= new GoogleAnalyticObject	(15,"app_drive-mode_map-view-tab",                         "app: interaction", "app: map view tab",                "app: traffic: drive mode"     );
		public static final GoogleAnalyticObject app_drive_mode_call_traffic_center_icon 	= new GoogleAnalyticObject	(16,"app_drive-mode_call-traffic-center-icon",             "app: interaction", "app: call traffic center icon",    "app: traffic: drive mode"     );
		public static final GoogleAnalyticObject app_drive_mode_cancel_route_button 		= new GoogleAnalyticObject	(17,"app_drive-mode_cancel-route-button",                  "app: interaction", "app: cancel route button",         "app: traffic: drive mode"     );
		public static final GoogleAnalyticObject app_drive_mode_play_last_alert_button 		= new GoogleAnalyticObject	(18,"app_drive-mode_play-last-alert-button",               "app: interaction", "app: play last alert button",      "app: traffic: drive mode"     );
		/**
		 * Search-destination descriptors. Their label text, if it holds a colon, loses everything
		 * before the last one when the screen path is derived.
		 */
		public static final GoogleAnalyticObject app_search_destination_recent_destination_selected = new GoogleAnalyticObject(19,"app_search-destination_recent-destination-selected",    "app: interaction", "app: recent destination selected","app: traffic: search destination");
		public static final GoogleAnalyticObject app_search_destination_saved_route_selected = new GoogleAnalyticObject(20,"app_search-destination_saved-route-selected",           "app: interaction", "app: saved route selected",      "app: traffic: search destination");
		public static final GoogleAnalyticObject app_search_destination_back_arrow 			= new GoogleAnalyticObject	(21,"app_search-destination_back-arrow",                   "app: interaction", "app: back arrow",                  "app: traffic: search destination");
		public static final GoogleAnalyticObject app_route_options_button 					= new GoogleAnalyticObject	(22,"app_route_options-button",                            "app: interaction", "app: options button",              "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_start_button 					= new GoogleAnalyticObject	(23,"app_route_start-button",                              "app: interaction", "app: start button",                "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_next_route 						= new GoogleAnalyticObject	(24,"app_route_next-route",                                "app: interaction", "app: next route",                  "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_previous_route 					= new GoogleAnalyticObject	(25,"app_route_previous-route",                            "app: interaction", "app: previous route",              "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_swap_route_endpoints_arrows 		= new GoogleAnalyticObject	(26,"app_route_swap-route-endpoints-arrows",               "app: interaction", "app: swap route endpoints arrows", "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_trip_details_menu 				= new GoogleAnalyticObject	(27,"app_route_trip-details-menu",                         "app: interaction", "app: trip details menu",           "app: traffic: route"          );
		public static final GoogleAnalyticObject app_route_save_route_panel_star_icon 		= new GoogleAnalyticObject	(28,"app_route_save-route-panel-star-icon",                "app: interaction", "app: save route panel star icon",  "app: traffic: route"          );
		/**
		 * The "close arrow" text repeats across several panels (layers menu, save route, adv
		 * options, incident panels). Only the other fields of each descriptor tell these taps
		 * apart in a hit.
		 */
		public static final GoogleAnalyticObject app_route_save_route_panel_close_arrow 	= new GoogleAnalyticObject	(29,"app_route_save-route-panel_close-arrow",              "app: interaction", "app: close arrow",                 "app: traffic: save route panel");
		public static final GoogleAnalyticObject app_route_save_route_panel_name_entry_tab_into 	= new GoogleAnalyticObject(30,"app_route_save-route-panel_name-entry-tab-into",          "app: interaction", "app: name entry tab into",          "app: traffic: save route panel");
		public static final GoogleAnalyticObject app_route_save_route_panel_set_adv_monitoring_checkbox 	= new GoogleAnalyticObject(31,"app_route_save-route-panel_set-adv-monitoring-checkbox",          "app: interaction", "app: set adv monitoring checkbox",          "app: traffic: save route panel");
		public static final GoogleAnalyticObject app_route_save_route_panel_save_route_button 	= new GoogleAnalyticObject	(32,"app_route_save-route-panel_save-route-button",        "app: interaction", "app: save route button",           "app: traffic: save route panel");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_changed_time 	= new GoogleAnalyticObject	(33,"app_route_save-route-panel_adv-monitoring_changed-time",        "app: interaction", "app: changed time",           "app: traffic: save route panel - adv monitoring");

		/**
		 * One descriptor per weekday checkbox; all seven share the same last string, so the day is
		 * carried only in the other fields.
		 */
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_monday_checkbox 		= new GoogleAnalyticObject	(34,"app_route_save-route-panel_adv-monitoring_monday-checkbox",        "app: interaction", "app: monday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_tuesday_checkbox 	= new GoogleAnalyticObject	(35,"app_route_save-route-panel_adv-monitoring_tuesday-checkbox",        "app: interaction", "app: tuesday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_wednesday_checkbox	= new GoogleAnalyticObject	(36,"app_route_save-route-panel_adv-monitoring_wednesday-checkbox",        "app: interaction", "app: wednesday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_thursday_checkbox 	= new GoogleAnalyticObject	(37,"app_route_save-route-panel_adv-monitoring_thursday-checkbox",        "app: interaction", "app: thursday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_friday_checkbox 		= new GoogleAnalyticObject	(38,"app_route_save-route-panel_adv-monitoring_friday-checkbox",        "app: interaction", "app: friday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_saturday_checkbox 	= new GoogleAnalyticObject	(39,"app_route_save-route-panel_adv-monitoring_saturday-checkbox",        "app: interaction", "app: saturday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_sunday_checkbox 		= new GoogleAnalyticObject	(40,"app_route_save-route-panel_adv-monitoring_sunday-checkbox",        "app: interaction", "app: sunday checkbox",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_done_button 		= new GoogleAnalyticObject	(41,"app_route_save-route-panel_adv-monitoring_done-button",        "app: interaction", "app: done button",           "app: traffic: save route panel - adv monitoring");
		public static final GoogleAnalyticObject app_route_save_route_panel_adv_monitoring_cancel_button 	= new GoogleAnalyticObject	(42,"app_route_save-route-panel_adv-monitoring_cancel-button",        "app: interaction", "app: cancel button",           "app: traffic: save route panel - adv monitoring");

		public static final GoogleAnalyticObject app_route_adv_options_panel_hwys_no_hwys_toggle 		= new GoogleAnalyticObject	(43,"app_route_adv-options-panel_hwys-no-hwys-toggle",        "app: interaction", "app: hwys no hwys toggle",           "app: traffic: route - adv options panel");
		public static final GoogleAnalyticObject app_route_adv_options_panel_add_way_point_button 		= new GoogleAnalyticObject	(44,"app_route_adv-options-panel_add-way-point-button",                      "app: interaction", "app: add way point button",           "app: traffic: route - adv options panel");
		public static final GoogleAnalyticObject app_route_adv_options_panel_close_arrow 		= new GoogleAnalyticObject	(45,"app_route_adv-options-panel_close-arrow",                      "app: interaction", "app: close arrow",           "app: traffic: route - adv options panel");
		/**
		 * The modal entries add a further " - add way point" level to the last string, which keeps
		 * them separable from the panel's own buttons.
		 */
		public static final GoogleAnalyticObject app_route_adv_options_panel_add_way_point_modal_way_point_selected= new GoogleAnalyticObject(46,"app_route_adv-options-panel_add-way-point-modal_way-point-selected",  "app: interaction", "app: way point selected",           "app: traffic: route - adv options panel - add way point");
		public static final GoogleAnalyticObject app_route_adv_options_panel_add_way_point_modal_cancel_icon 		= new GoogleAnalyticObject	(47,"app_route_adv-options-panel_add-way-point-modal_cancel-icon",                      "app: interaction", "app: cancel icon",           "app: traffic: route - adv options panel - add way point");
		public static final GoogleAnalyticObject app_route_adv_options_panel_add_way_point_modal_save_icon 		= new GoogleAnalyticObject	(48,"app_route_adv-options-panel_add-way-point-modal_save-icon",                      "app: interaction", "app: save icon",           "app: traffic: route - adv options panel - add way point");

		public static final GoogleAnalyticObject app_driving_route_incident_map_icon 			= new GoogleAnalyticObject	(49,"app_driving-route_incident-map-icon",                      "app: interaction", "app: incident map icon",           "app: traffic: driving-route");
		public static final GoogleAnalyticObject app_driving_route_incident_panel_play_incident_button 			= new GoogleAnalyticObject	(50,"app_driving-route_incident-panel_play-incident-button",                      "app: interaction", "app: play incident button",           "app: traffic: driving-route - incident panel");
		public static final GoogleAnalyticObject app_driving_route_incident_panel_close_arrow 	= new GoogleAnalyticObject	(51,"app_driving-route_incident-panel_close-arrow",                      "app: interaction", "app: close arrow",           "app: traffic: driving-route - incident panel");

		/**
		 * Route-finder incident descriptors mirror the driving-route ones just above, with
		 * "route-finder" in place of "driving-route" in each text.
		 */
		public static final GoogleAnalyticObject app_route_finder_incident_map_icon 		= new GoogleAnalyticObject	(69,"app_route-finder_incident-map-icon",                      "app: interaction", "app: incident map icon",           "app: traffic: route-finder");
		public static final GoogleAnalyticObject app_route_finder_incident_panel_play_incident_button= new GoogleAnalyticObject(70,"app_route-finder_incident-panel_play-incident-button", "app: interaction", "app: play incident button", "app: traffic: route-finder - incident panel");
		public static final GoogleAnalyticObject app_route_finder_incident_panel_close_arrow= new GoogleAnalyticObject	(71,"app_route-finder_incident-panel_close-arrow",     "app: interaction", "app: close arrow",           	 "app: traffic: route-finder - incident panel");
		
		public static final GoogleAnalyticObject app_trip_details_close_icon 				= new GoogleAnalyticObject	(52,"app_trip-details_close-icon",                      "app: interaction", "app: close icon",           "app: traffic: trip details");
		public static final GoogleAnalyticObject app_navigation_menu_drive_mode 			= new GoogleAnalyticObject	(53,"app_navigation-menu_drive-mode",                   "app: interaction", "app: drive mode",           "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_map_view 				= new GoogleAnalyticObject	(54,"app_navigation-menu_map-view",                   "app: interaction", "app: map view",           "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_saved_routes 			= new GoogleAnalyticObject	(55,"app_navigation-menu_saved-routes",                   "app: interaction", "app: saved routes",           "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_advanced_monitoring 			= new GoogleAnalyticObject	(56,"app_navigation-menu_advanced-monitoring",                   "app: interaction", "app: advanced monitoring",           "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_wsb_radio_report 			= new GoogleAnalyticObject	(57,"app_navigation-menu_sample-station-radio-report",                   "app: interaction", "app: sample station radio report",           "app: traffic: navigation menu");
		/**
		 * Navigation menu descriptors, each logged when the matching menu item is chosen through
		 * one of the logGoogleAnalyticEvent overloads.
		 */
		public static final GoogleAnalyticObject app_navigation_menu_twitter 			= new GoogleAnalyticObject	(58, "app_navigation-menu_twitter",  "app: interaction",  "app: twitter", "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_tutorial 			= new GoogleAnalyticObject	(59, "app_navigation-menu_tutorial",  "app: interaction",  "app: tutorial", "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_settings 			= new GoogleAnalyticObject	(60, "app_navigation-menu_settings",  "app: interaction",  "app: settings", "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_feedback 				= new GoogleAnalyticObject	(61, "app_navigation-menu_feedback", "app: interaction",   "app: feedback",   "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_login 					= new GoogleAnalyticObject	(61, "app_navigation-menu_login", "app: interaction",   "app: login",   "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_terms_of_use 			= new GoogleAnalyticObject	(62, "app_navigation-menu_terms-of-use", "app: interaction",  "app: terms of use",    "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_navigation_menu_about 					= new GoogleAnalyticObject	(63, "app_navigation-menu_about", "app: interaction",  "app: about",    "app: traffic: navigation menu");
		public static final GoogleAnalyticObject app_saved_routes_saved_route_selected 		= new GoogleAnalyticObject	(64, "app_saved-routes_saved-route-selected", "app: interaction",  "app: saved route selected","app: traffic: saved routes");
		public static final GoogleAnalyticObject app_saved_routes_delete_button 			= new GoogleAnalyticObject	(65, "app_saved-routes_delete-button", "app: interaction",  "app: delete button","app: traffic: saved routes");
		public static final GoogleAnalyticObject app_saved_routes_remote_route_selected		= new GoogleAnalyticObject	(69, "app_saved-routes_remote-route-selected", "app: interaction",  "app: saved route selected","app: traffic: saved routes");
		
		/**
		 * The only descriptor here whose category-like text is "app: launch" rather than "app:
		 * interaction", so its hits fall outside the interaction group.
		 */
		public static final GoogleAnalyticObject app_launch_radio_traffic_greenowl	= new GoogleAnalyticObject	(66, "app_launch_radio_traffic_samplenetwork",  "app: launch", "app: start", "app: radio: traffic: samplenetwork");
		public static final GoogleAnalyticObject app_saved_destinations_saved_destinations_selected=new GoogleAnalyticObject(67,"app_saved-destinations_saved-destinations-selected",  "app: interaction", "app: saved destinations selected", "app: traffic: saved destinations");
		public static final GoogleAnalyticObject app_saved_destinations_delete_button = new GoogleAnalyticObject(68, "app_saved-destinations_delete-button",  "app: interaction", "app: delete button", "app: traffic: saved destinations");


	
	/**
	 * Sends one event hit to each enabled tracker. val9 drives both the screen path and dimension
	 * 9, and cmIndex selects which custom metric receives the increment of 1.
	 */
	public static void logGoogleAnalyticEvent(GoogleAnalyticObject googleAnalyticObject, int cmIndex, String val9) {
		// A null val9 leaves val13 null, and Java string concatenation then turns the screen path
		// into "/app/traffic/null". Dimension 9 then gets a null value as well.
		String val13 = val9;

		// Convert to html safe screen name
		if (val9 != null) {
			// " - " is replaced before single spaces. Otherwise "Map View - Report" would become
			// "Map-View---Report" instead of "Map-View-Report". Unlike the two-argument overload
			// and onEnterScreen, there is no lowercasing and no cutting at ':' here.
			val13 = val9.trim().replace(" - ", "-").replace(" ", "-");		
		}

		
		// The first tracker's hit depends only on this flag. If the key is absent, the false
		// default means nothing is sent.
		if (TAConfigurations.getBoolean("enable_feature_google_analytics", false)) {
			// The application is reached through TAContext's current activity rather than through
			// a passed-in Activity, so this works only while TAContext has a current activity to
			// return.
			Tracker tracker = GATracker.getInstance(TAContext.getCurrentActivity()
					.getApplication()).getTracker();
			
			// The screen name is kept on the tracker and goes with this and later hits from it. It
			// is set before send so this event carries the path just derived.
			tracker.setScreenName("/app/traffic/"+val13);
			
			// Category, action, label and dimension 56 come from the descriptor. Dimensions 0 and
			// 8 carry the hyphenated val13, dimension 9 carries the raw val9, and the custom
			// metric at cmIndex is set to 1 with an event value of 1.
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(googleAnalyticObject.getCategory())
					.setAction(googleAnalyticObject.getAction())
					.setLabel(googleAnalyticObject.getLabel())                // More detail
					.setCustomDimension(56, googleAnalyticObject.getDimension())
					.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
					.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports 
					.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

					.setCustomDimension(1, "radio")              // SiteCategory
					.setCustomDimension(2, "sample-station")     // Media Inventory Name
					.setCustomDimension(3, "ga: atlanta")      //MSA
					.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
					.setCustomDimension(5, "news")            //PP_Category
					.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
					.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
					.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path

					.setCustomDimension(9, val9) 
					.setCustomDimension(10, "traffic")           //Product Cat 
					.setCustomDimension(14, "traffic")      //Channel
					.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
					.setCustomDimension(24, "sample-station")            //Radio Station ID / Affiliate Name

					.setCustomMetric(cmIndex, 1f)
					.setValue(1l)
					.build());
		}
		
		// Checked independently of the first flag. With both flags on, the two trackers each
		// receive the same hit and screen name.
		if (TAConfigurations.getBoolean("enable_feature_google_analytics2", false)) {
			// GATracker2 is used in the same way as GATracker above; only the tracker instance
			// differs, so the hit content stays identical.
			Tracker tracker = GATracker2.getInstance(TAContext.getCurrentActivity()
					.getApplication()).getTracker();
			
			tracker.setScreenName("/app/traffic/"+val13);
			
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(googleAnalyticObject.getCategory())
					.setAction(googleAnalyticObject.getAction())
					.setLabel(googleAnalyticObject.getLabel())                // More detail
					.setCustomDimension(56, googleAnalyticObject.getDimension())
					.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
					.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports
					.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

					.setCustomDimension(1, "radio")              // SiteCategory
					.setCustomDimension(2, "sample-station")     // Media Inventory Name
					.setCustomDimension(3, "ga: atlanta")      //MSA
					.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
					.setCustomDimension(5, "news")            //PP_Category
					.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
					.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
					.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path

					.setCustomDimension(9, val9) 
					.setCustomDimension(10, "traffic")           //Product Cat 
					.setCustomDimension(14, "traffic")      //Channel
					.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
					.setCustomDimension(24, "sample-station")            //Radio Station ID / Affiliate Name

					.setCustomMetric(cmIndex, 1f)
					.setValue(1l)
					.build());
		}
	}
	
	/**
	 * Derives the screen path from the descriptor's own label instead of a caller-supplied name,
	 * then sends the same set of dimensions as the three-argument overload.
	 */
	public static void logGoogleAnalyticEvent(GoogleAnalyticObject googleAnalyticObject, int cmIndex) {
		// Both action and val13 default to "". A null label therefore gives the path
		// "/app/traffic/" and an empty dimension 9, never the text "null".
		String label = googleAnalyticObject.getLabel();
		String action = "";	
		String val13 = "";

		// Use the part of the label after the last ':' as the screen name
		if (label != null) {
			action = label;
			// Only the text after the last ':' is kept. For example, "app: traffic: map view"
			// becomes " map view", then "map view" after trim, and val13 becomes "map-view". If
			// the label ends with ':', action becomes "".
			if (action.contains(":"))
				action = action.substring(action.lastIndexOf(":") + 1);
			action = action.trim();
			// Hyphenation runs on the trimmed text, so leading or trailing spaces never turn into
			// stray hyphens in the path.
			val13 = action.replace(" - ", "-").replace(" ", "-");
		}

		
		// Same hit as the three-argument overload, except that dimension 9 gets the trimmed action
		// text rather than a caller string.
		if (TAConfigurations.getBoolean("enable_feature_google_analytics", false)) {
			Tracker tracker = GATracker.getInstance(TAContext.getCurrentActivity()
					.getApplication()).getTracker();
			
			tracker.setScreenName("/app/traffic/"+val13);
			
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(googleAnalyticObject.getCategory())
					.setAction(googleAnalyticObject.getAction())
					.setLabel(googleAnalyticObject.getLabel())                // More detail
					.setCustomDimension(56, googleAnalyticObject.getDimension())
					.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
					.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports 
					.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

					.setCustomDimension(1, "radio")              // SiteCategory
					.setCustomDimension(2, "sample-station")     // Media Inventory Name
					.setCustomDimension(3, "ga: atlanta")      //MSA
					.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
					.setCustomDimension(5, "news")            //PP_Category
					.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
					.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
					.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path

					.setCustomDimension(9, action) 
					.setCustomDimension(10, "traffic")           //Product Cat 
					.setCustomDimension(14, "traffic")      //Channel
					.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
					.setCustomDimension(24, "sample-station")            //Radio Station ID / Affiliate Name

					.setCustomMetric(cmIndex, 1f)
					.setValue(1l)
					.build());
		}
		
		// Second tracker, gated independently. Both trackers get identical content when both flags
		// are on.
		if (TAConfigurations.getBoolean("enable_feature_google_analytics2", false)) {
			Tracker tracker = GATracker2.getInstance(TAContext.getCurrentActivity()
					.getApplication()).getTracker();
			
			tracker.setScreenName("/app/traffic/"+val13);
			
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(googleAnalyticObject.getCategory())
					.setAction(googleAnalyticObject.getAction())
					.setLabel(googleAnalyticObject.getLabel())                // More detail
					.setCustomDimension(56, googleAnalyticObject.getDimension())
					.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
					.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports
					.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

					.setCustomDimension(1, "radio")              // SiteCategory
					.setCustomDimension(2, "sample-station")     // Media Inventory Name
					.setCustomDimension(3, "ga: atlanta")      //MSA
					.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
					.setCustomDimension(5, "news")            //PP_Category
					.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
					.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
					.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path

					.setCustomDimension(9, action) 
					.setCustomDimension(10, "traffic")           //Product Cat 
					.setCustomDimension(14, "traffic")      //Channel
					.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
					.setCustomDimension(24, "sample-station")            //Radio Station ID / Affiliate Name

					.setCustomMetric(cmIndex, 1f)
					.setValue(1l)
					.build());
		}
	}

	/**
	 * Logs the event with custom metric 9, using the given label as dimension 9.
	 */
	public static void logGoogleAnalyticEvent(GoogleAnalyticObject googleAnalyticObject, String label) {
		// A null label passes straight through, so the path segment becomes "null" as described in
		// the three-argument overload.
		logGoogleAnalyticEvent(googleAnalyticObject, 9, label);
	}
	
	public static void logGoogleAnalyticEvent(GoogleAnalyticObject googleAnalyticObject) {
		// Uses custom metric 9, as the label overload does, but the screen path comes from the
		// text after the last ':' of the descriptor's label.
		logGoogleAnalyticEvent(googleAnalyticObject, 9);
	}
		
	
	/**
	 * Sends a screen view hit for the given screen name.
	 * @param act  
	 * @param screenName
	 */
	public static void onEnterScreen(Activity act, String screenName) {
		// Starts empty so that a null screenName still yields the path "/app/traffic/".
		String val13 = "";

		// Convert to html safe title
		if (screenName != null) {
			// Lowercasing happens first, so the stored path and dimension 9 are always lowercase.
			// For example, "App: Traffic - Map View" becomes "traffic - map view" after the cut
			// and trim, and val13 becomes "traffic-map-view".
			screenName = screenName.toLowerCase();
			if (screenName.contains(":"))
				screenName = screenName.substring(screenName.lastIndexOf(":") + 1);
			screenName = screenName.trim();
			val13 = screenName.replace(" - ", "-").replace(" ", "-");
		} else {
			// Replacing null with "" makes dimension 9 an empty string rather than null.
			screenName = "";
		}
		
		// Only the screen-view flag gates the first tracker here;
		// "enable_feature_google_analytics" is not consulted. A screen view can therefore be sent
		// while event hits are off.
		if (TAConfigurations.getBoolean("enable_feature_google_analyticsScreenView", false)) {
						// Uses the caller's Activity rather than TAContext, so this path does not
						// depend on a current activity being recorded elsewhere.
						Tracker tracker = GATracker.getInstance(act.getApplication()).getTracker();
						
						// Set before building the hit so this screen view and later hits from this
						// tracker carry the new path.
						tracker.setScreenName("/app/traffic/"+val13);
						

						// A screen-view hit has no category, action, label or custom metric, and
						// dimension 56 is not set here. Dimension 9 gets the lowercased, trimmed
						// screen name, and dimensions 0 and 8 get the hyphenated form.
						HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder()
								.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
								.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports 
								.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

								.setCustomDimension(1, "radio")              // SiteCategory
								.setCustomDimension(2, "sample-station")     // Media Inventory Name
								.setCustomDimension(3, "ga: atlanta")      //MSA
								.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
								.setCustomDimension(5, "news")            //PP_Category
								.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
								.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
								.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path
								.setCustomDimension(9, screenName) 
								.setCustomDimension(10, "traffic")           //Product Cat 
								.setCustomDimension(14, "traffic")      //Channel
								.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
								.setCustomDimension(24, "sample-station");            //Radio Station ID / Affiliate Name

						tracker.send(hitBuilder.build());
						
			// Nested inside the screen-view check, so the second tracker gets a screen view only
			// when both the screen-view flag and "enable_feature_google_analytics2" are on.
			if (TAConfigurations.getBoolean("enable_feature_google_analytics2", false)) {
				Tracker tracker2 = GATracker2.getInstance(act.getApplication()).getTracker();

				tracker2.setScreenName("/app/traffic/"+val13);

				HitBuilders.ScreenViewBuilder hitBuilder2 = new HitBuilders.ScreenViewBuilder()
						.setCustomDimension(55, "sample network")        // Network Name / Publisher Site Owner
						.setCustomDimension(58, "traffic")           // Format of Publisher Site - Traffic, News, Weather, Sports 
						.setCustomDimension(0, "/app/traffic/"+val13) // Full Slash Path Screen Name: /News/National/Politics 

						.setCustomDimension(1, "radio")              // SiteCategory
						.setCustomDimension(2, "sample-station")     // Media Inventory Name
						.setCustomDimension(3, "ga: atlanta")      //MSA
						.setCustomDimension(4, "newstalk")            //Any other site classification - News, Top40
						.setCustomDimension(5, "news")            //PP_Category
						.setCustomDimension(6, "android")                    //PP_Platform - android ,  ios , phone ,  tablet
						.setCustomDimension(7, "app.samplenetwork.example")      // MobileSite - Which pertains to the Website
						.setCustomDimension(8, "app.samplenetwork.example/app/traffic/"+val13)   //Mobile Full Path
						.setCustomDimension(9, screenName) 
						.setCustomDimension(10, "traffic")           //Product Cat 
						.setCustomDimension(14, "traffic")      //Channel
						.setCustomDimension(23, "external vendor")     //Page Type / Product Extension 
						.setCustomDimension(24, "sample-station");            //Radio Station ID / Affiliate Name

				// Same dimensions as the first tracker's hit; the two builders must be edited
				// together to keep both trackers reporting alike.
				tracker2.send(hitBuilder2.build());
			}
		}
		
	}
	
	
	/**
	 * Sends a bare screen view, with no custom dimensions, to the first tracker when the
	 * old-analytics flag is on.
	 */
	public static void onStartSession(Activity act) {
		
		if(TAConfigurations.getBoolean("enable_feature_old_google_analytics", false)) {
			Tracker tracker = GATracker.getInstance(act.getApplication()).getTracker();
			// Activity.getLocalClassName drops the application's package prefix. A class directly
			// in that package is named just "MapActivity", while one in a subpackage keeps the
			// rest, e.g. "ui.MapActivity".
			tracker.setScreenName(act.getLocalClassName());
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	public static void onEndSession(Activity act) {
		
	}
	
	/**
	 * Starts or resumes Adobe lifecycle collection for the given activity when the v2 flag is on.
	 * onPauseSession checks the same flag, so enabling it turns on both halves of the pair
	 * together.
	 */
	public static void onResumeSession(Activity act) {
		// Omniture Analytics V2
		if (TAConfigurations.getBoolean("enable_omniture_analytics_v2", false)) {
			Config.collectLifecycleData(act);
		}
	}
	
	/**
	 * Counterpart of onResumeSession. It takes no activity argument because pausing lifecycle
	 * collection is not tied to a specific activity.
	 */
	public static void onPauseSession(Activity act){ 
		// Omniture Analytics V2
		if (TAConfigurations.getBoolean("enable_omniture_analytics_v2", false)) {
			Config.pauseCollectingLifecycleData();
		}
	}

    /**
     * Fans one event name out to the old tracker, two section trackers and the local log, each
     * behind its own flag except the log.
     */
    public static void logEvent(String event) {

    	if (TAConfigurations.getBoolean("enable_feature_old_google_analytics", false)) {
    		Tracker tracker = GATracker.getInstance(MyApplication.getInstance()).getTracker();
    		// The category is the text before the first '-'. "Menu - [Settings]" gives the
    		// category "Menu ", and a name without '-' is used whole. The label is always "". The
    		// tracker is reached through MyApplication.getInstance(), so no current activity is
    		// needed. A null event throws on split.
    		tracker.send(new HitBuilders.EventBuilder().setCategory(event.split("-")[0]).setAction(event).setLabel("").build());
    	}
    	
        // Exactly one branch runs: the first name that matches ignoring case. Menu_Map_View and
        // Drive_Mode_Map both set "map view", two names set "drive mode", and any name not listed
        // leaves the section unchanged.
        if (TAConfigurations.getBoolean("enable_omniture_analytics", false)) {
            // update sections
            if (Menu_Map_View.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("map view");
            } else if (Menu_Drive_Mode.equalsIgnoreCase(event) || Map_View_Drive_Mode.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("drive mode");
            } else if (Drive_Mode_Map.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("map view");
            } else if (Menu_Advance_Monitoring.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("notifications");
            } else if (Menu_Settings.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("settings");
            } else if (Menu_Feedback.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("feedback");
            } else if (Menu_Privacy.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("privacy policy");
            } else if (Menu_Terms_of_Use.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("terms of use");
            } else if (Menu_Third_Party.equalsIgnoreCase(event)) {
                // The section text comes from configuration. With "third_party_app_name" unset,
                // section receives "".
                MyApplication.mSiteCatalyst.section(TAConfigurations.getString("third_party_app_name", ""));
            } else if (Menu_Saved_Destinations.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("saved destinations");
            } else if (Menu_Saved_Routes.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("saved routes");
            } else if (Menu_Community_Favourites.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("community favourites");
            } else if (Menu_Exit.equalsIgnoreCase(event)) {
                MyApplication.mSiteCatalyst.section("exit");
            }
        }
        
        // Omniture Analytics V2
		if (TAConfigurations.getBoolean("enable_omniture_analytics_v2", false)) {
			// update sections
			if (Menu_Map_View.equalsIgnoreCase(event)) {
				// Repeats the same name-to-section mapping for mSiteCatalystV2. When both flags
				// are on, both objects get the same section for the same event, so changing one
				// chain without the other makes them diverge.
				MyApplication.mSiteCatalystV2.section("map view");
			} else if (Menu_Drive_Mode.equalsIgnoreCase(event)
					|| Map_View_Drive_Mode.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("drive mode");
			} else if (Drive_Mode_Map.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("map view");
			} else if (Menu_Advance_Monitoring.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("notifications");
			} else if (Menu_Settings.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("settings");
			} else if (Menu_Feedback.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("feedback");
			} else if (Menu_Privacy.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("privacy policy");
			} else if (Menu_Terms_of_Use.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("terms of use");
			} else if (Menu_Third_Party.equalsIgnoreCase(event)) {
				// Reads the same configuration key as the first chain, so both section objects
				// receive the same third-party name.
				MyApplication.mSiteCatalystV2.section(TAConfigurations
						.getString("third_party_app_name", ""));
			} else if (Menu_Saved_Destinations.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("saved destinations");
			} else if (Menu_Saved_Routes.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("saved routes");
			} else if (Menu_Community_Favourites.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("community favourites");
			} else if (Menu_Exit.equalsIgnoreCase(event)) {
				MyApplication.mSiteCatalystV2.section("exit");
			}
		}
        
        // Runs on every call, whatever the flags, so the local log gets each event even when all
        // analytics are off.
        Utilities.appendLog(event);
    }

    /**
     * Delegates with fromDestination set to null, which leaves both the From map entry and the
     * ",From:: " label part out.
     */
    public static void logSelectedItemEvent(String type, String name,
                                            String section, String recordType) {
    	
    	logSelectedItemEvent(type, name, section, recordType, null);
    }

    public static void logSelectedItemEvent(String type, String name,
                                            String section, String recordType, String fromDestination) {

        // The map holds the name, section and record type under the PARAM_ keys. HashMap accepts
        // null values, so null arguments are stored as they are.
        Map<String, String> map = new HashMap<String, String>();
        map.put(PARAM_NAME, name);
        
        map.put(PARAM_SECTION, section);
        map.put(PARAM_TYPE, recordType);
        
        // From is added only when present, which keeps the map and the label in step: both omit it
        // for a null fromDestination.
        if(fromDestination != null) {
        	map.put(PARAM_FROM, fromDestination);
        }
        
        
        // Only the old-analytics flag is checked; this method sends nothing to the other trackers
        // or section objects.
        if(TAConfigurations.getBoolean("enable_feature_old_google_analytics", false)) {
        	Tracker tracker = GATracker.getInstance(TAContext.getCurrentActivity().getApplication()).getTracker();
        	// The category is the text before the first '-' of type. With name "Home", section
        	// "Saved Route", recordType "Route" and no from, the label is "Name:: Home,Section::
        	// Saved Route,Type:: Route". Null name, section or recordType values print as "null".
        	tracker.send(new HitBuilders.EventBuilder().setCategory(type.split("-")[0]).setAction(type).setLabel("Name:: " + name + ",Section:: " + section + ",Type:: " + recordType  + (fromDestination == null?"":(",From:: " + fromDestination))).build());
        }
    }

    /**
     * Sends a single key/value pair as the label of an old-analytics event. The category comes
     * from type in the same way as in the one-argument logEvent.
     */
    public static void logEvent(String type, String key, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        
        if(TAConfigurations.getBoolean("enable_feature_old_google_analytics", false)) {
        	Tracker tracker = GATracker.getInstance(TAContext.getCurrentActivity().getApplication()).getTracker();
        	// The label joins key and value with ": ", so key "Enabled:" and value "Yes" give
        	// "Enabled:: Yes". Dimension 0 is set to an empty string on this hit only.
        	tracker.send(new HitBuilders.EventBuilder().setCategory(type.split("-")[0]).setAction(type).setLabel(key + ": " + value).setCustomDimension(0, "").build());
        }
    }
    
    /**
     * Boolean variant of the key/value event: logValue becomes "Yes" or "No", matching ENABLED_YES
     * and ENABLED_NO.
     */
    public static void logEvent(String logType, String log, boolean logValue) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(log, (logValue) ? "Yes" : "No");
        
        if(TAConfigurations.getBoolean("enable_feature_old_google_analytics", false)) {
        	Tracker tracker = GATracker.getInstance(TAContext.getCurrentActivity().getApplication()).getTracker();
        	// With log "Enabled:" and true, the label is "Enabled:: Yes". The category is the text
        	// of logType before the first '-'. No custom dimension is set, unlike the String
        	// variant.
        	tracker.send(new HitBuilders.EventBuilder().setCategory(logType.split("-")[0]).setAction(logType).setLabel(log + ": " + ((logValue) ? "Yes" : "No")).build());
        }
    }
	
}
