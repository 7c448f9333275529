/*
 * Binds the griditem_relation layout, a LinearLayout holding a CircleImageView and a
 * CheckedTextView. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the icon and then the text by id. It returns a binding only when both resolve, and
 * otherwise throws naming the first missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class GriditemRelationBinding implements ViewBinding {
  /**
   * Cell root. bind casts it to LinearLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  /**
   * A CheckedTextView, so it carries a checked state alongside its text.
   */
  @NonNull
  public final CheckedTextView tvRelation;

  private GriditemRelationBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull CheckedTextView tvRelation) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.griditem_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemRelationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Order is iv_icon, then tv_relation. If both are missing, only iv_icon is named.
    missingId: {
      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      // The lookup is generic, so a plain TextView under this id causes ClassCastException here
      // rather than reaching the missing-id path.
      CheckedTextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      return new GriditemRelationBinding((LinearLayout) rootView, ivIcon, tvRelation);
    }
    // E.g. "Missing required view with ID: com.brasavel.capsule:id/tv_relation" when the text view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
