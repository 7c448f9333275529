/*
 * Wraps layout activity_block_content, rooted in a LinearLayout, and holds ten of its child views,
 * including a BarChart, in final public fields. inflate builds the view tree, adds it to a parent
 * when asked, and hands it to bind. bind looks up each required child by ID in a fixed order and
 * builds the holder only when all ten are found. A missing child ends binding with a
 * NullPointerException naming that ID, so callers get either a complete binding or none.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActivityBlockContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ConstraintLayout btnSchedules;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView functionsSecontext;

  @NonNull
  public final TextView functionsTextView10;

  @NonNull
  public final CircleImageView ivHolderAvatar;

  @NonNull
  public final ScrollView myview;

  @NonNull
  public final CardView schedules;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final BarChart useAppGraph;

  /**
   * Takes views that bind has already found; only bind calls it, so every field is non-null once
   * built.
   */
  private ActivityBlockContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ConstraintLayout btnSchedules, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView functionsSecontext, @NonNull TextView functionsTextView10,
      @NonNull CircleImageView ivHolderAvatar, @NonNull ScrollView myview,
      @NonNull CardView schedules, @NonNull TextView textView8, @NonNull BarChart useAppGraph) {
    this.rootView = rootView;
    this.back = back;
    this.btnSchedules = btnSchedules;
    this.constraintLayout = constraintLayout;
    this.functionsSecontext = functionsSecontext;
    this.functionsTextView10 = functionsTextView10;
    this.ivHolderAvatar = ivHolderAvatar;
    this.myview = myview;
    this.schedules = schedules;
    this.textView8 = textView8;
    this.useAppGraph = useAppGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps parent's layout parameters for the root
    // while leaving attachment to the flag. With attachToParent true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_block_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockContentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first missing view.
    // For example, if back is found but btn_schedules is not, the block exits with id equal to
    // R.id.btn_schedules and the later lookups never run.
    missingId: {
      id = R.id.back;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of taking the break.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_schedules;
      ConstraintLayout btnSchedules = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedules == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.functions_secontext;
      ImageView functionsSecontext = ViewBindings.findChildViewById(rootView, id);
      if (functionsSecontext == null) {
        break missingId;
      }

      id = R.id.functions_textView10;
      TextView functionsTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView10 == null) {
        break missingId;
      }

      id = R.id.ivHolderAvatar;
      CircleImageView ivHolderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderAvatar == null) {
        break missingId;
      }

      id = R.id.myview;
      ScrollView myview = ViewBindings.findChildViewById(rootView, id);
      if (myview == null) {
        break missingId;
      }

      id = R.id.schedules;
      CardView schedules = ViewBindings.findChildViewById(rootView, id);
      if (schedules == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.use_app_graph;
      BarChart useAppGraph = ViewBindings.findChildViewById(rootView, id);
      if (useAppGraph == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other class fails here with
      // ClassCastException even after all lookups have succeeded.
      return new ActivityBlockContentBinding((LinearLayout) rootView, back, btnSchedules,
          constraintLayout, functionsSecontext, functionsTextView10, ivHolderAvatar, myview,
          schedules, textView8, useAppGraph);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in a form like package:id/btn_schedules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
