/*
 * Binds the act_sport layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind, which finds each required child by id and passes them all
 * to the private constructor. The root must be a ScrollView, and it is stored twice, as rootView
 * and as contentFrame, so both fields name the same view. The instance holds only final
 * references, and once bind returns every field is non-null.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.CircularProgressBar;

public final class ActSportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView contentFrame;

  @NonNull
  public final RelativeLayout rlAnimal;

  @NonNull
  public final CircularProgressBar stepProgress;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvTargetSteps;

  @NonNull
  public final TextView tvTodaySteps;

  @NonNull
  public final TextView tvUnitDistance;

  /**
   * Reached only from bind, after every lookup has succeeded, so no argument here is null.
   */
  private ActSportBinding(@NonNull ScrollView rootView, @NonNull ScrollView contentFrame,
      @NonNull RelativeLayout rlAnimal, @NonNull CircularProgressBar stepProgress,
      @NonNull TextView tvCalendar, @NonNull TextView tvCalorie, @NonNull TextView tvDistance,
      @NonNull TextView tvLastDay, @NonNull TextView tvNextDay, @NonNull TextView tvStepCount,
      @NonNull TextView tvTargetSteps, @NonNull TextView tvTodaySteps,
      @NonNull TextView tvUnitDistance) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.rlAnimal = rlAnimal;
    this.stepProgress = stepProgress;
    this.tvCalendar = tvCalendar;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvLastDay = tvLastDay;
    this.tvNextDay = tvNextDay;
    this.tvStepCount = tvStepCount;
    this.tvTargetSteps = tvTargetSteps;
    this.tvTodaySteps = tvTodaySteps;
    this.tvUnitDistance = tvUnitDistance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and it comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Passing false
    // returns the layout root rather than the parent, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.act_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, and id still
    // holds the resource that was being searched for.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException instead of the missing-view error.
      ScrollView contentFrame = (ScrollView) rootView;

      id = R.id.rl_animal;
      RelativeLayout rlAnimal = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimal == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      CircularProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvLastDay;
      TextView tvLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tvNextDay;
      TextView tvNextDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDay == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvTargetSteps;
      TextView tvTargetSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSteps == null) {
        break missingId;
      }

      id = R.id.tvTodaySteps;
      TextView tvTodaySteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySteps == null) {
        break missingId;
      }

      id = R.id.tvUnitDistance;
      TextView tvUnitDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitDistance == null) {
        break missingId;
      }

      return new ActSportBinding((ScrollView) rootView, contentFrame, rlAnimal, stepProgress,
          tvCalendar, tvCalorie, tvDistance, tvLastDay, tvNextDay, tvStepCount, tvTargetSteps,
          tvTodaySteps, tvUnitDistance);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvCalorie is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
