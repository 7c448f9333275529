/*
 * Binds the item_sms layout: a LinearLayout root holding a content TextView and a time TextView.
 * inflate creates the tree and hands its root to bind, which finds both text views and throws
 * NullPointerException naming the first one that is missing; otherwise it returns a binding whose
 * fields are final.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSmsContent;

  @NonNull
  public final TextView tvSmsTime;

  private ItemSmsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSmsContent,
      @NonNull TextView tvSmsTime) {
    this.rootView = rootView;
    this.tvSmsContent = tvSmsContent;
    this.tvSmsTime = tvSmsTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; it is added to parent below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Content is checked before time, so when both are missing the exception names tv_sms_content.
    missingId: {
      id = R.id.tv_sms_content;
      TextView tvSmsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsContent == null) {
        break missingId;
      }

      id = R.id.tv_sms_time;
      TextView tvSmsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemSmsBinding((LinearLayout) rootView, tvSmsContent, tvSmsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
