/*
 * Binds the views of the listitem_discover layout, one image and two text views, to typed fields.
 * inflate builds the layout and passes the root to bind; bind can also be called on a root
 * inflated elsewhere. bind returns a binding only if all three children are found by id, and
 * otherwise throws naming the first one missing.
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

public final class ListitemDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDiscoverImg;

  @NonNull
  public final TextView itemDiscoverTime;

  @NonNull
  public final TextView itemDiscoverTitle;

  /**
   * Private: all instances come from bind, so each field holds a found view.
   */
  private ListitemDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDiscoverImg, @NonNull TextView itemDiscoverTime,
      @NonNull TextView itemDiscoverTitle) {
    this.rootView = rootView;
    this.itemDiscoverImg = itemDiscoverImg;
    this.itemDiscoverTime = itemDiscoverTime;
    this.itemDiscoverTitle = itemDiscoverTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only affects layout parameters. With attachToParent
    // true, addView is called on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.listitem_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If item_discover_title alone is missing, the image and time lookups succeed and id is
    // R.id.item_discover_title at the break.
    missingId: {
      id = R.id.item_discover_img;
      ImageView itemDiscoverImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverImg == null) {
        break missingId;
      }

      id = R.id.item_discover_time;
      TextView itemDiscoverTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverTime == null) {
        break missingId;
      }

      id = R.id.item_discover_title;
      TextView itemDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast.
      return new ListitemDiscoverBinding((LinearLayout) rootView, itemDiscoverImg, itemDiscoverTime,
          itemDiscoverTitle);
    }
    // Only reached after a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
