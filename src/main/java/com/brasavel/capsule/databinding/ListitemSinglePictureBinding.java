/*
 * Binds the listitem_single_picture row layout. inflate creates the LinearLayout tree, and bind
 * finds its one required ImageView, then returns a holder for both or throws if the image is
 * missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemSinglePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singlePicture;

  /**
   * Instances come only through bind, so singlePicture is never null.
   */
  private ListitemSinglePictureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView singlePicture) {
    this.rootView = rootView;
    this.singlePicture = singlePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_single_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSinglePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // There is only one lookup, so any break here means single_picture was absent, and the message
    // names that id.
    missingId: {
      id = R.id.single_picture;
      ImageView singlePicture = ViewBindings.findChildViewById(rootView, id);
      if (singlePicture == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListitemSinglePictureBinding((LinearLayout) rootView, singlePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
