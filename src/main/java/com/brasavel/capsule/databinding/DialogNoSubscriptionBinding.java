/*
 * Holds typed references to the views of the dialog_no_subscription layout, so callers use fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind, which finds the six child views in a fixed order and builds the binding through the
 * private constructor. bind can also be called directly on a root that is already inflated.
 * Instances do not change once built. A layout that lacks any of the ids fails at bind time with
 * an exception naming the first missing one.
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

public final class DialogNoSubscriptionBinding implements ViewBinding {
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
  public final TextView msgText;

  private DialogNoSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backToSub, @NonNull TextView btnClose, @NonNull TextView btnOpen,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView3,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.backToSub = backToSub;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.constraintLayout5 = constraintLayout5;
    this.imageView3 = imageView3;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters and attaching is done afterwards with addView. Passing true with a null parent
   * therefore fails at addView.
   */
  @NonNull
  public static DialogNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoSubscriptionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the view that was not
    // found. For example, if back_to_sub and btnClose are present but btnOpen is not, the
    // exception names the btnOpen resource.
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

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogNoSubscriptionBinding((ConstraintLayout) rootView, backToSub, btnClose,
          btnOpen, constraintLayout5, imageView3, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
