/*
 * Holds typed references to the two CircleImageView children of the holder_capsule_item layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, and bind can also wrap a view
 * inflated elsewhere. bind looks up each child by ID and builds the object only after every lookup
 * succeeds.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class HolderCapsuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView capsuleItemHead;

  @NonNull
  public final CircleImageView capsuleItemHead1;

  private HolderCapsuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView capsuleItemHead, @NonNull CircleImageView capsuleItemHead1) {
    this.rootView = rootView;
    this.capsuleItemHead = capsuleItemHead;
    this.capsuleItemHead1 = capsuleItemHead1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCapsuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCapsuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.holder_capsule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCapsuleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.capsule_item_head;
      CircleImageView capsuleItemHead = ViewBindings.findChildViewById(rootView, id);
      if (capsuleItemHead == null) {
        break missingId;
      }

      id = R.id.capsule_item_head1;
      CircleImageView capsuleItemHead1 = ViewBindings.findChildViewById(rootView, id);
      if (capsuleItemHead1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A different root type throws
      // ClassCastException here instead of the missing-view error.
      return new HolderCapsuleItemBinding((LinearLayout) rootView, capsuleItemHead,
          capsuleItemHead1);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Checks run
    // in order, so if both heads are absent only capsule_item_head is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
