/*
 * Binds the item_ariel_operation layout: a ConstraintLayout root with three TextViews, an
 * ImageView and an inner ConstraintLayout named item. The two inflate overloads and a direct bind
 * call all end in bind. bind finds each view by ID in a fixed order and either returns a complete
 * binding or throws naming the first view it could not find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemArielOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  /**
   * A nested ConstraintLayout distinct from rootView. The lookup only searches below the root, so
   * the root cannot stand in for it.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView name;

  private ItemArielOperationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView date, @NonNull ImageView image, @NonNull ConstraintLayout item,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
    this.image = image;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArielOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArielOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params. The addView below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ariel_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArielOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs such as count, date, item and name are also looked up by other bindings in this
      // package. Because the search is limited to this rootView's subtree, the same ID in another
      // layout does not interfere.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown here, after every lookup has already passed.
      return new ItemArielOperationBinding((ConstraintLayout) rootView, count, date, image, item,
          name);
    }
    // For example, if image and name are both absent, the break at image stops the search, so only
    // the image ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
