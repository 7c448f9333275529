/*
 * Holds typed references to a small item layout whose root is a ConstraintLayout with a TextView
 * and a plain View under it. inflate builds the layout and passes its root to bind, which looks up
 * both child ids and only then constructs the object; a missing id makes bind throw a
 * NullPointerException naming it.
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

public final class NextmobileProblemHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView name;

  @NonNull
  public final View seporator;

  /**
   * card and rootView receive the same object, since bind passes the root for both.
   */
  private NextmobileProblemHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull TextView name, @NonNull View seporator) {
    this.rootView = rootView;
    this.card = card;
    this.name = name;
    this.seporator = seporator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextmobileProblemHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextmobileProblemHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nextmobile_problem_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextmobileProblemHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as card, with no lookup, so card can never be missing; a root that
      // is not a ConstraintLayout throws ClassCastException here before any child is checked.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seporator;
      // seporator is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      View seporator = ViewBindings.findChildViewById(rootView, id);
      if (seporator == null) {
        break missingId;
      }

      return new NextmobileProblemHeaderItemBinding((ConstraintLayout) rootView, card, name,
          seporator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
