/*
 * Binds an event-list layout with a ConstraintLayout root and exposes a close button, a card, a
 * recycler view, an image, an event-count text view and a title. The inflate overloads create the
 * tree and hand it to bind. bind resolves six children in a fixed order and throws on the first
 * one missing. The root is not a public field and is reached only through getRoot.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ActivityEventListBinding implements ViewBinding {
  /**
   * Held only for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final ImageView imgEvents;

  @NonNull
  public final TextView tvEventsCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so that instances exist only after bind has found every child.
   */
  private ActivityEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull CardView eventCard,
      @NonNull RecyclerView eventRecycler, @NonNull ImageView imgEvents,
      @NonNull TextView tvEventsCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.eventCard = eventCard;
    this.eventRecycler = eventRecycler;
    this.imgEvents = imgEvents;
    this.tvEventsCount = tvEventsCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no container layout parameters.
   */
  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root. That root is then
   * added to parent only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If event_card and tv_title are both absent, the
      // message names event_card.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.event_card;
      CardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.event_recycler;
      RecyclerView eventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.img_events;
      ImageView imgEvents = ViewBindings.findChildViewById(rootView, id);
      if (imgEvents == null) {
        break missingId;
      }

      id = R.id.tv_events_count;
      TextView tvEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed, so a root of the
      // wrong type fails here with a ClassCastException.
      return new ActivityEventListBinding((ConstraintLayout) rootView, btnClose, eventCard,
          eventRecycler, imgEvents, tvEventsCount, tvTitle);
    }
    // getResourceName converts the numeric id into the package:type/name form used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
