/*
 * Binds a picture grid cell: a RelativeLayout root with two image children. Inflation feeds bind,
 * which requires both children and otherwise throws a NullPointerException naming the first
 * missing id. The root is exposed twice, through getRoot and through gridViewRoot, which refer to
 * the same object.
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

public final class ListitemGridviewPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridViewChoose;

  @NonNull
  public final ImageView gridViewPicture;

  /**
   * The same object that getRoot returns; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout gridViewRoot;

  private ListitemGridviewPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridViewChoose, @NonNull ImageView gridViewPicture,
      @NonNull RelativeLayout gridViewRoot) {
    this.rootView = rootView;
    this.gridViewChoose = gridViewChoose;
    this.gridViewPicture = gridViewPicture;
    this.gridViewRoot = gridViewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGridviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws. With false, the view is left
   * detached for the caller to add.
   */
  @NonNull
  public static ListitemGridviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_gridview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGridviewPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // gridView_choose is checked first, so when both images are missing the error names
      // gridView_choose.
      id = R.id.gridView_choose;
      ImageView gridViewChoose = ViewBindings.findChildViewById(rootView, id);
      if (gridViewChoose == null) {
        break missingId;
      }

      id = R.id.gridView_picture;
      ImageView gridViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPicture == null) {
        break missingId;
      }

      // The root itself serves as gridViewRoot, so no lookup or null check is needed and id is
      // left unchanged.
      RelativeLayout gridViewRoot = (RelativeLayout) rootView;

      // Both root arguments come from the same cast, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ListitemGridviewPictureBinding((RelativeLayout) rootView, gridViewChoose,
          gridViewPicture, gridViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
