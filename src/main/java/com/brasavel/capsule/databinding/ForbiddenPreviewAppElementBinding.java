/*
 * Binds the forbidden_preview_app_element layout: a LinearLayout root with a TextView
 * block_id_count and an ImageView icon_group. Either inflate overload creates the tree and passes
 * its root to bind. bind resolves both children by ID and throws with the resource name of the
 * first missing one.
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

public final class ForbiddenPreviewAppElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockIdCount;

  @NonNull
  public final ImageView iconGroup;

  /**
   * Private, so only bind builds instances, after both children are found.
   */
  private ForbiddenPreviewAppElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blockIdCount, @NonNull ImageView iconGroup) {
    this.rootView = rootView;
    this.blockIdCount = blockIdCount;
    this.iconGroup = iconGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbiddenPreviewAppElementBinding inflate(@NonNull LayoutInflater inflater) {
    // The root receives no LayoutParams from its XML because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbiddenPreviewAppElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does it only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.forbidden_preview_app_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbiddenPreviewAppElementBinding bind(@NonNull View rootView) {
    int id;
    // block_id_count is checked first. If both views are missing, id still holds block_id_count
    // when the break happens, so that is the ID reported.
    missingId: {
      id = R.id.block_id_count;
      TextView blockIdCount = ViewBindings.findChildViewById(rootView, id);
      if (blockIdCount == null) {
        break missingId;
      }

      id = R.id.icon_group;
      ImageView iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ForbiddenPreviewAppElementBinding((LinearLayout) rootView, blockIdCount,
          iconGroup);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
