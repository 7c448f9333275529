/*
 * Binds the velvidor_message layout: a ConstraintLayout root containing a message container, a
 * background ConstraintLayout and text views for the message text, time and username. inflate
 * builds the tree and passes it to bind, which looks up the children in order, takes
 * rootViewMessage from the root itself, and throws NullPointerException naming the first child it
 * cannot find. The binding is built only when all five looked-up children exist, and its fields
 * never change afterwards.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Binds velvidor_message. rootViewMessage is the root ConstraintLayout itself, so it and getRoot()
 * are the same instance.
 */
public final class VelvidorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerForMessage;

  @NonNull
  public final ConstraintLayout messageBackground;

  @NonNull
  public final ConstraintLayout rootViewMessage;

  @NonNull
  public final TextView textOfMessage;

  @NonNull
  public final TextView timePoint;

  @NonNull
  public final TextView username;

  /**
   * rootView and rootViewMessage receive the same object from bind; the other five arguments are
   * children of it.
   */
  private VelvidorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerForMessage,
      @NonNull ConstraintLayout messageBackground,
      @NonNull ConstraintLayout rootViewMessage, @NonNull TextView textOfMessage,
      @NonNull TextView timePoint, @NonNull TextView username) {
    this.rootView = rootView;
    this.containerForMessage = containerForMessage;
    this.messageBackground = messageBackground;
    this.rootViewMessage = rootViewMessage;
    this.textOfMessage = textOfMessage;
    this.timePoint = timePoint;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelvidorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelvidorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; adding the root to parent happens below when requested,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.velvidor_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelvidorMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup writes id first, so the error path names the child that was absent; e.g. if
    // container_for_message and messageBackground resolve but textOfMessage does not, the message
    // names textOfMessage.
    missingId: {
      id = R.id.container_for_message;
      LinearLayout containerForMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerForMessage == null) {
        break missingId;
      }

      id = R.id.messageBackground;
      ConstraintLayout messageBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageBackground == null) {
        break missingId;
      }

      // Taken by cast between two lookups because the root's own ID is not found by a child
      // search; it cannot trigger the break, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootViewMessage = (ConstraintLayout) rootView;

      id = R.id.textOfMessage;
      TextView textOfMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOfMessage == null) {
        break missingId;
      }

      id = R.id.timePoint;
      TextView timePoint = ViewBindings.findChildViewById(rootView, id);
      if (timePoint == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The two ConstraintLayout parameters after rootView are easy to swap by mistake:
      // messageBackground is a child, rootViewMessage is the root.
      return new VelvidorMessageBinding((ConstraintLayout) rootView, containerForMessage,
          messageBackground, rootViewMessage, textOfMessage, timePoint, username);
    }
    // getResourceName gives the package:type/entry form, e.g. com.brasavel.capsule:id/username,
    // for the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
