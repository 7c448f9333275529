/*
 * Wraps layout activity_msg_history, rooted in a ConstraintLayout, and exposes an ImageView, a
 * TextView and a RecyclerView found inside it. inflate builds and optionally attaches the tree,
 * then calls bind. bind checks all three IDs in order and builds the holder only if each one is
 * present; otherwise it throws a NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActivityMsgHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnToLastMsg;

  @NonNull
  public final TextView chatNameHead;

  @NonNull
  public final RecyclerView msgRecycler;

  private ActivityMsgHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnToLastMsg, @NonNull TextView chatNameHead,
      @NonNull RecyclerView msgRecycler) {
    this.rootView = rootView;
    this.btnToLastMsg = btnToLastMsg;
    this.chatNameHead = chatNameHead;
    this.msgRecycler = msgRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the flag below does it through parent.addView, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgHistoryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each id is stored before its lookup. If chat_name_head is absent, id stays
    // R.id.chat_name_head and msg_recycler is not searched.
    missingId: {
      id = R.id.btn_to_last_msg;
      ImageView btnToLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnToLastMsg == null) {
        break missingId;
      }

      id = R.id.chat_name_head;
      TextView chatNameHead = ViewBindings.findChildViewById(rootView, id);
      if (chatNameHead == null) {
        break missingId;
      }

      id = R.id.msg_recycler;
      RecyclerView msgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (msgRecycler == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is of
      // another class.
      return new ActivityMsgHistoryBinding((ConstraintLayout) rootView, btnToLastMsg, chatNameHead,
          msgRecycler);
    }
    // The error text uses the resource name of the failing id, for example
    // package:id/msg_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
