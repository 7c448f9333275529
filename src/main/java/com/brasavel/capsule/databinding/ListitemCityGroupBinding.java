/*
 * Binds the views of the listitem_city_group layout to typed fields: an image, two text views and
 * the layout's own root. inflate builds the layout and passes its root to bind, which looks up
 * each child by id and returns a binding only if every one is found. Unlike the other fields,
 * llContent is not looked up; it is the root itself, so it can never be the cause of a failure.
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

public final class ListitemCityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSize;

  /**
   * Private: bind is the only path to an instance, so all fields are already verified.
   */
  private ListitemCityGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpen,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the parent only shapes layout parameters, and when
    // attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.listitem_city_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCityGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tv_content is missing, iv_open has already been found and id holds R.id.tv_content at the
    // break.
    missingId: {
      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      // llContent and the root are the same object, so this cast and the one in the return
      // statement succeed or fail together.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ListitemCityGroupBinding((LinearLayout) rootView, ivOpen, llContent, tvContent,
          tvSize);
    }
    // Only reached by a break; the resource name identifies which looked-up view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
