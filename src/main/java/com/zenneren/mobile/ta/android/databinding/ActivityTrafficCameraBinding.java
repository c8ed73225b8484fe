/*
 * Turns the activity_traffic_camera layout into one object whose public fields hold typed
 * references to its views, so no one has to look views up again by id. inflate builds the layout,
 * may add it to a parent, and always passes the root to bind. bind finds each child by resource id
 * in a fixed order, then passes them all to the private constructor, which stores them. If a
 * required child is missing, bind throws a NullPointerException naming that id, so no binding is
 * ever created with only some of its fields set. getRoot returns the RelativeLayout at the top of
 * the layout.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.customviews.ScalableVideoView;

public final class ActivityTrafficCameraBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot(). bind sets it by casting, so the
   * layout's root must be a RelativeLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once, in the private constructor. The constructor is
   * only called from bind after every lookup returned non-null, so no field can be null while the
   * binding exists.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnNextCamera;

  @NonNull
  public final Button btnPreviousCamera;

  @NonNull
  public final Button btnVideoController;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout cameraThumbnailLayout;

  @NonNull
  public final LinearLayout cameraThumbnailLayoutTwo;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentNoImage;

  @NonNull
  public final ConstraintLayout header;

  /**
   * The eight thumbnail image views are separate fields, each bound to its own id, not an array.
   * Code that handles all of them must name each field, and adding a ninth needs a new field,
   * constructor parameter and lookup.
   */
  @NonNull
  public final ImageView ivCamera1;

  @NonNull
  public final ImageView ivCamera2;

  @NonNull
  public final ImageView ivCamera3;

  @NonNull
  public final ImageView ivCamera4;

  @NonNull
  public final ImageView ivCamera5;

  @NonNull
  public final ImageView ivCamera6;

  @NonNull
  public final ImageView ivCamera7;

  @NonNull
  public final ImageView ivCamera8;

  @NonNull
  public final ImageView ivCameraShown;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivVideoController;

  @NonNull
  public final LinearLayout llCameraDetail;

  @NonNull
  public final LinearLayout llDynamicData;

  @NonNull
  public final LinearLayout llRwisData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Holds the same object as rootView. bind assigns it from the root by a cast, not by a child
   * lookup, so changes made through rlCamera apply to the root of the whole layout.
   */
  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlDewPoint;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final RelativeLayout rlRwisLastUpdatedTime;

  @NonNull
  public final RelativeLayout rlRwisMaxWind;

  @NonNull
  public final RelativeLayout rlRwisRelativeHumidity;

  @NonNull
  public final RelativeLayout rlRwisTemperature;

  @NonNull
  public final RelativeLayout rlRwisWindSpeed;

  @NonNull
  public final RelativeLayout rlVideoErrorBg;

  @NonNull
  public final TextView tvCameraLocation;

  @NonNull
  public final TextView tvCameraProvider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDewpoint;

  @NonNull
  public final TextView tvDewpointCaption;

  @NonNull
  public final TextView tvDewpointDivider;

  @NonNull
  public final TextView tvLoadingVideoInfo;

  @NonNull
  public final TextView tvMaxWindDirection;

  @NonNull
  public final TextView tvMaxWindDirectionCaption;

  @NonNull
  public final TextView tvMaxWindDirectionDivider;

  @NonNull
  public final TextView tvRelativelyHumidity;

  @NonNull
  public final TextView tvRelativelyHumidityCaption;

  @NonNull
  public final TextView tvRelativelyHumidityDivider;

  @NonNull
  public final TextView tvRwisLastUpdatedTime;

  @NonNull
  public final TextView tvRwisLastUpdatedTimeCaption;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureCaption;

  @NonNull
  public final TextView tvTemperatureDivider;

  @NonNull
  public final TextView tvVideoNotAvailable;

  @NonNull
  public final TextView tvWindSpeed;

  @NonNull
  public final TextView tvWindSpeedCaption;

  @NonNull
  public final TextView tvWindSpeedDivider;

  /**
   * Typed as the app's own ScalableVideoView, so the layout must declare that class (or a
   * subclass) for this id. Any other view class fails with a ClassCastException in bind, not the
   * missing-view exception.
   */
  @NonNull
  public final ScalableVideoView vvRtsp;

  @NonNull
  public final WebView wvCameraShown;

  /**
   * Private, so instances come only from bind. Most parameters share a type (many TextViews,
   * LinearLayouts and RelativeLayouts), so the compiler cannot catch arguments given in the wrong
   * order; the order here must match the call at the end of bind.
   */
  private ActivityTrafficCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnNextCamera, @NonNull Button btnPreviousCamera,
      @NonNull Button btnVideoController, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout cameraThumbnailLayout, @NonNull LinearLayout cameraThumbnailLayoutTwo,
      @NonNull LinearLayout content, @NonNull TextView contentNoImage,
      @NonNull ConstraintLayout header, @NonNull ImageView ivCamera1, @NonNull ImageView ivCamera2,
      @NonNull ImageView ivCamera3, @NonNull ImageView ivCamera4, @NonNull ImageView ivCamera5,
      @NonNull ImageView ivCamera6, @NonNull ImageView ivCamera7, @NonNull ImageView ivCamera8,
      @NonNull ImageView ivCameraShown, @NonNull ImageView ivFav,
      @NonNull ImageView ivVideoController, @NonNull LinearLayout llCameraDetail,
      @NonNull LinearLayout llDynamicData, @NonNull LinearLayout llRwisData,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlDewPoint,
      @NonNull RelativeLayout rlProgressBar, @NonNull RelativeLayout rlRwisLastUpdatedTime,
      @NonNull RelativeLayout rlRwisMaxWind, @NonNull RelativeLayout rlRwisRelativeHumidity,
      @NonNull RelativeLayout rlRwisTemperature, @NonNull RelativeLayout rlRwisWindSpeed,
      @NonNull RelativeLayout rlVideoErrorBg, @NonNull TextView tvCameraLocation,
      @NonNull TextView tvCameraProvider, @NonNull TextView tvDescription,
      @NonNull TextView tvDewpoint, @NonNull TextView tvDewpointCaption,
      @NonNull TextView tvDewpointDivider, @NonNull TextView tvLoadingVideoInfo,
      @NonNull TextView tvMaxWindDirection, @NonNull TextView tvMaxWindDirectionCaption,
      @NonNull TextView tvMaxWindDirectionDivider, @NonNull TextView tvRelativelyHumidity,
      @NonNull TextView tvRelativelyHumidityCaption, @NonNull TextView tvRelativelyHumidityDivider,
      @NonNull TextView tvRwisLastUpdatedTime, @NonNull TextView tvRwisLastUpdatedTimeCaption,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureCaption,
      @NonNull TextView tvTemperatureDivider, @NonNull TextView tvVideoNotAvailable,
      @NonNull TextView tvWindSpeed, @NonNull TextView tvWindSpeedCaption,
      @NonNull TextView tvWindSpeedDivider, @NonNull ScalableVideoView vvRtsp,
      @NonNull WebView wvCameraShown) {
    // References are stored as given, in declaration order. Each parameter goes to the field with
    // the same name, so a renamed or reordered parameter must be changed here as well.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNextCamera = btnNextCamera;
    this.btnPreviousCamera = btnPreviousCamera;
    this.btnVideoController = btnVideoController;
    this.buttonContainer = buttonContainer;
    this.cameraThumbnailLayout = cameraThumbnailLayout;
    this.cameraThumbnailLayoutTwo = cameraThumbnailLayoutTwo;
    this.content = content;
    this.contentNoImage = contentNoImage;
    this.header = header;
    this.ivCamera1 = ivCamera1;
    this.ivCamera2 = ivCamera2;
    this.ivCamera3 = ivCamera3;
    this.ivCamera4 = ivCamera4;
    this.ivCamera5 = ivCamera5;
    this.ivCamera6 = ivCamera6;
    this.ivCamera7 = ivCamera7;
    this.ivCamera8 = ivCamera8;
    this.ivCameraShown = ivCameraShown;
    this.ivFav = ivFav;
    this.ivVideoController = ivVideoController;
    this.llCameraDetail = llCameraDetail;
    this.llDynamicData = llDynamicData;
    this.llRwisData = llRwisData;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.rlCamera = rlCamera;
    this.rlDewPoint = rlDewPoint;
    this.rlProgressBar = rlProgressBar;
    this.rlRwisLastUpdatedTime = rlRwisLastUpdatedTime;
    this.rlRwisMaxWind = rlRwisMaxWind;
    this.rlRwisRelativeHumidity = rlRwisRelativeHumidity;
    this.rlRwisTemperature = rlRwisTemperature;
    this.rlRwisWindSpeed = rlRwisWindSpeed;
    this.rlVideoErrorBg = rlVideoErrorBg;
    this.tvCameraLocation = tvCameraLocation;
    this.tvCameraProvider = tvCameraProvider;
    this.tvDescription = tvDescription;
    this.tvDewpoint = tvDewpoint;
    this.tvDewpointCaption = tvDewpointCaption;
    this.tvDewpointDivider = tvDewpointDivider;
    this.tvLoadingVideoInfo = tvLoadingVideoInfo;
    this.tvMaxWindDirection = tvMaxWindDirection;
    this.tvMaxWindDirectionCaption = tvMaxWindDirectionCaption;
    this.tvMaxWindDirectionDivider = tvMaxWindDirectionDivider;
    this.tvRelativelyHumidity = tvRelativelyHumidity;
    this.tvRelativelyHumidityCaption = tvRelativelyHumidityCaption;
    this.tvRelativelyHumidityDivider = tvRelativelyHumidityDivider;
    this.tvRwisLastUpdatedTime = tvRwisLastUpdatedTime;
    this.tvRwisLastUpdatedTimeCaption = tvRwisLastUpdatedTimeCaption;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureCaption = tvTemperatureCaption;
    this.tvTemperatureDivider = tvTemperatureDivider;
    this.tvVideoNotAvailable = tvVideoNotAvailable;
    this.tvWindSpeed = tvWindSpeed;
    this.tvWindSpeedCaption = tvWindSpeedCaption;
    this.tvWindSpeedDivider = tvWindSpeedDivider;
    this.vvRtsp = vvRtsp;
    this.wvCameraShown = wvCameraShown;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's real type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. As usual for LayoutInflater with a null root, the layout_* attributes
   * on the root element then produce no LayoutParams until the view is added to some container.
   */
  @NonNull
  public static ActivityTrafficCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams for the root. attachToParent decides whether the root
   * is also added to that parent. attachToParent set to true with a null parent makes the addView
   * call throw a NullPointerException.
   */
  @NonNull
  public static ActivityTrafficCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With attachToRoot true, LayoutInflater returns the
    // parent instead of the layout root, and bind would then search the wrong view tree. Attaching
    // is done separately below instead.
    View root = inflater.inflate(R.layout.activity_traffic_camera, parent, false);
    // The root is added before bind runs. If bind then throws because an id is missing, the view
    // stays attached to the parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so they check missing views and view types the same way
    // bind does.
    return bind(root);
  }

  /**
   * Takes a view that is already inflated, such as one from a fragment or adapter. rootView must
   * be a RelativeLayout and must contain every id looked up below. ViewBindings.findChildViewById
   * searches the root's descendants and skips the root itself. Its result is generic, so a view of
   * the wrong class fails at assignment with a ClassCastException.
   */
  @NonNull
  public static ActivityTrafficCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // A labeled block, not a chain of nested ifs: any break jumps straight to the code after the
    // block that reports the error. The only normal way out of the block is the return at its end.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // This lets the message after the block name the missing view. The lookup order therefore
      // decides which id is reported when several are missing.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next_camera;
      Button btnNextCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnNextCamera == null) {
        break missingId;
      }

      id = R.id.btn_previous_camera;
      Button btnPreviousCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousCamera == null) {
        break missingId;
      }

      id = R.id.btn_video_controller;
      Button btnVideoController = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoController == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cameraThumbnailLayout;
      LinearLayout cameraThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.cameraThumbnailLayoutTwo;
      LinearLayout cameraThumbnailLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (cameraThumbnailLayoutTwo == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_no_image;
      TextView contentNoImage = ViewBindings.findChildViewById(rootView, id);
      if (contentNoImage == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Each of the eight thumbnail image views must be present. For example, if iv_camera_5 is
      // missing, cameras 1 to 4 are found, the fifth lookup breaks out, and id is left as
      // R.id.iv_camera_5.
      id = R.id.iv_camera_1;
      ImageView ivCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera1 == null) {
        break missingId;
      }

      id = R.id.iv_camera_2;
      ImageView ivCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera2 == null) {
        break missingId;
      }

      id = R.id.iv_camera_3;
      ImageView ivCamera3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera3 == null) {
        break missingId;
      }

      id = R.id.iv_camera_4;
      ImageView ivCamera4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera4 == null) {
        break missingId;
      }

      id = R.id.iv_camera_5;
      ImageView ivCamera5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera5 == null) {
        break missingId;
      }

      id = R.id.iv_camera_6;
      ImageView ivCamera6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera6 == null) {
        break missingId;
      }

      id = R.id.iv_camera_7;
      ImageView ivCamera7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera7 == null) {
        break missingId;
      }

      id = R.id.iv_camera_8;
      ImageView ivCamera8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera8 == null) {
        break missingId;
      }

      id = R.id.iv_camera_shown;
      ImageView ivCameraShown = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraShown == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_video_controller;
      ImageView ivVideoController = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoController == null) {
        break missingId;
      }

      id = R.id.ll_camera_detail;
      LinearLayout llCameraDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCameraDetail == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_data;
      LinearLayout llDynamicData = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicData == null) {
        break missingId;
      }

      id = R.id.ll_rwis_data;
      LinearLayout llRwisData = ViewBindings.findChildViewById(rootView, id);
      if (llRwisData == null) {
        break missingId;
      }

      // The two progress bars have separate ids and both are required. Removing either one from
      // the layout makes every bind call fail at that point.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Not looked up and not null-checked, because findChildViewById skips the root and could
      // never return it. The root is used directly, and the cast throws a ClassCastException if
      // the layout's top element is not a RelativeLayout.
      RelativeLayout rlCamera = (RelativeLayout) rootView;

      // The RelativeLayout containers below are required children, unlike rlCamera above, so each
      // one goes through the same check for a missing view.
      id = R.id.rl_dew_point;
      RelativeLayout rlDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlDewPoint == null) {
        break missingId;
      }

      id = R.id.rl_progress_bar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_rwis_last_updated_time;
      RelativeLayout rlRwisLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRwisLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.rl_rwis_max_wind;
      RelativeLayout rlRwisMaxWind = ViewBindings.findChildViewById(rootView, id);
      if (rlRwisMaxWind == null) {
        break missingId;
      }

      id = R.id.rl_rwis_relative_humidity;
      RelativeLayout rlRwisRelativeHumidity = ViewBindings.findChildViewById(rootView, id);
      if (rlRwisRelativeHumidity == null) {
        break missingId;
      }

      id = R.id.rl_rwis_temperature;
      RelativeLayout rlRwisTemperature = ViewBindings.findChildViewById(rootView, id);
      if (rlRwisTemperature == null) {
        break missingId;
      }

      id = R.id.rl_rwis_wind_speed;
      RelativeLayout rlRwisWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlRwisWindSpeed == null) {
        break missingId;
      }

      id = R.id.rl_video_error_bg;
      RelativeLayout rlVideoErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoErrorBg == null) {
        break missingId;
      }

      // The text views are checked in the same style. Only presence and type are checked here;
      // their text and visibility are left as they are in the layout.
      id = R.id.tv_camera_location;
      TextView tvCameraLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraLocation == null) {
        break missingId;
      }

      id = R.id.tv_camera_provider;
      TextView tvCameraProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraProvider == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Dew point, maximum wind direction, relative humidity, temperature and wind speed each have
      // a value, caption and divider view, looked up one after another. A layout that drops any
      // one of them fails to bind.
      id = R.id.tv_dewpoint;
      TextView tvDewpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDewpoint == null) {
        break missingId;
      }

      id = R.id.tv_dewpoint_caption;
      TextView tvDewpointCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDewpointCaption == null) {
        break missingId;
      }

      id = R.id.tv_dewpoint_divider;
      TextView tvDewpointDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDewpointDivider == null) {
        break missingId;
      }

      id = R.id.tv_loading_video_info;
      TextView tvLoadingVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_wind_direction;
      TextView tvMaxWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWindDirection == null) {
        break missingId;
      }

      id = R.id.tv_max_wind_direction_caption;
      TextView tvMaxWindDirectionCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWindDirectionCaption == null) {
        break missingId;
      }

      id = R.id.tv_max_wind_direction_divider;
      TextView tvMaxWindDirectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWindDirectionDivider == null) {
        break missingId;
      }

      id = R.id.tv_relatively_humidity;
      TextView tvRelativelyHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativelyHumidity == null) {
        break missingId;
      }

      id = R.id.tv_relatively_humidity_caption;
      TextView tvRelativelyHumidityCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativelyHumidityCaption == null) {
        break missingId;
      }

      id = R.id.tv_relatively_humidity_divider;
      TextView tvRelativelyHumidityDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativelyHumidityDivider == null) {
        break missingId;
      }

      id = R.id.tv_rwis_last_updated_time;
      TextView tvRwisLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRwisLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tv_rwis_last_updated_time_caption;
      TextView tvRwisLastUpdatedTimeCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvRwisLastUpdatedTimeCaption == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_caption;
      TextView tvTemperatureCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureCaption == null) {
        break missingId;
      }

      id = R.id.tv_temperature_divider;
      TextView tvTemperatureDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureDivider == null) {
        break missingId;
      }

      id = R.id.tv_video_not_available;
      TextView tvVideoNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_caption;
      TextView tvWindSpeedCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedCaption == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_divider;
      TextView tvWindSpeedDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedDivider == null) {
        break missingId;
      }

      // If this id is on a view of another class, the assignment throws a ClassCastException
      // before the null check, so the NullPointerException below is never reached for that case.
      id = R.id.vv_rtsp;
      ScalableVideoView vvRtsp = ViewBindings.findChildViewById(rootView, id);
      if (vvRtsp == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id before it was found with the
      // right type.
      id = R.id.wv_camera_shown;
      WebView wvCameraShown = ViewBindings.findChildViewById(rootView, id);
      if (wvCameraShown == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and is passed as rlCamera too, so both
      // fields hold one object. The arguments must follow the constructor's parameter order
      // exactly.
      return new ActivityTrafficCameraBinding((RelativeLayout) rootView, btnBack, btnNextCamera,
          btnPreviousCamera, btnVideoController, buttonContainer, cameraThumbnailLayout,
          cameraThumbnailLayoutTwo, content, contentNoImage, header, ivCamera1, ivCamera2,
          ivCamera3, ivCamera4, ivCamera5, ivCamera6, ivCamera7, ivCamera8, ivCameraShown, ivFav,
          ivVideoController, llCameraDetail, llDynamicData, llRwisData, progressBar, progressBar2,
          rlCamera, rlDewPoint, rlProgressBar, rlRwisLastUpdatedTime, rlRwisMaxWind,
          rlRwisRelativeHumidity, rlRwisTemperature, rlRwisWindSpeed, rlVideoErrorBg,
          tvCameraLocation, tvCameraProvider, tvDescription, tvDewpoint, tvDewpointCaption,
          tvDewpointDivider, tvLoadingVideoInfo, tvMaxWindDirection, tvMaxWindDirectionCaption,
          tvMaxWindDirectionDivider, tvRelativelyHumidity, tvRelativelyHumidityCaption,
          tvRelativelyHumidityDivider, tvRwisLastUpdatedTime, tvRwisLastUpdatedTimeCaption,
          tvTemperature, tvTemperatureCaption, tvTemperatureDivider, tvVideoNotAvailable, tvWindSpeed,
          tvWindSpeedCaption, tvWindSpeedDivider, vvRtsp, wvCameraShown);
    }
    // This runs only after a break. id still holds the failed lookup's id, and getResourceName
    // turns it into a "package:id/entry" string, for example ending in ":id/tv_wind_speed" when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the search stops at the first break. A
    // layout missing several ids has to be fixed one id at a time unless all of them are checked
    // by hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
