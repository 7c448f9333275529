/*
 * Binds the three views of the listitem_city_child layout, an image and two text views, to typed
 * fields. inflate creates the layout and passes its root to bind, which finds each view by id and
 * returns a binding only when all three are present. A missing view makes bind throw with that
 * view's resource name.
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

public final class ListitemCityChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvChildcontent;

  @NonNull
  public final TextView tvSize;

  /**
   * Private: instances exist only through bind, so each field refers to a view that was found.
   */
  private ListitemCityChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownload,
      @NonNull TextView tvChildcontent, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.tvChildcontent = tvChildcontent;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCityChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only supplies layout parameters. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_city_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCityChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go iv_download, tv_childcontent, tv_size; if only tv_size is missing, id is
    // R.id.tv_size when the block is left.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_childcontent;
      TextView tvChildcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChildcontent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ListitemCityChildBinding((LinearLayout) rootView, ivDownload, tvChildcontent,
          tvSize);
    }
    // Reached only after a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
