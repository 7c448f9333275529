/*
 * Binds the griditem_set_frag_menu layout to fields for an image, a CenterTextView, a second
 * image, a count text and the root layout itself. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the four children by id in a fixed order, stopping at the
 * first absent one with a NullPointerException that names it. itemRoot is not looked up but taken
 * from the root, so rootView and itemRoot are the same object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.textview.CenterTextView;

public final class GriditemSetFragMenuBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. It must be a ConstraintLayout, because bind casts to that type
   * twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final CenterTextView gridItem;

  /**
   * The same instance as rootView, so it offers a second route to the root rather than a separate
   * container.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView newSmsImg;

  @NonNull
  public final TextView tvSmsCount;

  private GriditemSetFragMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gridImg, @NonNull CenterTextView gridItem,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView newSmsImg, @NonNull TextView tvSmsCount) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.gridItem = gridItem;
    this.itemRoot = itemRoot;
    this.newSmsImg = newSmsImg;
    this.tvSmsCount = tvSmsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemSetFragMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemSetFragMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. With attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.griditem_set_frag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemSetFragMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Child lookups run grid_img, grid_item, new_sms_img, tv_sms_count. A break leaves id on the
    // failed one, e.g. an absent new_sms_img with tv_sms_count also absent reports only
    // new_sms_img.
    missingId: {
      id = R.id.grid_img;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.grid_item;
      CenterTextView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so itemRoot can never be the missing id. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.new_sms_img;
      ImageView newSmsImg = ViewBindings.findChildViewById(rootView, id);
      if (newSmsImg == null) {
        break missingId;
      }

      id = R.id.tv_sms_count;
      TextView tvSmsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCount == null) {
        break missingId;
      }

      return new GriditemSetFragMenuBinding((ConstraintLayout) rootView, gridImg, gridItem, itemRoot,
          newSmsImg, tvSmsCount);
    }
    // The message uses the full resource name, e.g. "Missing required view with ID:
    // com.brasavel.capsule:id/tv_sms_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
