/*
 * Binds the item_ariel_member layout, whose root is a ConstraintLayout. It exposes two ImageViews,
 * two TextViews and an inner ConstraintLayout named item. Callers inflate through either overload
 * or call bind on an existing root. Either way, bind resolves all five views by ID and throws if
 * one is absent, so no field is ever null.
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

public final class ItemArielMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView id;

  /**
   * This is a descendant ConstraintLayout, separate from rootView. The lookup searches only inside
   * the root's children and so never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView name;

  private ItemArielMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView avatar, @NonNull TextView id, @NonNull ConstraintLayout item,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.id = id;
    this.item = item;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArielMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArielMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching is done manually below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ariel_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArielMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The public field is called id, but the name id is already taken by the int holding the
      // current resource ID. The found TextView therefore goes into a local named id_ and is
      // passed to the constructor under that name.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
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

      // The cast requires a ConstraintLayout root. All five children were confirmed non-null
      // before this line runs.
      return new ItemArielMemberBinding((ConstraintLayout) rootView, arrow, avatar, id_, item,
          name);
    }
    // The reported ID is the first missing one in lookup order: arrow, avatar, id, item, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
