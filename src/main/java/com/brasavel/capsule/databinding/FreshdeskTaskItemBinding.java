/*
 * Binds the freshdesk_task_item layout to typed fields for seven views, one of which is the root
 * itself. The inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * six children by id in a fixed order and stops at the first absent one, reporting it through a
 * NullPointerException. The binding is built only when every lookup succeeds. Both rootView and
 * element then refer to the same ConstraintLayout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FreshdeskTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested list inside the item, kept as its own RecyclerView separate from any list that holds
   * this row.
   */
  @NonNull
  public final RecyclerView attachRecycler;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView discription;

  /**
   * Same object as rootView, as set in bind. Changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout element;

  @NonNull
  public final TextView name;

  @NonNull
  public final View seporator;

  @NonNull
  public final TextView status;

  private FreshdeskTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachRecycler, @NonNull TextView data, @NonNull TextView discription,
      @NonNull ConstraintLayout element, @NonNull TextView name, @NonNull View seporator,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.attachRecycler = attachRecycler;
    this.data = data;
    this.discription = discription;
    this.element = element;
    this.name = name;
    this.seporator = seporator;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshdeskTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshdeskTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item's own root, with layout params taken
    // from parent when one is given. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.freshdesk_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshdeskTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Child lookups run attach_recycler, data, discription, name, seporator, status. This order
    // decides which id is reported when more than one is missing, e.g. absent name and status
    // reports name.
    missingId: {
      id = R.id.attach_recycler;
      RecyclerView attachRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachRecycler == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.discription;
      TextView discription = ViewBindings.findChildViewById(rootView, id);
      if (discription == null) {
        break missingId;
      }

      // element is taken from the root itself rather than looked up, so it cannot be the missing
      // id. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout element = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seporator;
      View seporator = ViewBindings.findChildViewById(rootView, id);
      if (seporator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new FreshdeskTaskItemBinding((ConstraintLayout) rootView, attachRecycler, data,
          discription, element, name, seporator, status);
    }
    // The failing id becomes its full resource name, e.g. "Missing required view with ID:
    // com.brasavel.capsule:id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
