/*
 * Binds the freshdesk_conversations_item layout to typed view fields. Either inflate overload
 * builds the layout and hands its root to bind, or a caller passes an existing root straight to
 * bind. bind looks up the four child views by id in a fixed order and builds the binding only when
 * all of them are found. If any is absent it throws, naming the first id it could not find. Each
 * instance keeps its views in final fields, so they refer to one inflated hierarchy for the life
 * of the object.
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

public final class FreshdeskConversationsItemBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView discription;

  @NonNull
  public final View view;

  private FreshdeskConversationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachmentRecycler, @NonNull TextView data,
      @NonNull TextView discription, @NonNull View view) {
    this.rootView = rootView;
    this.attachmentRecycler = attachmentRecycler;
    this.data = data;
    this.discription = discription;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshdeskConversationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshdeskConversationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the call
    // still returns the layout's own root, which is what bind needs. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.freshdesk_conversations_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshdeskConversationsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // A break skips the return, so control falls through to the error path with id still holding
    // the view that was not found. If both data and view are absent, the search stops at data and
    // only that id is reported.
    missingId: {
      id = R.id.attachment_recycler;
      RecyclerView attachmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecycler == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FreshdeskConversationsItemBinding((ConstraintLayout) rootView, attachmentRecycler,
          data, discription, view);
    }
    // getResourceName returns the package:type/entry form. For a missing R.id.view the message
    // reads "Missing required view with ID: com.brasavel.capsule:id/view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
