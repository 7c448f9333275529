/*
 * Holds typed references to the views of the act_add_nextmobile_manual layout, whose root is a
 * ConstraintLayout. The fields cover a hint text, an input field, a button, a FrameLayout and
 * three images. inflate builds the layout and hands the root to bind. bind finds each view by id
 * in a fixed order and passes the results to the private constructor. The first id that cannot be
 * found stops binding with a NullPointerException that names it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAddNextmobileManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AddNextHint;

  @NonNull
  public final EditText AddNextInput;

  @NonNull
  public final Button addNextButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBackToScan;

  @NonNull
  public final ImageView imgHelpNextmobileActivity;

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private ActAddNextmobileManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView AddNextHint, @NonNull EditText AddNextInput, @NonNull Button addNextButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ImageView imgBackToScan, @NonNull ImageView imgHelpNextmobileActivity) {
    this.rootView = rootView;
    this.AddNextHint = AddNextHint;
    this.AddNextInput = AddNextInput;
    this.addNextButton = addNextButton;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.imgBackToScan = imgBackToScan;
    this.imgHelpNextmobileActivity = imgHelpNextmobileActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNextmobileManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNextmobileManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false, so the call returns this layout's root
    // rather than the parent. Attaching is done afterwards with addView only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.act_add_nextmobile_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddNextmobileManualBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids AddNext_Hint and AddNext_Input are also bound by ActAddNextBinding. R.id values
      // are shared across layouts, and the lookup only searches this root's descendants, so each
      // binding finds the view in its own tree.
      id = R.id.AddNext_Hint;
      TextView AddNextHint = ViewBindings.findChildViewById(rootView, id);
      if (AddNextHint == null) {
        break missingId;
      }

      id = R.id.AddNext_Input;
      EditText AddNextInput = ViewBindings.findChildViewById(rootView, id);
      if (AddNextInput == null) {
        break missingId;
      }

      // The id entry is addNext_Button, with a lowercase first letter, and it differs from
      // AddNext_NextBtn used in ActAddNextBinding.
      id = R.id.addNext_Button;
      Button addNextButton = ViewBindings.findChildViewById(rootView, id);
      if (addNextButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBackToScan;
      ImageView imgBackToScan = ViewBindings.findChildViewById(rootView, id);
      if (imgBackToScan == null) {
        break missingId;
      }

      id = R.id.imgHelpNextmobileActivity;
      ImageView imgHelpNextmobileActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpNextmobileActivity == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. Several parameters share the ImageView
      // type, so swapping two of them would still compile and would bind the wrong views.
      return new ActAddNextmobileManualBinding((ConstraintLayout) rootView, AddNextHint,
          AddNextInput, addNextButton, frameLayout, imageView, imgBackToScan,
          imgHelpNextmobileActivity);
    }
    // Reached only by a break, so id names the first view that was not found. For example, if
    // frameLayout is missing, the message names frameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
