/*
 * Binds the item_borning_token layout, a ConstraintLayout root with three TextViews: count, date
 * and name. The inflate overloads and direct calls to bind all go through bind. bind checks the
 * three children in that order and builds the binding only when all are present, so each field is
 * non-null.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemBorningTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  /**
   * Private, so callers get instances only from bind or inflate, never with unchecked views.
   */
  private ItemBorningTokenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull TextView date, @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorningTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBorningTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent, when present, only sets up layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_borning_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorningTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemBorningTokenBinding((ConstraintLayout) rootView, count, date, name);
    }
    // If date and name are both absent, the lookup stops at date, so the message names date only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
