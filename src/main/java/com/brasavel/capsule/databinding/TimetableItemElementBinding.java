/*
 * Binds a timetable row whose root is a SwipeRevealLayout holding a FrameLayout background, a
 * delete ImageButton, seven day TextViews and a text TextView. inflate loads the layout, attaches
 * it if asked, and passes it to bind. bind resolves ten child IDs in order and stops at the first
 * missing one with an exception that names it. swipeLayout is not looked up: it is the root
 * itself, so it and getRoot return the same object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;

public final class TimetableItemElementBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  /**
   * Same instance as rootView; bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView text;

  /**
   * Parameters follow field order; rootView and swipeLayout receive the same view.
   */
  private TimetableItemElementBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageButton btnDelete, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5,
      @NonNull TextView day6, @NonNull TextView day7, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.btnDelete = btnDelete;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.swipeLayout = swipeLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableItemElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableItemElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent afterward, so parent must then be
    // non-null; if false, the caller adds the returned root itself.
    View root = inflater.inflate(R.layout.timetable_item_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableItemElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background lookup runs first, so when several IDs are absent the message names
      // background before any other.
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // day1 through day7 are looked up one at a time; if day4 alone is absent, the first five
      // lookups pass and the exception names day4's resource.
      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      // No lookup here and no change to id: it still holds R.id.day7 until the text lookup resets
      // it, and a root that is not a SwipeRevealLayout throws ClassCastException at this cast.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TimetableItemElementBinding((SwipeRevealLayout) rootView, background, btnDelete,
          day1, day2, day3, day4, day5, day6, day7, swipeLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
