/*
 * Gives typed access to a picture-preview screen: a ScrollView root containing a MeasureGridView
 * named sharePictureList. bind looks up only that grid, because the other public view,
 * actPreviewPicture, is the root itself.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.MeasureGridView;

public final class ActPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView actPreviewPicture;

  @NonNull
  public final MeasureGridView sharePictureList;

  /**
   * bind passes the same ScrollView instance for rootView and actPreviewPicture, so both fields
   * reach one view.
   */
  private ActPreviewPictureBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView actPreviewPicture, @NonNull MeasureGridView sharePictureList) {
    this.rootView = rootView;
    this.actPreviewPicture = actPreviewPicture;
    this.sharePictureList = sharePictureList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater still uses parent for layout
    // params even though attachToRoot is false.
    View root = inflater.inflate(R.layout.act_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewPictureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error. id needs no value yet because no break can happen
      // before the next assignment.
      ScrollView actPreviewPicture = (ScrollView) rootView;

      id = R.id.share_picture_list;
      MeasureGridView sharePictureList = ViewBindings.findChildViewById(rootView, id);
      if (sharePictureList == null) {
        break missingId;
      }

      return new ActPreviewPictureBinding(actPreviewPicture, actPreviewPicture, sharePictureList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
