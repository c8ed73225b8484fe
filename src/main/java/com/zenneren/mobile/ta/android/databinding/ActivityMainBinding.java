/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout,
 * so callers reach each widget through a final field instead of searching by id. Control enters
 * through inflate, which builds the view tree from R.layout.activity_main, or through bind when
 * the tree already exists; both inflate overloads end in bind. bind looks up every required id
 * under the root in a fixed order and wraps seven of the found views in their own binding classes.
 * Only when all lookups succeed does bind call the private constructor, which stores each
 * reference once. If an id is absent, bind stops at that id and throws a NullPointerException that
 * names its resource, so no binding is built while any looked-up view is absent.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.zenneren.mobile.ta.android.R;

/**
 * Implements ViewBinding, and getRoot meets that contract with the DrawerLayout passed to the
 * constructor. Every field is final and the only constructor is private and called only from bind,
 * so an instance never changes after it is built and always refers to one view tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, returned by getRoot. bind passes the root cast to
   * DrawerLayout for this and for drawerLayout, so both fields hold the same object. It is
   * private, so callers reach it through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adSpace;

  /**
   * Declared as AutoCompleteTextView, so its autocomplete API is available without a cast. A view
   * with this id that is not an AutoCompleteTextView makes bind fail with ClassCastException
   * rather than a null check.
   */
  @NonNull
  public final AutoCompleteTextView atSearchDestination;

  @NonNull
  public final AutoCompleteTextView atSearchOrigin;

  /**
   * Despite the btn prefix this is a RelativeLayout, not a Button. Only ViewGroup and View API
   * applies to it, and any click listener is set on the layout itself.
   */
  @NonNull
  public final RelativeLayout btnWeatherExpend;

  @NonNull
  public final ImageView btnWeatherRadarArrowDown;

  /**
   * A CardView from androidx.cardview. A platform FrameLayout with this id would fail the cast in
   * bind, even though CardView extends FrameLayout.
   */
  @NonNull
  public final CardView cAddWayPointPopup;

  /**
   * Declared as ConstraintLayout, so constraint changes made at runtime through this field need no
   * cast.
   */
  @NonNull
  public final ConstraintLayout clMarkerWebDetailPopup;

  @NonNull
  public final CardView cvLayers;

  @NonNull
  public final CardView cvRecentAlertPopup;

  /**
   * bind never looks this up by id. It assigns the root view itself, so this field and getRoot
   * return the same DrawerLayout instance, and changes made through either affect one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etAddRoute;

  @NonNull
  public final ImageView ivActiveRouteDetails;

  @NonNull
  public final ImageView ivActiveRouteDriveMode;

  @NonNull
  public final ImageView ivActiveRouteIcon;

  @NonNull
  public final ImageView ivAddAlertsNext;

  @NonNull
  public final ImageView ivAddRouteClose;

  @NonNull
  public final ImageView ivAddWayPoint;

  @NonNull
  public final ImageView ivAddWayPointIndicator;

  @NonNull
  public final ImageView ivAvoidHighway;

  @NonNull
  public final ImageView ivAvoidTollRoad;

  @NonNull
  public final ImageView ivCallTraffic;

  @NonNull
  public final ImageView ivCallTrafficBg;

  @NonNull
  public final ImageView ivClosureAlertClose;

  @NonNull
  public final ImageView ivDetailsOfTripClose;

  @NonNull
  public final ImageView ivDriveMode;

  @NonNull
  public final ImageView ivDriveModeBg;

  @NonNull
  public final ImageView ivDriveModeTips;

  @NonNull
  public final ImageView ivEmptyClosureAlertIcon;

  @NonNull
  public final ImageView ivEmptyRecentAlertIcon;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivFavBg;

  @NonNull
  public final ImageView ivFavTips;

  @NonNull
  public final ImageView ivGroupLayer;

  @NonNull
  public final ImageView ivGroupLayerBg;

  @NonNull
  public final ImageView ivLayerController;

  @NonNull
  public final ImageView ivLayerControllerBg;

  /**
   * Despite the iv prefix this field is a RelativeLayout container, not an ImageView.
   * Image-setting calls are not available on it; the image views near it are separate fields.
   */
  @NonNull
  public final RelativeLayout ivLayerControllerLayout;

  @NonNull
  public final ImageView ivLocateMe;

  @NonNull
  public final ImageView ivLocateMeBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMarkerDetailClose;

  @NonNull
  public final ImageView ivMarkerDetailDate;

  @NonNull
  public final ImageView ivMarkerDetailIcon;

  @NonNull
  public final ImageView ivMarkerWebDetailClose;

  @NonNull
  public final ImageView ivMarkerWebDetailCloseBg;

  @NonNull
  public final ImageView ivMarkerWebDetailIcon;

  @NonNull
  public final ImageView ivMarkerWebDetailIconBg;

  @NonNull
  public final ImageView ivMenuAlertOn;

  @NonNull
  public final ImageView ivPublicTransportation;

  @NonNull
  public final ImageView ivPublicTransportationBg;

  @NonNull
  public final ImageView ivRecentAlert;

  @NonNull
  public final ImageView ivRecentAlertBg;

  @NonNull
  public final ImageView ivRecentAlertClose;

  @NonNull
  public final ImageView ivRecentAlertDate;

  @NonNull
  public final ImageView ivRecentAlertHeaderIcon;

  @NonNull
  public final ImageView ivRecentAlertHeaderNext;

  @NonNull
  public final ImageView ivRecentAlertHeaderPrevious;

  @NonNull
  public final ImageView ivRecentAlertOn;

  @NonNull
  public final ImageView ivRecentAlertTips;

  @NonNull
  public final ImageView ivRepeatBack;

  @NonNull
  public final ImageView ivRoadConditionTips;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchDestination;

  @NonNull
  public final ImageView ivSearchOptions;

  @NonNull
  public final ImageView ivSearchOrigin;

  @NonNull
  public final ImageView ivSearchRouteOptionsClose;

  @NonNull
  public final ImageView ivShowMenuLayout;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final ImageView ivTriangleRight;

  @NonNull
  public final ImageView ivWeatherRadar;

  @NonNull
  public final ImageView ivWeatherRadarBg;

  @NonNull
  public final LinearLayout layoutLegendEvacuationRoutes;

  @NonNull
  public final LinearLayout layoutLegendForecastedDriving;

  @NonNull
  public final LinearLayout layoutLegendRoadCondition;

  @NonNull
  public final LinearLayout layoutLegendSeasonalLoads;

  @NonNull
  public final LinearLayout layoutLegendTowzone;

  @NonNull
  public final LinearLayout layoutLegendTrackMyPlowHistory;

  @NonNull
  public final LinearLayout layoutLegendTraffic;

  @NonNull
  public final LinearLayout layoutLegendWeatherRadar;

  @NonNull
  public final LinearLayout layoutLegendWinterRoadZone;

  /**
   * Holds a nested binding, not a view. bind finds the view with id layout_my_favorite and passes
   * it to LayoutMyFavoriteBinding.bind, so widgets under that view are reached as fields of this
   * object rather than from here.
   */
  @NonNull
  public final LayoutMyFavoriteBinding layoutMyFavorite;

  /**
   * A ListView that bind finds somewhere below the DrawerLayout root. Its adapter and items are
   * set by the code that uses the binding, not here.
   */
  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final LinearLayout legendAndLayermenuControl;

  @NonNull
  public final LinearLayout legendControl;

  @NonNull
  public final LinearLayout llActiveRouteBottomBar;

  @NonNull
  public final LinearLayout llAddAlertsPopup;

  @NonNull
  public final LinearLayout llAddAlertsRepeat;

  @NonNull
  public final LinearLayout llAddRoutePopup;

  @NonNull
  public final LinearLayout llAddWayPoint;

  @NonNull
  public final LinearLayout llAddWayPointPopup;

  @NonNull
  public final LinearLayout llAddWayPointPopupDes;

  @NonNull
  public final LinearLayout llAdvancedOptions;

  @NonNull
  public final LinearLayout llAdvancedRoutes;

  @NonNull
  public final LinearLayout llAvoidHighway;

  @NonNull
  public final LinearLayout llAvoidTollRoad;

  @NonNull
  public final LinearLayout llBottomFabs;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final LinearLayout llClosureAlert;

  @NonNull
  public final LinearLayout llDetailsOfTrip;

  @NonNull
  public final LinearLayout llDriveModeTips;

  @NonNull
  public final LinearLayout llEmptyRecentAlert;

  @NonNull
  public final LinearLayout llLayerLayout;

  @NonNull
  public final LinearLayout llLayers;

  @NonNull
  public final LinearLayout llMapContainer;

  @NonNull
  public final LinearLayout llMarkerDate;

  @NonNull
  public final LinearLayout llMarkerDetailAudioPanel;

  @NonNull
  public final LinearLayout llMarkerDetailContent;

  @NonNull
  public final LinearLayout llMarkerDetailTitle;

  @NonNull
  public final LinearLayout llMarkerWebDetailTitle;

  @NonNull
  public final LinearLayout llMarkerWebDetailTitleBg;

  /**
   * The ll prefix does not give the type here. The field is a LayoutMenuAlertsBinding built from
   * the view with id ll_menu_alert, and the widgets under it are reached through its own fields.
   */
  @NonNull
  public final LayoutMenuAlertsBinding llMenuAlert;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llRecentAlertContent;

  @NonNull
  public final LinearLayout llRecentAlertTips;

  /**
   * Declared as FrameLayout despite the ll prefix that most LinearLayout fields carry, so
   * LinearLayout-only API such as setOrientation is not available on it.
   */
  @NonNull
  public final FrameLayout llRepeatPopup;

  @NonNull
  public final LinearLayout llSavedRoutes;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final LinearLayout llSearchBarDestination;

  @NonNull
  public final LinearLayout llSearchBarOrigin;

  @NonNull
  public final LinearLayout llSearchDestination;

  @NonNull
  public final LinearLayout llSearchOrigin;

  @NonNull
  public final LinearLayout llSearchRouteOptionsPopup;

  @NonNull
  public final LinearLayout llTopAds;

  /**
   * A Material LinearProgressIndicator. A plain ProgressBar with id lpi_moving_progress would fail
   * the cast in bind, because the indicator is a subclass of ProgressBar and not the other way
   * round.
   */
  @NonNull
  public final LinearProgressIndicator lpiMovingProgress;

  @NonNull
  public final ListView lvAutoCompleteList;

  @NonNull
  public final ListView lvDetailsOfTrip;

  @NonNull
  public final ListView lvRecentList;

  @NonNull
  public final ListView lvSavedRoutesList;

  @NonNull
  public final ListView lvWayPoints;

  /**
   * Named from an id already written in camel case, R.id.progressBar, so the field and id share
   * one spelling.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlActiveRoute;

  @NonNull
  public final RelativeLayout rlActiveRouteDriveModeIcon;

  @NonNull
  public final RelativeLayout rlAddAlerts;

  @NonNull
  public final RelativeLayout rlAddAlertsActivate;

  @NonNull
  public final RelativeLayout rlAddRoute;

  @NonNull
  public final RelativeLayout rlAddWayPoint;

  @NonNull
  public final RelativeLayout rlBottomControl;

  @NonNull
  public final RelativeLayout rlCallTraffic;

  @NonNull
  public final RelativeLayout rlClosureAlertOnRoute;

  @NonNull
  public final RelativeLayout rlClosureAlertPopup;

  /**
   * A nested LayoutDriveModeBinding built from the view with id rl_drive_mode. The rl prefix
   * refers to the id, not to a RelativeLayout field.
   */
  @NonNull
  public final LayoutDriveModeBinding rlDriveMode;

  @NonNull
  public final RelativeLayout rlDriveModeIcon;

  @NonNull
  public final RelativeLayout rlFavCenterIcons;

  @NonNull
  public final RelativeLayout rlGroupLayer;

  @NonNull
  public final RelativeLayout rlGrouplayerLayermenuControl;

  /**
   * A nested LayoutAlertPageBinding built from the view with id rl_layout_alert_page. Its child
   * views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutAlertPageBinding rlLayoutAlertPage;

  @NonNull
  public final RelativeLayout rlMapAndBottom;

  @NonNull
  public final RelativeLayout rlMapBottomBanner;

  @NonNull
  public final RelativeLayout rlMapView;

  @NonNull
  public final RelativeLayout rlMarkerDetail;

  @NonNull
  public final RelativeLayout rlMarkerDetailPopup;

  @NonNull
  public final RelativeLayout rlMarkerWebDetail;

  @NonNull
  public final RelativeLayout rlMarkerWebDetailBg;

  @NonNull
  public final RelativeLayout rlMarkerWebDetailHeaderBg;

  @NonNull
  public final RelativeLayout rlMarkerWebDetailPopup;

  @NonNull
  public final RelativeLayout rlMarkerWebDetailPopupBg;

  /**
   * A nested LayoutModeSwitchPopupBinding. Like the two fields after it, it wraps a view found by
   * id rather than holding that view directly.
   */
  @NonNull
  public final LayoutModeSwitchPopupBinding rlModeSwitchPopup;

  /**
   * A nested DialogMy511RouteDetailBinding built from the view with id rl_my511_route_detail. The
   * binding class, not the id prefix, decides which fields are reachable through it.
   */
  @NonNull
  public final DialogMy511RouteDetailBinding rlMy511RouteDetail;

  /**
   * A nested LayoutOverlappedMarkerListPopupBinding, the last of the seven nested bindings that
   * bind builds.
   */
  @NonNull
  public final LayoutOverlappedMarkerListPopupBinding rlOverlappedMarkerListPopup;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final RelativeLayout rlPublicTransportation;

  @NonNull
  public final RelativeLayout rlRecentAlert;

  @NonNull
  public final RelativeLayout rlRecentAlertHeader;

  @NonNull
  public final RelativeLayout rlRecentAlertIcon;

  @NonNull
  public final RelativeLayout rlRecentAlertPopup;

  @NonNull
  public final RelativeLayout rlSearchDestinationContent;

  @NonNull
  public final RelativeLayout rlSearchRouteOptions;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTopControl;

  /**
   * A RecyclerView. It is the only recycling list in the binding; the other list fields are
   * ListView.
   */
  @NonNull
  public final RecyclerView rvRoutes;

  /**
   * One of two ScrollView fields. A ScrollView accepts one direct child, which the tree this
   * binding wraps must already respect.
   */
  @NonNull
  public final ScrollView svLayers;

  @NonNull
  public final ScrollView svSearchList;

  /**
   * A SwitchCompat from appcompat, not the platform Switch. SwitchCompat does not extend Switch,
   * so a platform Switch with this id fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat swAddAlertsActivate;

  @NonNull
  public final SwitchCompat swAvoidHighway;

  @NonNull
  public final SwitchCompat swAvoidTollRoad;

  /**
   * Seven SwitchCompat fields follow in alphabetical order of their ids, Friday first, which is
   * also the order bind checks them in.
   */
  @NonNull
  public final SwitchCompat swRepeatFriday;

  @NonNull
  public final SwitchCompat swRepeatMonday;

  @NonNull
  public final SwitchCompat swRepeatSaturday;

  @NonNull
  public final SwitchCompat swRepeatSunday;

  @NonNull
  public final SwitchCompat swRepeatThursday;

  @NonNull
  public final SwitchCompat swRepeatTuesday;

  @NonNull
  public final SwitchCompat swRepeatWednesday;

  /**
   * Declared as a plain View, so only View API such as visibility and background applies to it.
   */
  @NonNull
  public final View topAdsDivider;

  /**
   * A platform TimePicker. The hour and minute it holds are read through this field by the code
   * that uses the binding.
   */
  @NonNull
  public final TimePicker tpAddAlerts;

  @NonNull
  public final TextView tvActiveRouteDistance;

  @NonNull
  public final TextView tvActiveRouteDuration;

  @NonNull
  public final TextView tvActiveRouteExit;

  @NonNull
  public final TextView tvActiveRouteTitle;

  @NonNull
  public final TextView tvAddAlertsActivate;

  @NonNull
  public final TextView tvAddAlertsCancel;

  @NonNull
  public final TextView tvAddAlertsDivider;

  @NonNull
  public final TextView tvAddAlertsRepeat;

  @NonNull
  public final TextView tvAddAlertsRepeatContent;

  @NonNull
  public final TextView tvAddAlertsSave;

  @NonNull
  public final TextView tvAddAlertsTitle;

  @NonNull
  public final TextView tvAddRouteMessage;

  @NonNull
  public final TextView tvAddRouteSave;

  @NonNull
  public final TextView tvAddRouteTitle;

  @NonNull
  public final TextView tvAddWayPoint;

  @NonNull
  public final TextView tvAdvancedOptions;

  @NonNull
  public final TextView tvAdvancedRoutes;

  @NonNull
  public final TextView tvAvoidHighway;

  @NonNull
  public final TextView tvAvoidTollRoad;

  @NonNull
  public final TextView tvClosureAddWayPoint;

  @NonNull
  public final TextView tvClosureAlertContent;

  @NonNull
  public final TextView tvClosureAlertTitle;

  @NonNull
  public final TextView tvDetailsOfTrip;

  @NonNull
  public final TextView tvDriveModeTips;

  @NonNull
  public final TextView tvEmptyRecentAlertHint;

  @NonNull
  public final TextView tvEmptyRecentAlertTitle;

  @NonNull
  public final TextView tvEmptySearchHistory;

  @NonNull
  public final TextView tvFavTips;

  @NonNull
  public final TextView tvMapBottomBanner;

  @NonNull
  public final TextView tvMarkerDetailDate;

  @NonNull
  public final TextView tvMarkerDetailDescription;

  @NonNull
  public final TextView tvMarkerDetailNext;

  @NonNull
  public final TextView tvMarkerDetailPause;

  @NonNull
  public final TextView tvMarkerDetailStop;

  @NonNull
  public final TextView tvMarkerDetailTitle;

  @NonNull
  public final TextView tvMarkerWebDetailTitle;

  @NonNull
  public final TextView tvMarkerWebDetailTitleBg;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRecentAlertContent;

  @NonNull
  public final TextView tvRecentAlertFromDate;

  @NonNull
  public final TextView tvRecentAlertHeaderTitle;

  @NonNull
  public final TextView tvRecentAlertTips;

  @NonNull
  public final TextView tvRecentAlertToDate;

  @NonNull
  public final TextView tvRecentTitle;

  @NonNull
  public final TextView tvRepeatDivider;

  @NonNull
  public final TextView tvRepeatFriday;

  @NonNull
  public final TextView tvRepeatMonday;

  @NonNull
  public final TextView tvRepeatSaturday;

  @NonNull
  public final TextView tvRepeatSunday;

  @NonNull
  public final TextView tvRepeatThursday;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvRepeatTuesday;

  @NonNull
  public final TextView tvRepeatWednesday;

  @NonNull
  public final TextView tvRoadConditionTips;

  @NonNull
  public final TextView tvSavedRoutesTitle;

  /**
   * Despite the tv prefix this is a Button. Button extends TextView, so TextView calls still work
   * on it, but the cast in bind rejects a plain TextView with id tv_tips_ok.
   */
  @NonNull
  public final Button tvTipsOk;

  @NonNull
  public final TextView tvWayPointAdd;

  @NonNull
  public final TextView tvWayPointClose;

  @NonNull
  public final TextView tvWayPointDescription;

  /**
   * A ViewPager2 from androidx. Its adapter must be set by the code that uses the binding before
   * it shows any page.
   */
  @NonNull
  public final ViewPager2 weatherRadarPager;

  @NonNull
  public final ConstraintLayout weatherRadarPlayer;

  /**
   * A Material TabLayout, held separately from weatherRadarPager. This class does not link the
   * two; any tab and pager link is made elsewhere.
   */
  @NonNull
  public final TabLayout weatherRadarTab;

  /**
   * The first of four WebView fields. Keeping this binding referenced keeps all four WebViews
   * reachable, along with the rest of the tree.
   */
  @NonNull
  public final WebView wvBottomAds;

  @NonNull
  public final WebView wvBottomAdsOnTop;

  @NonNull
  public final WebView wvMarkerWebDetail;

  @NonNull
  public final WebView wvMarkerWebDetailBg;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adSpace,
      @NonNull AutoCompleteTextView atSearchDestination,
      @NonNull AutoCompleteTextView atSearchOrigin, @NonNull RelativeLayout btnWeatherExpend,
      @NonNull ImageView btnWeatherRadarArrowDown, @NonNull CardView cAddWayPointPopup,
      @NonNull ConstraintLayout clMarkerWebDetailPopup, @NonNull CardView cvLayers,
      @NonNull CardView cvRecentAlertPopup, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText etAddRoute, @NonNull ImageView ivActiveRouteDetails,
      @NonNull ImageView ivActiveRouteDriveMode, @NonNull ImageView ivActiveRouteIcon,
      @NonNull ImageView ivAddAlertsNext, @NonNull ImageView ivAddRouteClose,
      @NonNull ImageView ivAddWayPoint, @NonNull ImageView ivAddWayPointIndicator,
      @NonNull ImageView ivAvoidHighway, @NonNull ImageView ivAvoidTollRoad,
      @NonNull ImageView ivCallTraffic, @NonNull ImageView ivCallTrafficBg,
      @NonNull ImageView ivClosureAlertClose, @NonNull ImageView ivDetailsOfTripClose,
      @NonNull ImageView ivDriveMode, @NonNull ImageView ivDriveModeBg,
      @NonNull ImageView ivDriveModeTips, @NonNull ImageView ivEmptyClosureAlertIcon,
      @NonNull ImageView ivEmptyRecentAlertIcon, @NonNull ImageView ivFav,
      @NonNull ImageView ivFavBg, @NonNull ImageView ivFavTips, @NonNull ImageView ivGroupLayer,
      @NonNull ImageView ivGroupLayerBg, @NonNull ImageView ivLayerController,
      @NonNull ImageView ivLayerControllerBg, @NonNull RelativeLayout ivLayerControllerLayout,
      @NonNull ImageView ivLocateMe, @NonNull ImageView ivLocateMeBg, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMarkerDetailClose, @NonNull ImageView ivMarkerDetailDate,
      @NonNull ImageView ivMarkerDetailIcon, @NonNull ImageView ivMarkerWebDetailClose,
      @NonNull ImageView ivMarkerWebDetailCloseBg, @NonNull ImageView ivMarkerWebDetailIcon,
      @NonNull ImageView ivMarkerWebDetailIconBg, @NonNull ImageView ivMenuAlertOn,
      @NonNull ImageView ivPublicTransportation, @NonNull ImageView ivPublicTransportationBg,
      @NonNull ImageView ivRecentAlert, @NonNull ImageView ivRecentAlertBg,
      @NonNull ImageView ivRecentAlertClose, @NonNull ImageView ivRecentAlertDate,
      @NonNull ImageView ivRecentAlertHeaderIcon, @NonNull ImageView ivRecentAlertHeaderNext,
      @NonNull ImageView ivRecentAlertHeaderPrevious, @NonNull ImageView ivRecentAlertOn,
      @NonNull ImageView ivRecentAlertTips, @NonNull ImageView ivRepeatBack,
      @NonNull ImageView ivRoadConditionTips, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivSearchDestination, @NonNull ImageView ivSearchOptions,
      @NonNull ImageView ivSearchOrigin, @NonNull ImageView ivSearchRouteOptionsClose,
      @NonNull ImageView ivShowMenuLayout, @NonNull ImageView ivSwap,
      @NonNull ImageView ivTriangleRight, @NonNull ImageView ivWeatherRadar,
      @NonNull ImageView ivWeatherRadarBg, @NonNull LinearLayout layoutLegendEvacuationRoutes,
      @NonNull LinearLayout layoutLegendForecastedDriving,
      @NonNull LinearLayout layoutLegendRoadCondition,
      @NonNull LinearLayout layoutLegendSeasonalLoads, @NonNull LinearLayout layoutLegendTowzone,
      @NonNull LinearLayout layoutLegendTrackMyPlowHistory,
      @NonNull LinearLayout layoutLegendTraffic, @NonNull LinearLayout layoutLegendWeatherRadar,
      @NonNull LinearLayout layoutLegendWinterRoadZone,
      @NonNull LayoutMyFavoriteBinding layoutMyFavorite, @NonNull ListView leftDrawer,
      @NonNull LinearLayout legendAndLayermenuControl, @NonNull LinearLayout legendControl,
      @NonNull LinearLayout llActiveRouteBottomBar, @NonNull LinearLayout llAddAlertsPopup,
      @NonNull LinearLayout llAddAlertsRepeat, @NonNull LinearLayout llAddRoutePopup,
      @NonNull LinearLayout llAddWayPoint, @NonNull LinearLayout llAddWayPointPopup,
      @NonNull LinearLayout llAddWayPointPopupDes, @NonNull LinearLayout llAdvancedOptions,
      @NonNull LinearLayout llAdvancedRoutes, @NonNull LinearLayout llAvoidHighway,
      @NonNull LinearLayout llAvoidTollRoad, @NonNull LinearLayout llBottomFabs,
      @NonNull LinearLayout llBottomTips, @NonNull LinearLayout llClosureAlert,
      @NonNull LinearLayout llDetailsOfTrip, @NonNull LinearLayout llDriveModeTips,
      @NonNull LinearLayout llEmptyRecentAlert, @NonNull LinearLayout llLayerLayout,
      @NonNull LinearLayout llLayers, @NonNull LinearLayout llMapContainer,
      @NonNull LinearLayout llMarkerDate, @NonNull LinearLayout llMarkerDetailAudioPanel,
      @NonNull LinearLayout llMarkerDetailContent, @NonNull LinearLayout llMarkerDetailTitle,
      @NonNull LinearLayout llMarkerWebDetailTitle, @NonNull LinearLayout llMarkerWebDetailTitleBg,
      @NonNull LayoutMenuAlertsBinding llMenuAlert, @NonNull LinearLayout llRecent,
      @NonNull LinearLayout llRecentAlertContent, @NonNull LinearLayout llRecentAlertTips,
      @NonNull FrameLayout llRepeatPopup, @NonNull LinearLayout llSavedRoutes,
      @NonNull LinearLayout llSearchBar, @NonNull LinearLayout llSearchBarDestination,
      @NonNull LinearLayout llSearchBarOrigin, @NonNull LinearLayout llSearchDestination,
      @NonNull LinearLayout llSearchOrigin, @NonNull LinearLayout llSearchRouteOptionsPopup,
      @NonNull LinearLayout llTopAds, @NonNull LinearProgressIndicator lpiMovingProgress,
      @NonNull ListView lvAutoCompleteList, @NonNull ListView lvDetailsOfTrip,
      @NonNull ListView lvRecentList, @NonNull ListView lvSavedRoutesList,
      @NonNull ListView lvWayPoints, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlActiveRoute,
      @NonNull RelativeLayout rlActiveRouteDriveModeIcon, @NonNull RelativeLayout rlAddAlerts,
      @NonNull RelativeLayout rlAddAlertsActivate, @NonNull RelativeLayout rlAddRoute,
      @NonNull RelativeLayout rlAddWayPoint, @NonNull RelativeLayout rlBottomControl,
      @NonNull RelativeLayout rlCallTraffic, @NonNull RelativeLayout rlClosureAlertOnRoute,
      @NonNull RelativeLayout rlClosureAlertPopup, @NonNull LayoutDriveModeBinding rlDriveMode,
      @NonNull RelativeLayout rlDriveModeIcon, @NonNull RelativeLayout rlFavCenterIcons,
      @NonNull RelativeLayout rlGroupLayer, @NonNull RelativeLayout rlGrouplayerLayermenuControl,
      @NonNull LayoutAlertPageBinding rlLayoutAlertPage,
      @NonNull RelativeLayout rlMapAndBottom, @NonNull RelativeLayout rlMapBottomBanner,
      @NonNull RelativeLayout rlMapView, @NonNull RelativeLayout rlMarkerDetail,
      @NonNull RelativeLayout rlMarkerDetailPopup, @NonNull RelativeLayout rlMarkerWebDetail,
      @NonNull RelativeLayout rlMarkerWebDetailBg, @NonNull RelativeLayout rlMarkerWebDetailHeaderBg,
      @NonNull RelativeLayout rlMarkerWebDetailPopup, @NonNull RelativeLayout rlMarkerWebDetailPopupBg,
      @NonNull LayoutModeSwitchPopupBinding rlModeSwitchPopup,
      @NonNull DialogMy511RouteDetailBinding rlMy511RouteDetail,
      @NonNull LayoutOverlappedMarkerListPopupBinding rlOverlappedMarkerListPopup,
      @NonNull RelativeLayout rlProgressBar, @NonNull RelativeLayout rlPublicTransportation,
      @NonNull RelativeLayout rlRecentAlert, @NonNull RelativeLayout rlRecentAlertHeader,
      @NonNull RelativeLayout rlRecentAlertIcon, @NonNull RelativeLayout rlRecentAlertPopup,
      @NonNull RelativeLayout rlSearchDestinationContent,
      @NonNull RelativeLayout rlSearchRouteOptions, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout rlTopControl, @NonNull RecyclerView rvRoutes,
      @NonNull ScrollView svLayers, @NonNull ScrollView svSearchList,
      @NonNull SwitchCompat swAddAlertsActivate, @NonNull SwitchCompat swAvoidHighway,
      @NonNull SwitchCompat swAvoidTollRoad, @NonNull SwitchCompat swRepeatFriday,
      @NonNull SwitchCompat swRepeatMonday, @NonNull SwitchCompat swRepeatSaturday,
      @NonNull SwitchCompat swRepeatSunday, @NonNull SwitchCompat swRepeatThursday,
      @NonNull SwitchCompat swRepeatTuesday, @NonNull SwitchCompat swRepeatWednesday,
      @NonNull View topAdsDivider, @NonNull TimePicker tpAddAlerts,
      @NonNull TextView tvActiveRouteDistance, @NonNull TextView tvActiveRouteDuration,
      @NonNull TextView tvActiveRouteExit, @NonNull TextView tvActiveRouteTitle,
      @NonNull TextView tvAddAlertsActivate, @NonNull TextView tvAddAlertsCancel,
      @NonNull TextView tvAddAlertsDivider, @NonNull TextView tvAddAlertsRepeat,
      @NonNull TextView tvAddAlertsRepeatContent, @NonNull TextView tvAddAlertsSave,
      @NonNull TextView tvAddAlertsTitle, @NonNull TextView tvAddRouteMessage,
      @NonNull TextView tvAddRouteSave, @NonNull TextView tvAddRouteTitle,
      @NonNull TextView tvAddWayPoint, @NonNull TextView tvAdvancedOptions,
      @NonNull TextView tvAdvancedRoutes, @NonNull TextView tvAvoidHighway,
      @NonNull TextView tvAvoidTollRoad, @NonNull TextView tvClosureAddWayPoint,
      @NonNull TextView tvClosureAlertContent, @NonNull TextView tvClosureAlertTitle,
      @NonNull TextView tvDetailsOfTrip, @NonNull TextView tvDriveModeTips,
      @NonNull TextView tvEmptyRecentAlertHint, @NonNull TextView tvEmptyRecentAlertTitle,
      @NonNull TextView tvEmptySearchHistory, @NonNull TextView tvFavTips,
      @NonNull TextView tvMapBottomBanner, @NonNull TextView tvMarkerDetailDate,
      @NonNull TextView tvMarkerDetailDescription, @NonNull TextView tvMarkerDetailNext,
      @NonNull TextView tvMarkerDetailPause, @NonNull TextView tvMarkerDetailStop,
      @NonNull TextView tvMarkerDetailTitle, @NonNull TextView tvMarkerWebDetailTitle,
      @NonNull TextView tvMarkerWebDetailTitleBg, @NonNull TextView tvProgress,
      @NonNull TextView tvRecentAlertContent, @NonNull TextView tvRecentAlertFromDate,
      @NonNull TextView tvRecentAlertHeaderTitle, @NonNull TextView tvRecentAlertTips,
      @NonNull TextView tvRecentAlertToDate, @NonNull TextView tvRecentTitle,
      @NonNull TextView tvRepeatDivider, @NonNull TextView tvRepeatFriday,
      @NonNull TextView tvRepeatMonday, @NonNull TextView tvRepeatSaturday,
      @NonNull TextView tvRepeatSunday, @NonNull TextView tvRepeatThursday,
      @NonNull TextView tvRepeatTitle, @NonNull TextView tvRepeatTuesday,
      @NonNull TextView tvRepeatWednesday, @NonNull TextView tvRoadConditionTips,
      @NonNull TextView tvSavedRoutesTitle, @NonNull Button tvTipsOk,
      @NonNull TextView tvWayPointAdd, @NonNull TextView tvWayPointClose,
      @NonNull TextView tvWayPointDescription, @NonNull ViewPager2 weatherRadarPager,
      @NonNull ConstraintLayout weatherRadarPlayer, @NonNull TabLayout weatherRadarTab,
      @NonNull WebView wvBottomAds, @NonNull WebView wvBottomAdsOnTop,
      @NonNull WebView wvMarkerWebDetail, @NonNull WebView wvMarkerWebDetailBg) {
    // Only assignments follow. No view is configured here, and each field refers to an object
    // inside the tree that bind searched.
    this.rootView = rootView;
    this.adSpace = adSpace;
    this.atSearchDestination = atSearchDestination;
    this.atSearchOrigin = atSearchOrigin;
    this.btnWeatherExpend = btnWeatherExpend;
    this.btnWeatherRadarArrowDown = btnWeatherRadarArrowDown;
    this.cAddWayPointPopup = cAddWayPointPopup;
    this.clMarkerWebDetailPopup = clMarkerWebDetailPopup;
    this.cvLayers = cvLayers;
    this.cvRecentAlertPopup = cvRecentAlertPopup;
    // Receives the same object as rootView above, because bind passes the cast root for both
    // parameters.
    this.drawerLayout = drawerLayout;
    this.etAddRoute = etAddRoute;
    this.ivActiveRouteDetails = ivActiveRouteDetails;
    this.ivActiveRouteDriveMode = ivActiveRouteDriveMode;
    this.ivActiveRouteIcon = ivActiveRouteIcon;
    this.ivAddAlertsNext = ivAddAlertsNext;
    this.ivAddRouteClose = ivAddRouteClose;
    this.ivAddWayPoint = ivAddWayPoint;
    this.ivAddWayPointIndicator = ivAddWayPointIndicator;
    this.ivAvoidHighway = ivAvoidHighway;
    this.ivAvoidTollRoad = ivAvoidTollRoad;
    this.ivCallTraffic = ivCallTraffic;
    this.ivCallTrafficBg = ivCallTrafficBg;
    this.ivClosureAlertClose = ivClosureAlertClose;
    this.ivDetailsOfTripClose = ivDetailsOfTripClose;
    this.ivDriveMode = ivDriveMode;
    this.ivDriveModeBg = ivDriveModeBg;
    this.ivDriveModeTips = ivDriveModeTips;
    this.ivEmptyClosureAlertIcon = ivEmptyClosureAlertIcon;
    this.ivEmptyRecentAlertIcon = ivEmptyRecentAlertIcon;
    this.ivFav = ivFav;
    this.ivFavBg = ivFavBg;
    this.ivFavTips = ivFavTips;
    this.ivGroupLayer = ivGroupLayer;
    this.ivGroupLayerBg = ivGroupLayerBg;
    this.ivLayerController = ivLayerController;
    this.ivLayerControllerBg = ivLayerControllerBg;
    this.ivLayerControllerLayout = ivLayerControllerLayout;
    this.ivLocateMe = ivLocateMe;
    this.ivLocateMeBg = ivLocateMeBg;
    this.ivLogo = ivLogo;
    this.ivMarkerDetailClose = ivMarkerDetailClose;
    this.ivMarkerDetailDate = ivMarkerDetailDate;
    this.ivMarkerDetailIcon = ivMarkerDetailIcon;
    this.ivMarkerWebDetailClose = ivMarkerWebDetailClose;
    this.ivMarkerWebDetailCloseBg = ivMarkerWebDetailCloseBg;
    this.ivMarkerWebDetailIcon = ivMarkerWebDetailIcon;
    this.ivMarkerWebDetailIconBg = ivMarkerWebDetailIconBg;
    this.ivMenuAlertOn = ivMenuAlertOn;
    this.ivPublicTransportation = ivPublicTransportation;
    this.ivPublicTransportationBg = ivPublicTransportationBg;
    this.ivRecentAlert = ivRecentAlert;
    this.ivRecentAlertBg = ivRecentAlertBg;
    this.ivRecentAlertClose = ivRecentAlertClose;
    this.ivRecentAlertDate = ivRecentAlertDate;
    this.ivRecentAlertHeaderIcon = ivRecentAlertHeaderIcon;
    this.ivRecentAlertHeaderNext = ivRecentAlertHeaderNext;
    this.ivRecentAlertHeaderPrevious = ivRecentAlertHeaderPrevious;
    this.ivRecentAlertOn = ivRecentAlertOn;
    this.ivRecentAlertTips = ivRecentAlertTips;
    this.ivRepeatBack = ivRepeatBack;
    this.ivRoadConditionTips = ivRoadConditionTips;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchDestination = ivSearchDestination;
    this.ivSearchOptions = ivSearchOptions;
    this.ivSearchOrigin = ivSearchOrigin;
    this.ivSearchRouteOptionsClose = ivSearchRouteOptionsClose;
    this.ivShowMenuLayout = ivShowMenuLayout;
    this.ivSwap = ivSwap;
    this.ivTriangleRight = ivTriangleRight;
    this.ivWeatherRadar = ivWeatherRadar;
    this.ivWeatherRadarBg = ivWeatherRadarBg;
    this.layoutLegendEvacuationRoutes = layoutLegendEvacuationRoutes;
    this.layoutLegendForecastedDriving = layoutLegendForecastedDriving;
    this.layoutLegendRoadCondition = layoutLegendRoadCondition;
    this.layoutLegendSeasonalLoads = layoutLegendSeasonalLoads;
    this.layoutLegendTowzone = layoutLegendTowzone;
    this.layoutLegendTrackMyPlowHistory = layoutLegendTrackMyPlowHistory;
    this.layoutLegendTraffic = layoutLegendTraffic;
    this.layoutLegendWeatherRadar = layoutLegendWeatherRadar;
    this.layoutLegendWinterRoadZone = layoutLegendWinterRoadZone;
    // Stores the nested binding that bind built, not the raw view it found for layout_my_favorite.
    this.layoutMyFavorite = layoutMyFavorite;
    this.leftDrawer = leftDrawer;
    this.legendAndLayermenuControl = legendAndLayermenuControl;
    this.legendControl = legendControl;
    this.llActiveRouteBottomBar = llActiveRouteBottomBar;
    this.llAddAlertsPopup = llAddAlertsPopup;
    this.llAddAlertsRepeat = llAddAlertsRepeat;
    this.llAddRoutePopup = llAddRoutePopup;
    this.llAddWayPoint = llAddWayPoint;
    this.llAddWayPointPopup = llAddWayPointPopup;
    this.llAddWayPointPopupDes = llAddWayPointPopupDes;
    this.llAdvancedOptions = llAdvancedOptions;
    this.llAdvancedRoutes = llAdvancedRoutes;
    this.llAvoidHighway = llAvoidHighway;
    this.llAvoidTollRoad = llAvoidTollRoad;
    this.llBottomFabs = llBottomFabs;
    this.llBottomTips = llBottomTips;
    this.llClosureAlert = llClosureAlert;
    this.llDetailsOfTrip = llDetailsOfTrip;
    this.llDriveModeTips = llDriveModeTips;
    this.llEmptyRecentAlert = llEmptyRecentAlert;
    this.llLayerLayout = llLayerLayout;
    this.llLayers = llLayers;
    this.llMapContainer = llMapContainer;
    this.llMarkerDate = llMarkerDate;
    this.llMarkerDetailAudioPanel = llMarkerDetailAudioPanel;
    this.llMarkerDetailContent = llMarkerDetailContent;
    this.llMarkerDetailTitle = llMarkerDetailTitle;
    this.llMarkerWebDetailTitle = llMarkerWebDetailTitle;
    this.llMarkerWebDetailTitleBg = llMarkerWebDetailTitleBg;
    // Stores the LayoutMenuAlertsBinding built in bind. The raw view for ll_menu_alert is not kept
    // as a separate field.
    this.llMenuAlert = llMenuAlert;
    this.llRecent = llRecent;
    this.llRecentAlertContent = llRecentAlertContent;
    this.llRecentAlertTips = llRecentAlertTips;
    // The argument is a FrameLayout, matching the declared field type rather than the ll prefix.
    this.llRepeatPopup = llRepeatPopup;
    this.llSavedRoutes = llSavedRoutes;
    this.llSearchBar = llSearchBar;
    this.llSearchBarDestination = llSearchBarDestination;
    this.llSearchBarOrigin = llSearchBarOrigin;
    this.llSearchDestination = llSearchDestination;
    this.llSearchOrigin = llSearchOrigin;
    this.llSearchRouteOptionsPopup = llSearchRouteOptionsPopup;
    this.llTopAds = llTopAds;
    this.lpiMovingProgress = lpiMovingProgress;
    this.lvAutoCompleteList = lvAutoCompleteList;
    this.lvDetailsOfTrip = lvDetailsOfTrip;
    this.lvRecentList = lvRecentList;
    this.lvSavedRoutesList = lvSavedRoutesList;
    this.lvWayPoints = lvWayPoints;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.rlActiveRoute = rlActiveRoute;
    this.rlActiveRouteDriveModeIcon = rlActiveRouteDriveModeIcon;
    this.rlAddAlerts = rlAddAlerts;
    this.rlAddAlertsActivate = rlAddAlertsActivate;
    this.rlAddRoute = rlAddRoute;
    this.rlAddWayPoint = rlAddWayPoint;
    this.rlBottomControl = rlBottomControl;
    this.rlCallTraffic = rlCallTraffic;
    this.rlClosureAlertOnRoute = rlClosureAlertOnRoute;
    this.rlClosureAlertPopup = rlClosureAlertPopup;
    // Stores the nested drive-mode binding, one of the seven fields holding a binding instead of a
    // view.
    this.rlDriveMode = rlDriveMode;
    this.rlDriveModeIcon = rlDriveModeIcon;
    this.rlFavCenterIcons = rlFavCenterIcons;
    this.rlGroupLayer = rlGroupLayer;
    this.rlGrouplayerLayermenuControl = rlGrouplayerLayermenuControl;
    // Stores the nested alert-page binding built from the view with id rl_layout_alert_page.
    this.rlLayoutAlertPage = rlLayoutAlertPage;
    this.rlMapAndBottom = rlMapAndBottom;
    this.rlMapBottomBanner = rlMapBottomBanner;
    this.rlMapView = rlMapView;
    this.rlMarkerDetail = rlMarkerDetail;
    this.rlMarkerDetailPopup = rlMarkerDetailPopup;
    this.rlMarkerWebDetail = rlMarkerWebDetail;
    this.rlMarkerWebDetailBg = rlMarkerWebDetailBg;
    this.rlMarkerWebDetailHeaderBg = rlMarkerWebDetailHeaderBg;
    this.rlMarkerWebDetailPopup = rlMarkerWebDetailPopup;
    this.rlMarkerWebDetailPopupBg = rlMarkerWebDetailPopupBg;
    // This line and the two after it store nested bindings built one after another in bind.
    this.rlModeSwitchPopup = rlModeSwitchPopup;
    this.rlMy511RouteDetail = rlMy511RouteDetail;
    this.rlOverlappedMarkerListPopup = rlOverlappedMarkerListPopup;
    this.rlProgressBar = rlProgressBar;
    this.rlPublicTransportation = rlPublicTransportation;
    this.rlRecentAlert = rlRecentAlert;
    this.rlRecentAlertHeader = rlRecentAlertHeader;
    this.rlRecentAlertIcon = rlRecentAlertIcon;
    this.rlRecentAlertPopup = rlRecentAlertPopup;
    this.rlSearchDestinationContent = rlSearchDestinationContent;
    this.rlSearchRouteOptions = rlSearchRouteOptions;
    this.rlTips = rlTips;
    this.rlTopControl = rlTopControl;
    this.rvRoutes = rvRoutes;
    this.svLayers = svLayers;
    this.svSearchList = svSearchList;
    this.swAddAlertsActivate = swAddAlertsActivate;
    this.swAvoidHighway = swAvoidHighway;
    this.swAvoidTollRoad = swAvoidTollRoad;
    this.swRepeatFriday = swRepeatFriday;
    this.swRepeatMonday = swRepeatMonday;
    this.swRepeatSaturday = swRepeatSaturday;
    this.swRepeatSunday = swRepeatSunday;
    this.swRepeatThursday = swRepeatThursday;
    this.swRepeatTuesday = swRepeatTuesday;
    this.swRepeatWednesday = swRepeatWednesday;
    this.topAdsDivider = topAdsDivider;
    this.tpAddAlerts = tpAddAlerts;
    this.tvActiveRouteDistance = tvActiveRouteDistance;
    this.tvActiveRouteDuration = tvActiveRouteDuration;
    this.tvActiveRouteExit = tvActiveRouteExit;
    this.tvActiveRouteTitle = tvActiveRouteTitle;
    this.tvAddAlertsActivate = tvAddAlertsActivate;
    this.tvAddAlertsCancel = tvAddAlertsCancel;
    this.tvAddAlertsDivider = tvAddAlertsDivider;
    this.tvAddAlertsRepeat = tvAddAlertsRepeat;
    this.tvAddAlertsRepeatContent = tvAddAlertsRepeatContent;
    this.tvAddAlertsSave = tvAddAlertsSave;
    this.tvAddAlertsTitle = tvAddAlertsTitle;
    this.tvAddRouteMessage = tvAddRouteMessage;
    this.tvAddRouteSave = tvAddRouteSave;
    this.tvAddRouteTitle = tvAddRouteTitle;
    this.tvAddWayPoint = tvAddWayPoint;
    this.tvAdvancedOptions = tvAdvancedOptions;
    this.tvAdvancedRoutes = tvAdvancedRoutes;
    this.tvAvoidHighway = tvAvoidHighway;
    this.tvAvoidTollRoad = tvAvoidTollRoad;
    this.tvClosureAddWayPoint = tvClosureAddWayPoint;
    this.tvClosureAlertContent = tvClosureAlertContent;
    this.tvClosureAlertTitle = tvClosureAlertTitle;
    this.tvDetailsOfTrip = tvDetailsOfTrip;
    this.tvDriveModeTips = tvDriveModeTips;
    this.tvEmptyRecentAlertHint = tvEmptyRecentAlertHint;
    this.tvEmptyRecentAlertTitle = tvEmptyRecentAlertTitle;
    this.tvEmptySearchHistory = tvEmptySearchHistory;
    this.tvFavTips = tvFavTips;
    this.tvMapBottomBanner = tvMapBottomBanner;
    this.tvMarkerDetailDate = tvMarkerDetailDate;
    this.tvMarkerDetailDescription = tvMarkerDetailDescription;
    this.tvMarkerDetailNext = tvMarkerDetailNext;
    this.tvMarkerDetailPause = tvMarkerDetailPause;
    this.tvMarkerDetailStop = tvMarkerDetailStop;
    this.tvMarkerDetailTitle = tvMarkerDetailTitle;
    this.tvMarkerWebDetailTitle = tvMarkerWebDetailTitle;
    this.tvMarkerWebDetailTitleBg = tvMarkerWebDetailTitleBg;
    this.tvProgress = tvProgress;
    this.tvRecentAlertContent = tvRecentAlertContent;
    this.tvRecentAlertFromDate = tvRecentAlertFromDate;
    this.tvRecentAlertHeaderTitle = tvRecentAlertHeaderTitle;
    this.tvRecentAlertTips = tvRecentAlertTips;
    this.tvRecentAlertToDate = tvRecentAlertToDate;
    this.tvRecentTitle = tvRecentTitle;
    this.tvRepeatDivider = tvRepeatDivider;
    this.tvRepeatFriday = tvRepeatFriday;
    this.tvRepeatMonday = tvRepeatMonday;
    this.tvRepeatSaturday = tvRepeatSaturday;
    this.tvRepeatSunday = tvRepeatSunday;
    this.tvRepeatThursday = tvRepeatThursday;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvRepeatTuesday = tvRepeatTuesday;
    this.tvRepeatWednesday = tvRepeatWednesday;
    this.tvRoadConditionTips = tvRoadConditionTips;
    this.tvSavedRoutesTitle = tvSavedRoutesTitle;
    // The argument is a Button, so the field's Button type holds from construction on.
    this.tvTipsOk = tvTipsOk;
    this.tvWayPointAdd = tvWayPointAdd;
    this.tvWayPointClose = tvWayPointClose;
    this.tvWayPointDescription = tvWayPointDescription;
    this.weatherRadarPager = weatherRadarPager;
    this.weatherRadarPlayer = weatherRadarPlayer;
    this.weatherRadarTab = weatherRadarTab;
    this.wvBottomAds = wvBottomAds;
    this.wvBottomAdsOnTop = wvBottomAdsOnTop;
    this.wvMarkerWebDetail = wvMarkerWebDetail;
    // Last assignment. The order of these assignments follows the parameter list, and nothing
    // depends on it.
    this.wvMarkerWebDetailBg = wvMarkerWebDetailBg;
  }

  /**
   * Returns the same DrawerLayout on every call because the field is final. It is either the view
   * that inflate created or the view handed to bind.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. The null parent and false flag mean the new root is attached nowhere.
   * LayoutInflater turns the root's layout_ attributes into LayoutParams only when it is given a
   * parent, so the root has none until it is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_main and binds it, optionally adding the new root to parent. The returned
   * binding always wraps the inflated DrawerLayout, never the parent, whichever way attachToParent
   * is set.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attachToParent is true. The parent is still
    // supplied so the root gets LayoutParams made from it. With true, LayoutInflater.inflate would
    // return the parent instead of the new root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException. When it is false, a null parent is accepted.
    if (attachToParent) {
      // addView without a LayoutParams argument keeps the params the root already has, which the
      // inflate call above built from this same parent.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required id is absent, bind throws here after the root
    // has already been added to parent, and the root stays attached when the exception leaves this
    // method.
    return bind(root);
  }

  /**
   * Wraps a root that already holds the activity_main tree. The root must be a DrawerLayout, or
   * the cast further down throws ClassCastException. It must also be a ViewGroup for any lookup to
   * succeed, since findChildViewById returns null for a view that has no children to search.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which id
    // failed once a break leaves it.
    int id;
    // A labeled block used as a single failure exit. Each failed lookup breaks out of it, skipping
    // the constructor call, and control falls through to the exception at the end. The block
    // completes normally only by returning, so reaching the code after it always means a lookup
    // returned null.
    missingId: {
      // The id is stored before each lookup, never after, so after a break it names the view that
      // was being searched for.
      id = R.id.ad_space;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns the first match in child order. The result is cast to LinearLayout at
      // this assignment, so a view of another class with this id raises ClassCastException here
      // and never reaches the null check.
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first failure, so the exception reports exactly one id even when
      // several are absent. For a root that lacks every id, the message names ad_space, because it
      // is checked first.
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.at_search_destination;
      AutoCompleteTextView atSearchDestination = ViewBindings.findChildViewById(rootView, id);
      if (atSearchDestination == null) {
        break missingId;
      }

      id = R.id.at_search_origin;
      AutoCompleteTextView atSearchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (atSearchOrigin == null) {
        break missingId;
      }

      // The local is typed RelativeLayout despite the btn id prefix, so the cast accepts any
      // RelativeLayout with this id and rejects a Button.
      id = R.id.btn_weather_expend;
      RelativeLayout btnWeatherExpend = ViewBindings.findChildViewById(rootView, id);
      if (btnWeatherExpend == null) {
        break missingId;
      }

      id = R.id.btn_weather_radar_arrow_down;
      ImageView btnWeatherRadarArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (btnWeatherRadarArrowDown == null) {
        break missingId;
      }

      // Expects an androidx CardView. CardView extends FrameLayout, so a plain FrameLayout with
      // this id fails the cast, but a CardView subclass passes.
      id = R.id.c_add_way_point_popup;
      CardView cAddWayPointPopup = ViewBindings.findChildViewById(rootView, id);
      if (cAddWayPointPopup == null) {
        break missingId;
      }

      id = R.id.cl_marker_web_detail_popup;
      ConstraintLayout clMarkerWebDetailPopup = ViewBindings.findChildViewById(rootView, id);
      if (clMarkerWebDetailPopup == null) {
        break missingId;
      }

      id = R.id.cv_layers;
      CardView cvLayers = ViewBindings.findChildViewById(rootView, id);
      if (cvLayers == null) {
        break missingId;
      }

      id = R.id.cv_recent_alert_popup;
      CardView cvRecentAlertPopup = ViewBindings.findChildViewById(rootView, id);
      if (cvRecentAlertPopup == null) {
        break missingId;
      }

      // The root supplies this field and is never searched for, because findChildViewById does not
      // match the root itself. The cast runs after nine lookups: a root of the wrong class fails
      // here with ClassCastException only when those nine ids were found, and otherwise the
      // NullPointerException for the first absent id comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // An EditText lookup. An AutoCompleteTextView would also pass this cast, since it extends
      // EditText.
      id = R.id.et_add_route;
      EditText etAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (etAddRoute == null) {
        break missingId;
      }

      id = R.id.iv_active_route_details;
      ImageView ivActiveRouteDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveRouteDetails == null) {
        break missingId;
      }

      id = R.id.iv_active_route_drive_mode;
      ImageView ivActiveRouteDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveRouteDriveMode == null) {
        break missingId;
      }

      id = R.id.iv_active_route_icon;
      ImageView ivActiveRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveRouteIcon == null) {
        break missingId;
      }

      id = R.id.iv_add_alerts_next;
      ImageView ivAddAlertsNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAlertsNext == null) {
        break missingId;
      }

      id = R.id.iv_add_route_close;
      ImageView ivAddRouteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRouteClose == null) {
        break missingId;
      }

      id = R.id.iv_add_way_point;
      ImageView ivAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWayPoint == null) {
        break missingId;
      }

      id = R.id.iv_add_way_point_indicator;
      ImageView ivAddWayPointIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWayPointIndicator == null) {
        break missingId;
      }

      id = R.id.iv_avoid_highway;
      ImageView ivAvoidHighway = ViewBindings.findChildViewById(rootView, id);
      if (ivAvoidHighway == null) {
        break missingId;
      }

      id = R.id.iv_avoid_toll_road;
      ImageView ivAvoidTollRoad = ViewBindings.findChildViewById(rootView, id);
      if (ivAvoidTollRoad == null) {
        break missingId;
      }

      id = R.id.iv_call_traffic;
      ImageView ivCallTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTraffic == null) {
        break missingId;
      }

      id = R.id.iv_call_traffic_bg;
      ImageView ivCallTrafficBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTrafficBg == null) {
        break missingId;
      }

      id = R.id.iv_closure_alert_close;
      ImageView ivClosureAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClosureAlertClose == null) {
        break missingId;
      }

      id = R.id.iv_details_of_trip_close;
      ImageView ivDetailsOfTripClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsOfTripClose == null) {
        break missingId;
      }

      id = R.id.iv_drive_mode;
      ImageView ivDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveMode == null) {
        break missingId;
      }

      id = R.id.iv_drive_mode_bg;
      ImageView ivDriveModeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveModeBg == null) {
        break missingId;
      }

      id = R.id.iv_drive_mode_tips;
      ImageView ivDriveModeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveModeTips == null) {
        break missingId;
      }

      id = R.id.iv_empty_closure_alert_icon;
      ImageView ivEmptyClosureAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyClosureAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty_recent_alert_icon;
      ImageView ivEmptyRecentAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyRecentAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_fav_bg;
      ImageView ivFavBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFavBg == null) {
        break missingId;
      }

      id = R.id.iv_fav_tips;
      ImageView ivFavTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFavTips == null) {
        break missingId;
      }

      id = R.id.iv_group_layer;
      ImageView ivGroupLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLayer == null) {
        break missingId;
      }

      id = R.id.iv_group_layer_bg;
      ImageView ivGroupLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLayerBg == null) {
        break missingId;
      }

      id = R.id.iv_layer_controller;
      ImageView ivLayerController = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerController == null) {
        break missingId;
      }

      id = R.id.iv_layer_controller_bg;
      ImageView ivLayerControllerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerControllerBg == null) {
        break missingId;
      }

      // The id carries the iv prefix, but the local is a RelativeLayout. An ImageView with this id
      // fails the cast instead of being bound.
      id = R.id.iv_layer_controller_layout;
      RelativeLayout ivLayerControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerControllerLayout == null) {
        break missingId;
      }

      id = R.id.iv_locate_me;
      ImageView ivLocateMe = ViewBindings.findChildViewById(rootView, id);
      if (ivLocateMe == null) {
        break missingId;
      }

      id = R.id.iv_locate_me_bg;
      ImageView ivLocateMeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLocateMeBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The detail-view image lookups that follow are independent. Each one has its own null
      // check, so renaming any one id breaks the whole bind at that id.
      id = R.id.iv_marker_detail_close;
      ImageView ivMarkerDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDetailClose == null) {
        break missingId;
      }

      id = R.id.iv_marker_detail_date;
      ImageView ivMarkerDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDetailDate == null) {
        break missingId;
      }

      id = R.id.iv_marker_detail_icon;
      ImageView ivMarkerDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_marker_web_detail_close;
      ImageView ivMarkerWebDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerWebDetailClose == null) {
        break missingId;
      }

      id = R.id.iv_marker_web_detail_close_bg;
      ImageView ivMarkerWebDetailCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerWebDetailCloseBg == null) {
        break missingId;
      }

      id = R.id.iv_marker_web_detail_icon;
      ImageView ivMarkerWebDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerWebDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_marker_web_detail_icon_bg;
      ImageView ivMarkerWebDetailIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerWebDetailIconBg == null) {
        break missingId;
      }

      id = R.id.iv_menu_alert_on;
      ImageView ivMenuAlertOn = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAlertOn == null) {
        break missingId;
      }

      id = R.id.iv_public_transportation;
      ImageView ivPublicTransportation = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicTransportation == null) {
        break missingId;
      }

      id = R.id.iv_public_transportation_bg;
      ImageView ivPublicTransportationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicTransportationBg == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert;
      ImageView ivRecentAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlert == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_bg;
      ImageView ivRecentAlertBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertBg == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_close;
      ImageView ivRecentAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertClose == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_date;
      ImageView ivRecentAlertDate = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertDate == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_header_icon;
      ImageView ivRecentAlertHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertHeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_header_next;
      ImageView ivRecentAlertHeaderNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertHeaderNext == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_header_previous;
      ImageView ivRecentAlertHeaderPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertHeaderPrevious == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_on;
      ImageView ivRecentAlertOn = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertOn == null) {
        break missingId;
      }

      id = R.id.iv_recent_alert_tips;
      ImageView ivRecentAlertTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentAlertTips == null) {
        break missingId;
      }

      id = R.id.iv_repeat_back;
      ImageView ivRepeatBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatBack == null) {
        break missingId;
      }

      id = R.id.iv_road_condition_tips;
      ImageView ivRoadConditionTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadConditionTips == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_destination;
      ImageView ivSearchDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDestination == null) {
        break missingId;
      }

      id = R.id.iv_search_options;
      ImageView ivSearchOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchOptions == null) {
        break missingId;
      }

      id = R.id.iv_search_origin;
      ImageView ivSearchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchOrigin == null) {
        break missingId;
      }

      id = R.id.iv_search_route_options_close;
      ImageView ivSearchRouteOptionsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRouteOptionsClose == null) {
        break missingId;
      }

      id = R.id.iv_show_menu_layout;
      ImageView ivShowMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMenuLayout == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      ImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_triangle_right;
      ImageView ivTriangleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangleRight == null) {
        break missingId;
      }

      id = R.id.iv_weather_radar;
      ImageView ivWeatherRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherRadar == null) {
        break missingId;
      }

      id = R.id.iv_weather_radar_bg;
      ImageView ivWeatherRadarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherRadarBg == null) {
        break missingId;
      }

      // Nine legend LinearLayout lookups follow, in alphabetical order of their ids. If a later
      // one such as layout_legend_winter_road_zone is absent, the eight before it have already
      // resolved but are discarded when the break leaves the block.
      id = R.id.layout_legend_evacuation_routes;
      LinearLayout layoutLegendEvacuationRoutes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendEvacuationRoutes == null) {
        break missingId;
      }

      id = R.id.layout_legend_forecasted_driving;
      LinearLayout layoutLegendForecastedDriving = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendForecastedDriving == null) {
        break missingId;
      }

      id = R.id.layout_legend_road_condition;
      LinearLayout layoutLegendRoadCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendRoadCondition == null) {
        break missingId;
      }

      id = R.id.layout_legend_seasonal_loads;
      LinearLayout layoutLegendSeasonalLoads = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendSeasonalLoads == null) {
        break missingId;
      }

      id = R.id.layout_legend_towzone;
      LinearLayout layoutLegendTowzone = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendTowzone == null) {
        break missingId;
      }

      id = R.id.layout_legend_track_my_plow_history;
      LinearLayout layoutLegendTrackMyPlowHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendTrackMyPlowHistory == null) {
        break missingId;
      }

      id = R.id.layout_legend_traffic;
      LinearLayout layoutLegendTraffic = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendTraffic == null) {
        break missingId;
      }

      id = R.id.layout_legend_weather_radar;
      LinearLayout layoutLegendWeatherRadar = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendWeatherRadar == null) {
        break missingId;
      }

      id = R.id.layout_legend_winter_road_zone;
      LinearLayout layoutLegendWinterRoadZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendWinterRoadZone == null) {
        break missingId;
      }

      // Looked up as a plain View because its type is left to the nested binding. The null check
      // here still applies, so an absent layout_my_favorite fails with this method's own message.
      id = R.id.layout_my_favorite;
      View layoutMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFavorite == null) {
        break missingId;
      }
      // Passes the found view to LayoutMyFavoriteBinding.bind, which works on that subtree.
      // Anything that call throws propagates out of this method unchanged, before any later id
      // here is checked.
      LayoutMyFavoriteBinding binding_layoutMyFavorite = LayoutMyFavoriteBinding.bind(layoutMyFavorite);

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.legend_and_layermenu_control;
      LinearLayout legendAndLayermenuControl = ViewBindings.findChildViewById(rootView, id);
      if (legendAndLayermenuControl == null) {
        break missingId;
      }

      id = R.id.legend_control;
      LinearLayout legendControl = ViewBindings.findChildViewById(rootView, id);
      if (legendControl == null) {
        break missingId;
      }

      id = R.id.ll_active_route_bottom_bar;
      LinearLayout llActiveRouteBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llActiveRouteBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_add_alerts_popup;
      LinearLayout llAddAlertsPopup = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlertsPopup == null) {
        break missingId;
      }

      id = R.id.ll_add_alerts_repeat;
      LinearLayout llAddAlertsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlertsRepeat == null) {
        break missingId;
      }

      id = R.id.ll_add_route_popup;
      LinearLayout llAddRoutePopup = ViewBindings.findChildViewById(rootView, id);
      if (llAddRoutePopup == null) {
        break missingId;
      }

      id = R.id.ll_add_way_point;
      LinearLayout llAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (llAddWayPoint == null) {
        break missingId;
      }

      id = R.id.ll_add_way_point_popup;
      LinearLayout llAddWayPointPopup = ViewBindings.findChildViewById(rootView, id);
      if (llAddWayPointPopup == null) {
        break missingId;
      }

      id = R.id.ll_add_way_point_popup_des;
      LinearLayout llAddWayPointPopupDes = ViewBindings.findChildViewById(rootView, id);
      if (llAddWayPointPopupDes == null) {
        break missingId;
      }

      id = R.id.ll_advanced_options;
      LinearLayout llAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.ll_advanced_routes;
      LinearLayout llAdvancedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedRoutes == null) {
        break missingId;
      }

      id = R.id.ll_avoid_highway;
      LinearLayout llAvoidHighway = ViewBindings.findChildViewById(rootView, id);
      if (llAvoidHighway == null) {
        break missingId;
      }

      id = R.id.ll_avoid_toll_road;
      LinearLayout llAvoidTollRoad = ViewBindings.findChildViewById(rootView, id);
      if (llAvoidTollRoad == null) {
        break missingId;
      }

      id = R.id.ll_bottom_fabs;
      LinearLayout llBottomFabs = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFabs == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tips;
      LinearLayout llBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTips == null) {
        break missingId;
      }

      id = R.id.ll_closure_alert;
      LinearLayout llClosureAlert = ViewBindings.findChildViewById(rootView, id);
      if (llClosureAlert == null) {
        break missingId;
      }

      id = R.id.ll_details_of_trip;
      LinearLayout llDetailsOfTrip = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsOfTrip == null) {
        break missingId;
      }

      id = R.id.ll_drive_mode_tips;
      LinearLayout llDriveModeTips = ViewBindings.findChildViewById(rootView, id);
      if (llDriveModeTips == null) {
        break missingId;
      }

      id = R.id.ll_empty_recent_alert;
      LinearLayout llEmptyRecentAlert = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyRecentAlert == null) {
        break missingId;
      }

      id = R.id.ll_layer_layout;
      LinearLayout llLayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayerLayout == null) {
        break missingId;
      }

      id = R.id.ll_layers;
      LinearLayout llLayers = ViewBindings.findChildViewById(rootView, id);
      if (llLayers == null) {
        break missingId;
      }

      id = R.id.ll_map_container;
      LinearLayout llMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMapContainer == null) {
        break missingId;
      }

      id = R.id.ll_marker_date;
      LinearLayout llMarkerDate = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerDate == null) {
        break missingId;
      }

      id = R.id.ll_marker_detail_audio_panel;
      LinearLayout llMarkerDetailAudioPanel = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerDetailAudioPanel == null) {
        break missingId;
      }

      id = R.id.ll_marker_detail_content;
      LinearLayout llMarkerDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerDetailContent == null) {
        break missingId;
      }

      id = R.id.ll_marker_detail_title;
      LinearLayout llMarkerDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerDetailTitle == null) {
        break missingId;
      }

      id = R.id.ll_marker_web_detail_title;
      LinearLayout llMarkerWebDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerWebDetailTitle == null) {
        break missingId;
      }

      id = R.id.ll_marker_web_detail_title_bg;
      LinearLayout llMarkerWebDetailTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (llMarkerWebDetailTitleBg == null) {
        break missingId;
      }

      // Also a plain View lookup, for a view that is wrapped in a nested binding right after its
      // null check.
      id = R.id.ll_menu_alert;
      View llMenuAlert = ViewBindings.findChildViewById(rootView, id);
      if (llMenuAlert == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a failure inside the ll_menu_alert subtree is
      // reported before ll_recent and every later id is looked up.
      LayoutMenuAlertsBinding binding_llMenuAlert = LayoutMenuAlertsBinding.bind(llMenuAlert);

      id = R.id.ll_recent;
      LinearLayout llRecent = ViewBindings.findChildViewById(rootView, id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.ll_recent_alert_content;
      LinearLayout llRecentAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (llRecentAlertContent == null) {
        break missingId;
      }

      id = R.id.ll_recent_alert_tips;
      LinearLayout llRecentAlertTips = ViewBindings.findChildViewById(rootView, id);
      if (llRecentAlertTips == null) {
        break missingId;
      }

      // The local is a FrameLayout despite the ll prefix. A LinearLayout with this id would fail
      // the cast.
      id = R.id.ll_repeat_popup;
      FrameLayout llRepeatPopup = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatPopup == null) {
        break missingId;
      }

      id = R.id.ll_saved_routes;
      LinearLayout llSavedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (llSavedRoutes == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.ll_search_bar_destination;
      LinearLayout llSearchBarDestination = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBarDestination == null) {
        break missingId;
      }

      id = R.id.ll_search_bar_origin;
      LinearLayout llSearchBarOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBarOrigin == null) {
        break missingId;
      }

      id = R.id.ll_search_destination;
      LinearLayout llSearchDestination = ViewBindings.findChildViewById(rootView, id);
      if (llSearchDestination == null) {
        break missingId;
      }

      id = R.id.ll_search_origin;
      LinearLayout llSearchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOrigin == null) {
        break missingId;
      }

      id = R.id.ll_search_route_options_popup;
      LinearLayout llSearchRouteOptionsPopup = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRouteOptionsPopup == null) {
        break missingId;
      }

      id = R.id.ll_top_ads;
      LinearLayout llTopAds = ViewBindings.findChildViewById(rootView, id);
      if (llTopAds == null) {
        break missingId;
      }

      // The cast needs a Material LinearProgressIndicator. A plain ProgressBar with this id fails,
      // because the indicator is the subclass.
      id = R.id.lpi_moving_progress;
      LinearProgressIndicator lpiMovingProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiMovingProgress == null) {
        break missingId;
      }

      id = R.id.lv_auto_complete_list;
      ListView lvAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (lvAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.lv_details_of_trip;
      ListView lvDetailsOfTrip = ViewBindings.findChildViewById(rootView, id);
      if (lvDetailsOfTrip == null) {
        break missingId;
      }

      id = R.id.lv_recent_list;
      ListView lvRecentList = ViewBindings.findChildViewById(rootView, id);
      if (lvRecentList == null) {
        break missingId;
      }

      id = R.id.lv_saved_routes_list;
      ListView lvSavedRoutesList = ViewBindings.findChildViewById(rootView, id);
      if (lvSavedRoutesList == null) {
        break missingId;
      }

      id = R.id.lv_way_points;
      ListView lvWayPoints = ViewBindings.findChildViewById(rootView, id);
      if (lvWayPoints == null) {
        break missingId;
      }

      // This id is written in camel case in R, so if it is absent the error message ends in
      // id/progressBar rather than an underscored name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Another camel-case id, shared by the field name relativeLayout.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_active_route;
      RelativeLayout rlActiveRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveRoute == null) {
        break missingId;
      }

      id = R.id.rl_active_route_drive_mode_icon;
      RelativeLayout rlActiveRouteDriveModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveRouteDriveModeIcon == null) {
        break missingId;
      }

      id = R.id.rl_add_alerts;
      RelativeLayout rlAddAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAlerts == null) {
        break missingId;
      }

      id = R.id.rl_add_alerts_activate;
      RelativeLayout rlAddAlertsActivate = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAlertsActivate == null) {
        break missingId;
      }

      id = R.id.rl_add_route;
      RelativeLayout rlAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlAddRoute == null) {
        break missingId;
      }

      id = R.id.rl_add_way_point;
      RelativeLayout rlAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlAddWayPoint == null) {
        break missingId;
      }

      id = R.id.rl_bottom_control;
      RelativeLayout rlBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomControl == null) {
        break missingId;
      }

      id = R.id.rl_call_traffic;
      RelativeLayout rlCallTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlCallTraffic == null) {
        break missingId;
      }

      id = R.id.rl_closure_alert_on_route;
      RelativeLayout rlClosureAlertOnRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlClosureAlertOnRoute == null) {
        break missingId;
      }

      id = R.id.rl_closure_alert_popup;
      RelativeLayout rlClosureAlertPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlClosureAlertPopup == null) {
        break missingId;
      }

      // A plain View lookup for rl_drive_mode, wrapped right after its null check.
      id = R.id.rl_drive_mode;
      View rlDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDriveMode == null) {
        break missingId;
      }
      // The nested drive-mode bind runs before rl_drive_mode_icon is looked up, so its failures
      // come first.
      LayoutDriveModeBinding binding_rlDriveMode = LayoutDriveModeBinding.bind(rlDriveMode);

      id = R.id.rl_drive_mode_icon;
      RelativeLayout rlDriveModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlDriveModeIcon == null) {
        break missingId;
      }

      id = R.id.rl_fav_center_icons;
      RelativeLayout rlFavCenterIcons = ViewBindings.findChildViewById(rootView, id);
      if (rlFavCenterIcons == null) {
        break missingId;
      }

      id = R.id.rl_group_layer;
      RelativeLayout rlGroupLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupLayer == null) {
        break missingId;
      }

      id = R.id.rl_grouplayer_layermenu_control;
      RelativeLayout rlGrouplayerLayermenuControl = ViewBindings.findChildViewById(rootView, id);
      if (rlGrouplayerLayermenuControl == null) {
        break missingId;
      }

      // A plain View lookup for the alert page, handed to its binding below.
      id = R.id.rl_layout_alert_page;
      View rlLayoutAlertPage = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutAlertPage == null) {
        break missingId;
      }
      // Wraps the alert page view. The local binding_rlLayoutAlertPage, not the raw view, is what
      // the constructor receives.
      LayoutAlertPageBinding binding_rlLayoutAlertPage = LayoutAlertPageBinding.bind(rlLayoutAlertPage);

      id = R.id.rl_map_and_bottom;
      RelativeLayout rlMapAndBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlMapAndBottom == null) {
        break missingId;
      }

      id = R.id.rl_map_bottom_banner;
      RelativeLayout rlMapBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlMapBottomBanner == null) {
        break missingId;
      }

      id = R.id.rl_map_view;
      RelativeLayout rlMapView = ViewBindings.findChildViewById(rootView, id);
      if (rlMapView == null) {
        break missingId;
      }

      id = R.id.rl_marker_detail;
      RelativeLayout rlMarkerDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerDetail == null) {
        break missingId;
      }

      id = R.id.rl_marker_detail_popup;
      RelativeLayout rlMarkerDetailPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerDetailPopup == null) {
        break missingId;
      }

      id = R.id.rl_marker_web_detail;
      RelativeLayout rlMarkerWebDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerWebDetail == null) {
        break missingId;
      }

      id = R.id.rl_marker_web_detail_bg;
      RelativeLayout rlMarkerWebDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerWebDetailBg == null) {
        break missingId;
      }

      id = R.id.rl_marker_web_detail_header_bg;
      RelativeLayout rlMarkerWebDetailHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerWebDetailHeaderBg == null) {
        break missingId;
      }

      id = R.id.rl_marker_web_detail_popup;
      RelativeLayout rlMarkerWebDetailPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerWebDetailPopup == null) {
        break missingId;
      }

      id = R.id.rl_marker_web_detail_popup_bg;
      RelativeLayout rlMarkerWebDetailPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMarkerWebDetailPopupBg == null) {
        break missingId;
      }

      // The first of three nested bindings built back to back. Each checks its own view for null
      // before calling bind.
      id = R.id.rl_mode_switch_popup;
      View rlModeSwitchPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlModeSwitchPopup == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves bind before rl_my511_route_detail is searched.
      LayoutModeSwitchPopupBinding binding_rlModeSwitchPopup = LayoutModeSwitchPopupBinding.bind(rlModeSwitchPopup);

      id = R.id.rl_my511_route_detail;
      View rlMy511RouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlMy511RouteDetail == null) {
        break missingId;
      }
      // The binding class is DialogMy511RouteDetailBinding, and the id is rl_my511_route_detail.
      // The constructor takes the binding, so this field's type follows the binding class.
      DialogMy511RouteDetailBinding binding_rlMy511RouteDetail = DialogMy511RouteDetailBinding.bind(rlMy511RouteDetail);

      id = R.id.rl_overlapped_marker_list_popup;
      View rlOverlappedMarkerListPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlOverlappedMarkerListPopup == null) {
        break missingId;
      }
      // The last nested binding. After this point every lookup stores a view directly.
      LayoutOverlappedMarkerListPopupBinding binding_rlOverlappedMarkerListPopup = LayoutOverlappedMarkerListPopupBinding.bind(rlOverlappedMarkerListPopup);

      id = R.id.rl_progress_bar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_public_transportation;
      RelativeLayout rlPublicTransportation = ViewBindings.findChildViewById(rootView, id);
      if (rlPublicTransportation == null) {
        break missingId;
      }

      id = R.id.rl_recent_alert;
      RelativeLayout rlRecentAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentAlert == null) {
        break missingId;
      }

      id = R.id.rl_recent_alert_header;
      RelativeLayout rlRecentAlertHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentAlertHeader == null) {
        break missingId;
      }

      id = R.id.rl_recent_alert_icon;
      RelativeLayout rlRecentAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentAlertIcon == null) {
        break missingId;
      }

      id = R.id.rl_recent_alert_popup;
      RelativeLayout rlRecentAlertPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentAlertPopup == null) {
        break missingId;
      }

      id = R.id.rl_search_destination_content;
      RelativeLayout rlSearchDestinationContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchDestinationContent == null) {
        break missingId;
      }

      id = R.id.rl_search_route_options;
      RelativeLayout rlSearchRouteOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchRouteOptions == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_top_control;
      RelativeLayout rlTopControl = ViewBindings.findChildViewById(rootView, id);
      if (rlTopControl == null) {
        break missingId;
      }

      // A RecyclerView lookup. The cast rejects a ListView with this id, since the two classes are
      // unrelated.
      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.sv_layers;
      ScrollView svLayers = ViewBindings.findChildViewById(rootView, id);
      if (svLayers == null) {
        break missingId;
      }

      id = R.id.sv_search_list;
      ScrollView svSearchList = ViewBindings.findChildViewById(rootView, id);
      if (svSearchList == null) {
        break missingId;
      }

      // The cast needs appcompat SwitchCompat. A platform Switch with this id fails, because
      // SwitchCompat does not extend Switch.
      id = R.id.sw_add_alerts_activate;
      SwitchCompat swAddAlertsActivate = ViewBindings.findChildViewById(rootView, id);
      if (swAddAlertsActivate == null) {
        break missingId;
      }

      id = R.id.sw_avoid_highway;
      SwitchCompat swAvoidHighway = ViewBindings.findChildViewById(rootView, id);
      if (swAvoidHighway == null) {
        break missingId;
      }

      id = R.id.sw_avoid_toll_road;
      SwitchCompat swAvoidTollRoad = ViewBindings.findChildViewById(rootView, id);
      if (swAvoidTollRoad == null) {
        break missingId;
      }

      // The weekday switches are checked in alphabetical order of their ids, not calendar order:
      // Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday. If both Monday and Sunday
      // were absent, the message would name sw_repeat_monday.
      id = R.id.sw_repeat_friday;
      SwitchCompat swRepeatFriday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatFriday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_monday;
      SwitchCompat swRepeatMonday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatMonday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_saturday;
      SwitchCompat swRepeatSaturday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatSaturday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_sunday;
      SwitchCompat swRepeatSunday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatSunday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_thursday;
      SwitchCompat swRepeatThursday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatThursday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_tuesday;
      SwitchCompat swRepeatTuesday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatTuesday == null) {
        break missingId;
      }

      id = R.id.sw_repeat_wednesday;
      SwitchCompat swRepeatWednesday = ViewBindings.findChildViewById(rootView, id);
      if (swRepeatWednesday == null) {
        break missingId;
      }

      // A plain View lookup. The cast accepts a view of any class with this id, so this check can
      // fail only on absence.
      id = R.id.top_ads_divider;
      View topAdsDivider = ViewBindings.findChildViewById(rootView, id);
      if (topAdsDivider == null) {
        break missingId;
      }

      // A platform TimePicker lookup. Any TimePicker subclass also passes the cast.
      id = R.id.tp_add_alerts;
      TimePicker tpAddAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tpAddAlerts == null) {
        break missingId;
      }

      id = R.id.tv_active_route_distance;
      TextView tvActiveRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_active_route_duration;
      TextView tvActiveRouteDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRouteDuration == null) {
        break missingId;
      }

      id = R.id.tv_active_route_exit;
      TextView tvActiveRouteExit = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRouteExit == null) {
        break missingId;
      }

      id = R.id.tv_active_route_title;
      TextView tvActiveRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveRouteTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_activate;
      TextView tvAddAlertsActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsActivate == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_cancel;
      TextView tvAddAlertsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsCancel == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_divider;
      TextView tvAddAlertsDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsDivider == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_repeat;
      TextView tvAddAlertsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsRepeat == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_repeat_content;
      TextView tvAddAlertsRepeatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsRepeatContent == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_save;
      TextView tvAddAlertsSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsSave == null) {
        break missingId;
      }

      id = R.id.tv_add_alerts_title;
      TextView tvAddAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlertsTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_route_message;
      TextView tvAddRouteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRouteMessage == null) {
        break missingId;
      }

      id = R.id.tv_add_route_save;
      TextView tvAddRouteSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRouteSave == null) {
        break missingId;
      }

      id = R.id.tv_add_route_title;
      TextView tvAddRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRouteTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_way_point;
      TextView tvAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWayPoint == null) {
        break missingId;
      }

      id = R.id.tv_advanced_options;
      TextView tvAdvancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedOptions == null) {
        break missingId;
      }

      id = R.id.tv_advanced_routes;
      TextView tvAdvancedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedRoutes == null) {
        break missingId;
      }

      id = R.id.tv_avoid_highway;
      TextView tvAvoidHighway = ViewBindings.findChildViewById(rootView, id);
      if (tvAvoidHighway == null) {
        break missingId;
      }

      id = R.id.tv_avoid_toll_road;
      TextView tvAvoidTollRoad = ViewBindings.findChildViewById(rootView, id);
      if (tvAvoidTollRoad == null) {
        break missingId;
      }

      id = R.id.tv_closure_add_way_point;
      TextView tvClosureAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAddWayPoint == null) {
        break missingId;
      }

      id = R.id.tv_closure_alert_content;
      TextView tvClosureAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_closure_alert_title;
      TextView tvClosureAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_details_of_trip;
      TextView tvDetailsOfTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsOfTrip == null) {
        break missingId;
      }

      id = R.id.tv_drive_mode_tips;
      TextView tvDriveModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveModeTips == null) {
        break missingId;
      }

      id = R.id.tv_empty_recent_alert_hint;
      TextView tvEmptyRecentAlertHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecentAlertHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_recent_alert_title;
      TextView tvEmptyRecentAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecentAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_search_history;
      TextView tvEmptySearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_fav_tips;
      TextView tvFavTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFavTips == null) {
        break missingId;
      }

      id = R.id.tv_map_bottom_banner;
      TextView tvMapBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBottomBanner == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_date;
      TextView tvMarkerDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_description;
      TextView tvMarkerDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_next;
      TextView tvMarkerDetailNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailNext == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_pause;
      TextView tvMarkerDetailPause = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailPause == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_stop;
      TextView tvMarkerDetailStop = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailStop == null) {
        break missingId;
      }

      id = R.id.tv_marker_detail_title;
      TextView tvMarkerDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_marker_web_detail_title;
      TextView tvMarkerWebDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerWebDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_marker_web_detail_title_bg;
      TextView tvMarkerWebDetailTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerWebDetailTitleBg == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_recent_alert_content;
      TextView tvRecentAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_recent_alert_from_date;
      TextView tvRecentAlertFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAlertFromDate == null) {
        break missingId;
      }

      id = R.id.tv_recent_alert_header_title;
      TextView tvRecentAlertHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAlertHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_alert_tips;
      TextView tvRecentAlertTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAlertTips == null) {
        break missingId;
      }

      id = R.id.tv_recent_alert_to_date;
      TextView tvRecentAlertToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAlertToDate == null) {
        break missingId;
      }

      id = R.id.tv_recent_title;
      TextView tvRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_divider;
      TextView tvRepeatDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDivider == null) {
        break missingId;
      }

      // The text lookups follow the same alphabetical order as the switches. tv_repeat_title falls
      // between thursday and tuesday, so the order of checks follows the id spelling.
      id = R.id.tv_repeat_friday;
      TextView tvRepeatFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatFriday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_monday;
      TextView tvRepeatMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatMonday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_saturday;
      TextView tvRepeatSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSaturday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_sunday;
      TextView tvRepeatSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSunday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_thursday;
      TextView tvRepeatThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatThursday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_tuesday;
      TextView tvRepeatTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTuesday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_wednesday;
      TextView tvRepeatWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWednesday == null) {
        break missingId;
      }

      id = R.id.tv_road_condition_tips;
      TextView tvRoadConditionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadConditionTips == null) {
        break missingId;
      }

      id = R.id.tv_saved_routes_title;
      TextView tvSavedRoutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedRoutesTitle == null) {
        break missingId;
      }

      // The local is a Button despite the tv prefix. A plain TextView with this id fails the cast,
      // even though Button extends TextView.
      id = R.id.tv_tips_ok;
      Button tvTipsOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsOk == null) {
        break missingId;
      }

      id = R.id.tv_way_point_add;
      TextView tvWayPointAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWayPointAdd == null) {
        break missingId;
      }

      id = R.id.tv_way_point_close;
      TextView tvWayPointClose = ViewBindings.findChildViewById(rootView, id);
      if (tvWayPointClose == null) {
        break missingId;
      }

      id = R.id.tv_way_point_description;
      TextView tvWayPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWayPointDescription == null) {
        break missingId;
      }

      // ViewPager2 lookup. A platform ViewPager or any other class with this id fails the cast.
      id = R.id.weather_radar_pager;
      ViewPager2 weatherRadarPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadarPager == null) {
        break missingId;
      }

      id = R.id.weather_radar_player;
      ConstraintLayout weatherRadarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadarPlayer == null) {
        break missingId;
      }

      id = R.id.weather_radar_tab;
      TabLayout weatherRadarTab = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadarTab == null) {
        break missingId;
      }

      // The four WebView lookups that end the chain. All four must be present before the
      // constructor is reached.
      id = R.id.wv_bottom_ads;
      WebView wvBottomAds = ViewBindings.findChildViewById(rootView, id);
      if (wvBottomAds == null) {
        break missingId;
      }

      id = R.id.wv_bottom_ads_on_top;
      WebView wvBottomAdsOnTop = ViewBindings.findChildViewById(rootView, id);
      if (wvBottomAdsOnTop == null) {
        break missingId;
      }

      id = R.id.wv_marker_web_detail;
      WebView wvMarkerWebDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvMarkerWebDetail == null) {
        break missingId;
      }

      // Last required lookup. Only when it succeeds does control reach the constructor call below.
      id = R.id.wv_marker_web_detail_bg;
      WebView wvMarkerWebDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (wvMarkerWebDetailBg == null) {
        break missingId;
      }

      // Returns a fully populated binding. The root appears twice in the argument list, once as
      // rootView cast to DrawerLayout and once as the drawerLayout local, so both fields hold one
      // object. Where a subtree was wrapped, the binding_ local is passed instead of the raw view.
      return new ActivityMainBinding((DrawerLayout) rootView, adSpace, atSearchDestination,
          atSearchOrigin, btnWeatherExpend, btnWeatherRadarArrowDown, cAddWayPointPopup,
          clMarkerWebDetailPopup, cvLayers, cvRecentAlertPopup, drawerLayout, etAddRoute,
          ivActiveRouteDetails, ivActiveRouteDriveMode, ivActiveRouteIcon, ivAddAlertsNext,
          ivAddRouteClose, ivAddWayPoint, ivAddWayPointIndicator, ivAvoidHighway, ivAvoidTollRoad,
          ivCallTraffic, ivCallTrafficBg, ivClosureAlertClose, ivDetailsOfTripClose, ivDriveMode,
          ivDriveModeBg, ivDriveModeTips, ivEmptyClosureAlertIcon, ivEmptyRecentAlertIcon, ivFav,
          ivFavBg, ivFavTips, ivGroupLayer, ivGroupLayerBg, ivLayerController, ivLayerControllerBg,
          ivLayerControllerLayout, ivLocateMe, ivLocateMeBg, ivLogo, ivMarkerDetailClose, ivMarkerDetailDate,
          ivMarkerDetailIcon, ivMarkerWebDetailClose, ivMarkerWebDetailCloseBg, ivMarkerWebDetailIcon,
          ivMarkerWebDetailIconBg, ivMenuAlertOn, ivPublicTransportation, ivPublicTransportationBg,
          ivRecentAlert, ivRecentAlertBg, ivRecentAlertClose, ivRecentAlertDate, ivRecentAlertHeaderIcon,
          ivRecentAlertHeaderNext, ivRecentAlertHeaderPrevious, ivRecentAlertOn, ivRecentAlertTips,
          ivRepeatBack, ivRoadConditionTips, ivSearchBack, ivSearchDestination, ivSearchOptions,
          ivSearchOrigin, ivSearchRouteOptionsClose, ivShowMenuLayout, ivSwap, ivTriangleRight,
          ivWeatherRadar, ivWeatherRadarBg, layoutLegendEvacuationRoutes,
          layoutLegendForecastedDriving, layoutLegendRoadCondition, layoutLegendSeasonalLoads,
          layoutLegendTowzone, layoutLegendTrackMyPlowHistory, layoutLegendTraffic,
          layoutLegendWeatherRadar, layoutLegendWinterRoadZone, binding_layoutMyFavorite, leftDrawer,
          legendAndLayermenuControl, legendControl, llActiveRouteBottomBar, llAddAlertsPopup,
          llAddAlertsRepeat, llAddRoutePopup, llAddWayPoint, llAddWayPointPopup, llAddWayPointPopupDes,
          llAdvancedOptions, llAdvancedRoutes, llAvoidHighway, llAvoidTollRoad, llBottomFabs,
          llBottomTips, llClosureAlert, llDetailsOfTrip, llDriveModeTips, llEmptyRecentAlert,
          llLayerLayout, llLayers, llMapContainer, llMarkerDate, llMarkerDetailAudioPanel,
          llMarkerDetailContent, llMarkerDetailTitle, llMarkerWebDetailTitle, llMarkerWebDetailTitleBg,
          binding_llMenuAlert, llRecent, llRecentAlertContent, llRecentAlertTips, llRepeatPopup,
          llSavedRoutes, llSearchBar, llSearchBarDestination, llSearchBarOrigin, llSearchDestination,
          llSearchOrigin, llSearchRouteOptionsPopup, llTopAds, lpiMovingProgress, lvAutoCompleteList,
          lvDetailsOfTrip, lvRecentList, lvSavedRoutesList, lvWayPoints, progressBar, relativeLayout,
          rlActiveRoute, rlActiveRouteDriveModeIcon, rlAddAlerts, rlAddAlertsActivate, rlAddRoute,
          rlAddWayPoint, rlBottomControl, rlCallTraffic, rlClosureAlertOnRoute, rlClosureAlertPopup,
          binding_rlDriveMode, rlDriveModeIcon, rlFavCenterIcons, rlGroupLayer,
          rlGrouplayerLayermenuControl, binding_rlLayoutAlertPage, rlMapAndBottom, rlMapBottomBanner,
          rlMapView, rlMarkerDetail, rlMarkerDetailPopup, rlMarkerWebDetail, rlMarkerWebDetailBg,
          rlMarkerWebDetailHeaderBg, rlMarkerWebDetailPopup, rlMarkerWebDetailPopupBg,
          binding_rlModeSwitchPopup, binding_rlMy511RouteDetail, binding_rlOverlappedMarkerListPopup,
          rlProgressBar, rlPublicTransportation, rlRecentAlert, rlRecentAlertHeader, rlRecentAlertIcon,
          rlRecentAlertPopup, rlSearchDestinationContent, rlSearchRouteOptions, rlTips, rlTopControl,
          rvRoutes, svLayers, svSearchList, swAddAlertsActivate, swAvoidHighway, swAvoidTollRoad,
          swRepeatFriday, swRepeatMonday, swRepeatSaturday, swRepeatSunday, swRepeatThursday,
          swRepeatTuesday, swRepeatWednesday, topAdsDivider, tpAddAlerts, tvActiveRouteDistance,
          tvActiveRouteDuration, tvActiveRouteExit, tvActiveRouteTitle, tvAddAlertsActivate,
          tvAddAlertsCancel, tvAddAlertsDivider, tvAddAlertsRepeat, tvAddAlertsRepeatContent,
          tvAddAlertsSave, tvAddAlertsTitle, tvAddRouteMessage, tvAddRouteSave, tvAddRouteTitle,
          tvAddWayPoint, tvAdvancedOptions, tvAdvancedRoutes, tvAvoidHighway, tvAvoidTollRoad,
          tvClosureAddWayPoint, tvClosureAlertContent, tvClosureAlertTitle, tvDetailsOfTrip,
          tvDriveModeTips, tvEmptyRecentAlertHint, tvEmptyRecentAlertTitle, tvEmptySearchHistory,
          tvFavTips, tvMapBottomBanner, tvMarkerDetailDate, tvMarkerDetailDescription,
          tvMarkerDetailNext, tvMarkerDetailPause, tvMarkerDetailStop, tvMarkerDetailTitle,
          tvMarkerWebDetailTitle, tvMarkerWebDetailTitleBg, tvProgress, tvRecentAlertContent,
          tvRecentAlertFromDate, tvRecentAlertHeaderTitle, tvRecentAlertTips, tvRecentAlertToDate,
          tvRecentTitle, tvRepeatDivider, tvRepeatFriday, tvRepeatMonday, tvRepeatSaturday,
          tvRepeatSunday, tvRepeatThursday, tvRepeatTitle, tvRepeatTuesday, tvRepeatWednesday,
          tvRoadConditionTips, tvSavedRoutesTitle, tvTipsOk, tvWayPointAdd, tvWayPointClose,
          tvWayPointDescription, weatherRadarPager, weatherRadarPlayer, weatherRadarTab, wvBottomAds,
          wvBottomAdsOnTop, wvMarkerWebDetail, wvMarkerWebDetailBg);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full name
    // of the form package:id/entry, for example ending in id/iv_logo when that lookup failed. It
    // throws Resources.NotFoundException if rootView's resources have no name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name. A caller that binds a tree
    // which may lack views must catch NullPointerException, since this path throws no other type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
