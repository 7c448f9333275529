/*
 * Binds a second item layout, whose root is a ConstraintLayout containing a TextView and a View,
 * to an object with one field per view. inflate creates the tree and hands the root to bind; bind
 * checks name and then seporator, and constructs the binding only when both exist, otherwise it
 * throws a NullPointerException with the missing id's resource name.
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

public final class NextmobileProblemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView name;

  @NonNull
  public final View seporator;

  private NextmobileProblemItemBinding(@NonNull ConstraintLayout rootView,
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
  public static NextmobileProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextmobileProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root, which bind needs, rather than
    // the parent; attaching, when requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.nextmobile_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextmobileProblemItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for card: it is the root cast to ConstraintLayout, so it is the same object
      // getRoot returns, and the cast fails first if the root is of another class.
      ConstraintLayout card = (ConstraintLayout) rootView;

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

      return new NextmobileProblemItemBinding((ConstraintLayout) rootView, card, name, seporator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
