/*
 * Wraps the dialog_cant_open_history layout with typed references to its ConstraintLayout root and
 * six child views, so callers don't look them up by id. A caller gets an instance from inflate,
 * which builds the view tree and passes it to bind, or calls bind on a tree it already has. bind
 * is the only caller of the private constructor. Every field is assigned once there, so a binding
 * stays tied to the one tree it was built from.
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

public final class DialogCantOpenHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backToSub;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView9;

  private DialogCantOpenHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backToSub, @NonNull TextView btnClose, @NonNull TextView btnOpen,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView3,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.backToSub = backToSub;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.constraintLayout5 = constraintLayout5;
    this.imageView3 = imageView3;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCantOpenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCantOpenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params, and attaching
    // happens separately below, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_cant_open_history, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCantOpenHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so only the first absent id is reported; with btnClose and
    // textView9 both missing, the message names btnClose.
    missingId: {
      id = R.id.back_to_sub;
      ConstraintLayout backToSub = ViewBindings.findChildViewById(rootView, id);
      if (backToSub == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws a ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DialogCantOpenHistoryBinding((ConstraintLayout) rootView, backToSub, btnClose,
          btnOpen, constraintLayout5, imageView3, textView9);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
