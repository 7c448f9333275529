/*
 * Inflates act_show_single_picture and binds its views by ID. The root RelativeLayout is exposed
 * both through getRoot and as the public field actShowSinglePicture. inflate builds the tree and
 * passes it to bind, which casts the root first and then looks up four child IDs in order. The
 * binding is made only when all four exist, and the first missing one is reported by resource name
 * in a NullPointerException.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActShowSinglePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind fills it from the root view rather than by a lookup, so it never
   * triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout actShowSinglePicture;

  @NonNull
  public final ImageView singlePicture;

  @NonNull
  public final TextView singlePictureContent;

  @NonNull
  public final ImageView singlePictureFavor;

  @NonNull
  public final TextView singlePictureTitle;

  /**
   * bind passes the same reference for rootView and actShowSinglePicture.
   */
  private ActShowSinglePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actShowSinglePicture, @NonNull ImageView singlePicture,
      @NonNull TextView singlePictureContent, @NonNull ImageView singlePictureFavor,
      @NonNull TextView singlePictureTitle) {
    this.rootView = rootView;
    this.actShowSinglePicture = actShowSinglePicture;
    this.singlePicture = singlePicture;
    this.singlePictureContent = singlePictureContent;
    this.singlePictureFavor = singlePictureFavor;
    this.singlePictureTitle = singlePictureTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShowSinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShowSinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_show_single_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShowSinglePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing ID can be reported. The other bindings here cast the
      // root last.
      RelativeLayout actShowSinglePicture = (RelativeLayout) rootView;

      // findChildViewById searches only below the root, so the root's own view is taken from the
      // cast above rather than looked up.
      id = R.id.single_picture;
      ImageView singlePicture = ViewBindings.findChildViewById(rootView, id);
      if (singlePicture == null) {
        break missingId;
      }

      id = R.id.single_picture_content;
      TextView singlePictureContent = ViewBindings.findChildViewById(rootView, id);
      if (singlePictureContent == null) {
        break missingId;
      }

      id = R.id.single_picture_favor;
      ImageView singlePictureFavor = ViewBindings.findChildViewById(rootView, id);
      if (singlePictureFavor == null) {
        break missingId;
      }

      id = R.id.single_picture_title;
      TextView singlePictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (singlePictureTitle == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object and cannot fail once that one passed.
      return new ActShowSinglePictureBinding((RelativeLayout) rootView, actShowSinglePicture,
          singlePicture, singlePictureContent, singlePictureFavor, singlePictureTitle);
    }
    // Only the four child IDs can reach this line, e.g. R.id.single_picture_favor when that
    // ImageView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
