/*
 * Binds the view_caleander layout: a LinearLayout root holding a CalendarView from
 * com.brasavel.widget, a centre TextView, and left and right ImageViews. inflate creates the tree,
 * and bind resolves the four children by id. If a child is absent, bind fails with a
 * NullPointerException that names the first absent id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.CalendarView;

public final class ViewCaleanderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView calendarCenter;

  @NonNull
  public final ImageView calendarLeft;

  @NonNull
  public final ImageView calendarRight;

  @NonNull
  public final LinearLayout layoutCalendar;

  private ViewCaleanderBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull TextView calendarCenter, @NonNull ImageView calendarLeft,
      @NonNull ImageView calendarRight, @NonNull LinearLayout layoutCalendar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarCenter = calendarCenter;
    this.calendarLeft = calendarLeft;
    this.calendarRight = calendarRight;
    this.layoutCalendar = layoutCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaleanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaleanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_caleander, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaleanderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are four lookups in order, and id always holds the id under test so the error path
      // can name it.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, R.id.calendar);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendarCenter;
      TextView calendarCenter = ViewBindings.findChildViewById(rootView, R.id.calendarCenter);
      if (calendarCenter == null) {
        break missingId;
      }

      id = R.id.calendarLeft;
      ImageView calendarLeft = ViewBindings.findChildViewById(rootView, R.id.calendarLeft);
      if (calendarLeft == null) {
        break missingId;
      }

      id = R.id.calendarRight;
      ImageView calendarRight = ViewBindings.findChildViewById(rootView, R.id.calendarRight);
      if (calendarRight == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by a child lookup, so this step has no missing-id
      // check; a root of another type throws ClassCastException here.
      LinearLayout layoutCalendar = (LinearLayout) rootView;

      return new ViewCaleanderBinding((LinearLayout) rootView, calendar, calendarCenter,
          calendarLeft, calendarRight, layoutCalendar);
    }
    // Example: if calendar and calendarCenter resolve but calendarLeft does not, id is
    // R.id.calendarLeft and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
