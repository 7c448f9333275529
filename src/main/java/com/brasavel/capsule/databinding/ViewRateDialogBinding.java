/*
 * Wraps the view_rate_dialog layout: a ConstraintLayout root with a close ImageView, yes, no and
 * later Buttons, a RatingBar, a TextView and an inner LinearLayout. inflate builds the tree and
 * passes its root to bind, which looks up all seven children by id. Callers get either a holder
 * with every field set or a NullPointerException naming the first absent id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ViewRateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button later;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button no;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView textRateApp;

  @NonNull
  public final Button yes;

  private ViewRateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button later, @NonNull LinearLayout linearLayout, @NonNull Button no,
      @NonNull RatingBar rating, @NonNull TextView textRateApp, @NonNull Button yes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.later = later;
    this.linearLayout = linearLayout;
    this.no = no;
    this.rating = rating;
    this.textRateApp = textRateApp;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attaching afterwards by hand needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a jump target: any null lookup breaks to the throw below, with id
    // left at the failed id.
    missingId: {
      // Seven lookups run in this fixed order, so when several views are missing only the first is
      // reported, btn_close before later and so on.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.later;
      Button later = ViewBindings.findChildViewById(rootView, R.id.later);
      if (later == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, R.id.no);
      if (no == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, R.id.rating);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_rate_app;
      TextView textRateApp = ViewBindings.findChildViewById(rootView, R.id.text_rate_app);
      if (textRateApp == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, R.id.yes);
      if (yes == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the ConstraintLayout cast here throws
      // ClassCastException if the root has another type.
      return new ViewRateDialogBinding((ConstraintLayout) rootView, btnClose, later, linearLayout,
          no, rating, textRateApp, yes);
    }
    // Resolves the numeric id to a readable name; a missing rating, for example, gives a message
    // ending in its package:id/rating name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
