/*
 * Binds the drag_sub_view layout: a RelativeLayout root holding two LinearLayouts,
 * add_your_view_here and change_bg, and four ImageViews spotB, spotL, spotR and spotT. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up the six children in
 * order and throws with the ID of the first one it cannot find. Callers then reach each view
 * through the public final fields and the root through getRoot.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DragSubViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addYourViewHere;

  @NonNull
  public final LinearLayout changeBg;

  @NonNull
  public final ImageView spotB;

  @NonNull
  public final ImageView spotL;

  @NonNull
  public final ImageView spotR;

  @NonNull
  public final ImageView spotT;

  /**
   * Only bind calls this, so all six child references have been checked as non-null.
   */
  private DragSubViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addYourViewHere, @NonNull LinearLayout changeBg,
      @NonNull ImageView spotB, @NonNull ImageView spotL, @NonNull ImageView spotR,
      @NonNull ImageView spotT) {
    this.rootView = rootView;
    this.addYourViewHere = addYourViewHere;
    this.changeBg = changeBg;
    this.spotB = spotB;
    this.spotL = spotL;
    this.spotR = spotR;
    this.spotT = spotT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView runs only when attachToParent is true, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.drag_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragSubViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the break leaves it on the missing view. With
    // add_your_view_here, change_bg and spotB present but spotL absent, the error names spotL and
    // spotR and spotT are not searched.
    missingId: {
      id = R.id.add_your_view_here;
      LinearLayout addYourViewHere = ViewBindings.findChildViewById(rootView, id);
      if (addYourViewHere == null) {
        break missingId;
      }

      id = R.id.change_bg;
      LinearLayout changeBg = ViewBindings.findChildViewById(rootView, id);
      if (changeBg == null) {
        break missingId;
      }

      id = R.id.spotB;
      ImageView spotB = ViewBindings.findChildViewById(rootView, id);
      if (spotB == null) {
        break missingId;
      }

      id = R.id.spotL;
      ImageView spotL = ViewBindings.findChildViewById(rootView, id);
      if (spotL == null) {
        break missingId;
      }

      id = R.id.spotR;
      ImageView spotR = ViewBindings.findChildViewById(rootView, id);
      if (spotR == null) {
        break missingId;
      }

      id = R.id.spotT;
      ImageView spotT = ViewBindings.findChildViewById(rootView, id);
      if (spotT == null) {
        break missingId;
      }

      // All six lookups have passed. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new DragSubViewBinding((RelativeLayout) rootView, addYourViewHere, changeBg, spotB,
          spotL, spotR, spotT);
    }
    // Reports the missing view by resource name instead of its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
