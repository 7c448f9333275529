/*
 * Binds the act_timetable layout, a ConstraintLayout holding a TextView and a RecyclerView, to
 * typed fields. inflate parses the layout and bind resolves both children, throwing a
 * NullPointerException with the resource name if either is missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResetTimetable;

  @NonNull
  public final RecyclerView timetableRecycler;

  private ActTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResetTimetable, @NonNull RecyclerView timetableRecycler) {
    this.rootView = rootView;
    this.btnResetTimetable = btnResetTimetable;
    this.timetableRecycler = timetableRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand returns the layout root itself. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.act_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTimetableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is set before each search, so after a break it names the child whose lookup returned
    // null.
    missingId: {
      id = R.id.btn_reset_timetable;
      TextView btnResetTimetable = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTimetable == null) {
        break missingId;
      }

      id = R.id.timetable_recycler;
      RecyclerView timetableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timetableRecycler == null) {
        break missingId;
      }

      // The root is cast only once both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActTimetableBinding((ConstraintLayout) rootView, btnResetTimetable,
          timetableRecycler);
    }
    // For a missing RecyclerView, the message ends with id/timetable_recycler rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
