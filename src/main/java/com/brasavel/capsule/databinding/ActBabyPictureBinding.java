/*
 * Binds the act_baby_picture layout, a RelativeLayout root with an empty-state image, a button bar
 * holding delete and share icons, and a LoadRecyclerView for the pictures. bind takes the root
 * itself as actBabyPicture, then finds the other five views by id. Both inflate overloads inflate
 * the layout and end in bind, and a missing child ends binding with a NullPointerException naming
 * it.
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

import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.brasavel.capsule.R;

public final class ActBabyPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as actBabyPicture.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view, obtained by cast in bind rather than by an id search.
   */
  @NonNull
  public final RelativeLayout actBabyPicture;

  @NonNull
  public final ImageView babyNoPicture;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  /**
   * Only located here; paging and adapter setup happen elsewhere.
   */
  @NonNull
  public final LoadRecyclerView refreshView;

  private ActBabyPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actBabyPicture, @NonNull ImageView babyNoPicture,
      @NonNull RelativeLayout buttonLayout, @NonNull ImageView ivDelete, @NonNull ImageView ivShare,
      @NonNull LoadRecyclerView refreshView) {
    this.rootView = rootView;
    this.actBabyPicture = actBabyPicture;
    this.babyNoPicture = babyNoPicture;
    this.buttonLayout = buttonLayout;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBabyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBabyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the RelativeLayout root directly.
    View root = inflater.inflate(R.layout.act_baby_picture, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBabyPictureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast instead of searched, so this step cannot break out. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child lookup.
      RelativeLayout actBabyPicture = (RelativeLayout) rootView;

      // From here each missing child breaks out with id naming it; for example, an absent ivShare
      // leaves id at R.id.ivShare.
      id = R.id.baby_no_picture;
      ImageView babyNoPicture = ViewBindings.findChildViewById(rootView, id);
      if (babyNoPicture == null) {
        break missingId;
      }

      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      LoadRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // rootView and actBabyPicture are passed as the same object, so getRoot() and actBabyPicture
      // are interchangeable.
      return new ActBabyPictureBinding((RelativeLayout) rootView, actBabyPicture, babyNoPicture,
          buttonLayout, ivDelete, ivShare, refreshView);
    }
    // Only reached by a break, so id is always set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
