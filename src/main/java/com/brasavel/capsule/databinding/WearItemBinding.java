/*
 * Binds the wear_item layout: a LinearLayout root whose children include a ConstraintLayout, an
 * ImageView, a TextView, a plain View and another LinearLayout. inflate builds the tree for bind,
 * which resolves each child by id and builds a holder with final fields. If a child is absent,
 * bind throws a NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class WearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chooseBorder;

  @NonNull
  public final ImageView imageWear;

  @NonNull
  public final TextView tvWearName;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View unselectedItem;

  /**
   * Resolved by a lookup among rootView's children, so it is a distinct view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout wearItem;

  private WearItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chooseBorder, @NonNull ImageView imageWear,
      @NonNull TextView tvWearName, @NonNull View unselectedItem, @NonNull LinearLayout wearItem) {
    this.rootView = rootView;
    this.chooseBorder = chooseBorder;
    this.imageWear = imageWear;
    this.tvWearName = tvWearName;
    this.unselectedItem = unselectedItem;
    this.wearItem = wearItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.wear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is refreshed before each of the five lookups so the error path names whichever one
      // returned null first.
      id = R.id.chooseBorder;
      ConstraintLayout chooseBorder = ViewBindings.findChildViewById(rootView, R.id.chooseBorder);
      if (chooseBorder == null) {
        break missingId;
      }

      id = R.id.imageWear;
      ImageView imageWear = ViewBindings.findChildViewById(rootView, R.id.imageWear);
      if (imageWear == null) {
        break missingId;
      }

      id = R.id.tvWearName;
      TextView tvWearName = ViewBindings.findChildViewById(rootView, R.id.tvWearName);
      if (tvWearName == null) {
        break missingId;
      }

      id = R.id.unselectedItem;
      View unselectedItem = ViewBindings.findChildViewById(rootView, R.id.unselectedItem);
      if (unselectedItem == null) {
        break missingId;
      }

      id = R.id.wearItem;
      LinearLayout wearItem = ViewBindings.findChildViewById(rootView, R.id.wearItem);
      if (wearItem == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new WearItemBinding((LinearLayout) rootView, chooseBorder, imageWear, tvWearName,
          unselectedItem, wearItem);
    }
    // For example, a missing tvWearName leaves id at R.id.tvWearName, and that id's resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
