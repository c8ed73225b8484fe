/*
 * Binds the dialog_my511_route_detail layout, a ScrollView root with twenty-six required
 * descendants: seven ImageViews, five LinearLayouts, one ListView, three RelativeLayouts and ten
 * TextViews. inflate builds the tree and passes its root to bind, which searches for each
 * descendant by id in the order the fields are declared and stops at the first one missing. Only
 * when all are found does bind call the private constructor, so every public field of an instance
 * refers to a real view. The root is kept private and reached through getRoot.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class DialogMy511RouteDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the layout root to it; getRoot returns this value.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The seven ImageView fields are descendants of the root, never the root itself. Each is found
   * through the id spelled like the field in lower case with underscores, e.g.
   * ivMy511RouteDetailClose from iv_my511_route_detail_close.
   */
  @NonNull
  public final ImageView ivMy511RouteDetailClose;

  @NonNull
  public final ImageView ivMy511RouteDetailDestination;

  @NonNull
  public final ImageView ivMy511RouteDetailOrin;

  @NonNull
  public final ImageView ivMy511RouteDetailTime;

  @NonNull
  public final ImageView ivRouteAddsOnAddAction;

  @NonNull
  public final ImageView ivRouteAddsOnAddAlert;

  @NonNull
  public final ImageView ivRouteAddsOnEmptyIcon;

  @NonNull
  public final LinearLayout llMy511RouteDetailContent;

  @NonNull
  public final LinearLayout llMy511RouteDetailPopup;

  /**
   * llRouteAddsOnAdd and llRoutesAddsOn differ by a single letter, Route versus Routes, but come
   * from separate ids, ll_route_adds_on_add and ll_routes_adds_on. A rename must keep each one
   * paired with its own id.
   */
  @NonNull
  public final LinearLayout llRouteAddsOnAdd;

  @NonNull
  public final LinearLayout llRouteAddsOnEmpty;

  @NonNull
  public final LinearLayout llRoutesAddsOn;

  /**
   * The binding only stores this ListView; nothing in this class gives it an adapter or items.
   */
  @NonNull
  public final ListView lvRouteAddsOnAlerts;

  /**
   * Three RelativeLayouts, each a descendant found by id. The root itself is a ScrollView, so none
   * of them aliases rootView.
   */
  @NonNull
  public final RelativeLayout rlMy511RouteDetailDestination;

  @NonNull
  public final RelativeLayout rlMy511RouteDetailOrin;

  @NonNull
  public final RelativeLayout rlMy511RouteDetailTime;

  /**
   * Ten TextViews follow. Like the other fields they are final and set once, so replacing a view
   * in the tree after binding leaves the field pointing at the old one.
   */
  @NonNull
  public final TextView tvMy511RouteDetailDestination;

  @NonNull
  public final TextView tvMy511RouteDetailDestinationAddress;

  @NonNull
  public final TextView tvMy511RouteDetailName;

  @NonNull
  public final TextView tvMy511RouteDetailOrin;

  @NonNull
  public final TextView tvMy511RouteDetailOrinAddress;

  @NonNull
  public final TextView tvMy511RouteDetailTime;

  @NonNull
  public final TextView tvMy511RouteDetailTimeContent;

  @NonNull
  public final TextView tvRouteAddsOn;

  @NonNull
  public final TextView tvRouteAddsOnAddText;

  @NonNull
  public final TextView tvRouteAddsOnEmptyText;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so arguments placed
   * in the wrong order would still compile yet bind views to the wrong fields. The order here must
   * match the call in bind.
   */
  private DialogMy511RouteDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivMy511RouteDetailClose, @NonNull ImageView ivMy511RouteDetailDestination,
      @NonNull ImageView ivMy511RouteDetailOrin, @NonNull ImageView ivMy511RouteDetailTime,
      @NonNull ImageView ivRouteAddsOnAddAction, @NonNull ImageView ivRouteAddsOnAddAlert,
      @NonNull ImageView ivRouteAddsOnEmptyIcon, @NonNull LinearLayout llMy511RouteDetailContent,
      @NonNull LinearLayout llMy511RouteDetailPopup, @NonNull LinearLayout llRouteAddsOnAdd,
      @NonNull LinearLayout llRouteAddsOnEmpty, @NonNull LinearLayout llRoutesAddsOn,
      @NonNull ListView lvRouteAddsOnAlerts,
      @NonNull RelativeLayout rlMy511RouteDetailDestination,
      @NonNull RelativeLayout rlMy511RouteDetailOrin, @NonNull RelativeLayout rlMy511RouteDetailTime,
      @NonNull TextView tvMy511RouteDetailDestination,
      @NonNull TextView tvMy511RouteDetailDestinationAddress,
      @NonNull TextView tvMy511RouteDetailName, @NonNull TextView tvMy511RouteDetailOrin,
      @NonNull TextView tvMy511RouteDetailOrinAddress, @NonNull TextView tvMy511RouteDetailTime,
      @NonNull TextView tvMy511RouteDetailTimeContent, @NonNull TextView tvRouteAddsOn,
      @NonNull TextView tvRouteAddsOnAddText, @NonNull TextView tvRouteAddsOnEmptyText) {
    // Plain assignments. The constructor does no null checks of its own and relies on bind having
    // rejected absent views.
    this.rootView = rootView;
    this.ivMy511RouteDetailClose = ivMy511RouteDetailClose;
    this.ivMy511RouteDetailDestination = ivMy511RouteDetailDestination;
    this.ivMy511RouteDetailOrin = ivMy511RouteDetailOrin;
    this.ivMy511RouteDetailTime = ivMy511RouteDetailTime;
    this.ivRouteAddsOnAddAction = ivRouteAddsOnAddAction;
    this.ivRouteAddsOnAddAlert = ivRouteAddsOnAddAlert;
    this.ivRouteAddsOnEmptyIcon = ivRouteAddsOnEmptyIcon;
    this.llMy511RouteDetailContent = llMy511RouteDetailContent;
    this.llMy511RouteDetailPopup = llMy511RouteDetailPopup;
    this.llRouteAddsOnAdd = llRouteAddsOnAdd;
    this.llRouteAddsOnEmpty = llRouteAddsOnEmpty;
    this.llRoutesAddsOn = llRoutesAddsOn;
    this.lvRouteAddsOnAlerts = lvRouteAddsOnAlerts;
    this.rlMy511RouteDetailDestination = rlMy511RouteDetailDestination;
    this.rlMy511RouteDetailOrin = rlMy511RouteDetailOrin;
    this.rlMy511RouteDetailTime = rlMy511RouteDetailTime;
    this.tvMy511RouteDetailDestination = tvMy511RouteDetailDestination;
    this.tvMy511RouteDetailDestinationAddress = tvMy511RouteDetailDestinationAddress;
    this.tvMy511RouteDetailName = tvMy511RouteDetailName;
    this.tvMy511RouteDetailOrin = tvMy511RouteDetailOrin;
    this.tvMy511RouteDetailOrinAddress = tvMy511RouteDetailOrinAddress;
    this.tvMy511RouteDetailTime = tvMy511RouteDetailTime;
    this.tvMy511RouteDetailTimeContent = tvMy511RouteDetailTimeContent;
    this.tvRouteAddsOn = tvRouteAddsOn;
    this.tvRouteAddsOnAddText = tvRouteAddsOnAddText;
    this.tvRouteAddsOnEmptyText = tvRouteAddsOnEmptyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same object bind received, returned with its ScrollView type so no cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogMy511RouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMy511RouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from the layout's attributes without adding it. Attachment, if asked for, happens on
    // the next line.
    View root = inflater.inflate(R.layout.dialog_my511_route_detail, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a ScrollView inflated by other means, as long as its tree holds all
   * twenty-six ids.
   */
  @NonNull
  public static DialogMy511RouteDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets any failed lookup leave with break, skipping the return. id keeps the
    // value set just before that lookup.
    missingId: {
      // Lookups run from top to bottom, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.iv_my511_route_detail_close;
      ImageView ivMy511RouteDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMy511RouteDetailClose == null) {
        break missingId;
      }

      id = R.id.iv_my511_route_detail_destination;
      ImageView ivMy511RouteDetailDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivMy511RouteDetailDestination == null) {
        break missingId;
      }

      id = R.id.iv_my511_route_detail_orin;
      ImageView ivMy511RouteDetailOrin = ViewBindings.findChildViewById(rootView, id);
      if (ivMy511RouteDetailOrin == null) {
        break missingId;
      }

      id = R.id.iv_my511_route_detail_time;
      ImageView ivMy511RouteDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (ivMy511RouteDetailTime == null) {
        break missingId;
      }

      id = R.id.iv_route_adds_on_add_action;
      ImageView ivRouteAddsOnAddAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteAddsOnAddAction == null) {
        break missingId;
      }

      id = R.id.iv_route_adds_on_add_alert;
      ImageView ivRouteAddsOnAddAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteAddsOnAddAlert == null) {
        break missingId;
      }

      id = R.id.iv_route_adds_on_empty_icon;
      ImageView ivRouteAddsOnEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteAddsOnEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ll_my511_route_detail_content;
      LinearLayout llMy511RouteDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (llMy511RouteDetailContent == null) {
        break missingId;
      }

      id = R.id.ll_my511_route_detail_popup;
      LinearLayout llMy511RouteDetailPopup = ViewBindings.findChildViewById(rootView, id);
      if (llMy511RouteDetailPopup == null) {
        break missingId;
      }

      id = R.id.ll_route_adds_on_add;
      LinearLayout llRouteAddsOnAdd = ViewBindings.findChildViewById(rootView, id);
      if (llRouteAddsOnAdd == null) {
        break missingId;
      }

      id = R.id.ll_route_adds_on_empty;
      LinearLayout llRouteAddsOnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llRouteAddsOnEmpty == null) {
        break missingId;
      }

      id = R.id.ll_routes_adds_on;
      LinearLayout llRoutesAddsOn = ViewBindings.findChildViewById(rootView, id);
      if (llRoutesAddsOn == null) {
        break missingId;
      }

      // The result is assigned to a ListView variable. An id that exists but belongs to a view of
      // another type fails with ClassCastException instead of the missing-view error.
      id = R.id.lv_route_adds_on_alerts;
      ListView lvRouteAddsOnAlerts = ViewBindings.findChildViewById(rootView, id);
      if (lvRouteAddsOnAlerts == null) {
        break missingId;
      }

      id = R.id.rl_my511_route_detail_destination;
      RelativeLayout rlMy511RouteDetailDestination = ViewBindings.findChildViewById(rootView, id);
      if (rlMy511RouteDetailDestination == null) {
        break missingId;
      }

      id = R.id.rl_my511_route_detail_orin;
      RelativeLayout rlMy511RouteDetailOrin = ViewBindings.findChildViewById(rootView, id);
      if (rlMy511RouteDetailOrin == null) {
        break missingId;
      }

      id = R.id.rl_my511_route_detail_time;
      RelativeLayout rlMy511RouteDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (rlMy511RouteDetailTime == null) {
        break missingId;
      }

      // The TextView lookups come last, so a layout missing both an image and a text view reports
      // the image.
      id = R.id.tv_my511_route_detail_destination;
      TextView tvMy511RouteDetailDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailDestination == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_destination_address;
      TextView tvMy511RouteDetailDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_name;
      TextView tvMy511RouteDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailName == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_orin;
      TextView tvMy511RouteDetailOrin = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailOrin == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_orin_address;
      TextView tvMy511RouteDetailOrinAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailOrinAddress == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_time;
      TextView tvMy511RouteDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_my511_route_detail_time_content;
      TextView tvMy511RouteDetailTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMy511RouteDetailTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_route_adds_on;
      TextView tvRouteAddsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteAddsOn == null) {
        break missingId;
      }

      id = R.id.tv_route_adds_on_add_text;
      TextView tvRouteAddsOnAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteAddsOnAddText == null) {
        break missingId;
      }

      id = R.id.tv_route_adds_on_empty_text;
      TextView tvRouteAddsOnEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteAddsOnEmptyText == null) {
        break missingId;
      }

      // Runs only after all twenty-six lookups returned non-null. A root that is not a ScrollView
      // throws ClassCastException at this cast.
      return new DialogMy511RouteDetailBinding((ScrollView) rootView, ivMy511RouteDetailClose,
          ivMy511RouteDetailDestination, ivMy511RouteDetailOrin, ivMy511RouteDetailTime,
          ivRouteAddsOnAddAction, ivRouteAddsOnAddAlert, ivRouteAddsOnEmptyIcon,
          llMy511RouteDetailContent, llMy511RouteDetailPopup, llRouteAddsOnAdd, llRouteAddsOnEmpty,
          llRoutesAddsOn, lvRouteAddsOnAlerts, rlMy511RouteDetailDestination, rlMy511RouteDetailOrin,
          rlMy511RouteDetailTime, tvMy511RouteDetailDestination, tvMy511RouteDetailDestinationAddress,
          tvMy511RouteDetailName, tvMy511RouteDetailOrin, tvMy511RouteDetailOrinAddress,
          tvMy511RouteDetailTime, tvMy511RouteDetailTimeContent, tvRouteAddsOn, tvRouteAddsOnAddText,
          tvRouteAddsOnEmptyText);
    }
    // Turns the numeric id into its full resource name. For example, a missing tv_route_adds_on
    // gives <package>:id/tv_route_adds_on, and the message becomes Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, which stops the caller before any
    // half-filled binding can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
