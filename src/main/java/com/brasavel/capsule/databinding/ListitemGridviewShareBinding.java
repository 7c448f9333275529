/*
 * Binds a share grid cell whose RelativeLayout root contains one required image. The inflate
 * overloads pass the new root to bind. bind casts the root, looks up the single child, and either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemGridviewShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout gridViewRoot;

  @NonNull
  public final ImageView gridViewShare;

  private ListitemGridviewShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gridViewRoot, @NonNull ImageView gridViewShare) {
    this.rootView = rootView;
    this.gridViewRoot = gridViewRoot;
    this.gridViewShare = gridViewShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGridviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params unless attachToParent is true, and true with a null
   * parent makes addView throw.
   */
  @NonNull
  public static ListitemGridviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_gridview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGridviewShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is assigned. A root of the wrong type therefore fails here with
      // ClassCastException, not through the missing-id exit.
      RelativeLayout gridViewRoot = (RelativeLayout) rootView;

      // This is the only lookup, so any missing-view message names gridView_share.
      id = R.id.gridView_share;
      ImageView gridViewShare = ViewBindings.findChildViewById(rootView, id);
      if (gridViewShare == null) {
        break missingId;
      }

      return new ListitemGridviewShareBinding((RelativeLayout) rootView, gridViewRoot, gridViewShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
