/*
 * Gives typed access to six views of the dialog_need_update_sw layout, two of them nested
 * ConstraintLayouts. inflate builds the tree from the resource and hands its root to bind. bind
 * looks each view up by id in a fixed order and throws naming the first one absent; otherwise the
 * private constructor stores all six with the ConstraintLayout root that getRoot returns. Fields
 * are final and checked non-null, so a binding never holds a missing view.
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

public final class DialogNeedUpdateSwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backToSub and constraintLayout5 are looked up among the root's children, not the root itself,
   * even though all three share the ConstraintLayout type.
   */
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

  private DialogNeedUpdateSwBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogNeedUpdateSwBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedUpdateSwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_need_update_sw, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedUpdateSwBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_to_sub;
      ConstraintLayout backToSub = ViewBindings.findChildViewById(rootView, id);
      if (backToSub == null) {
        break missingId;
      }

      // R.id.btnClose is the same app-wide id that DialogGetCountryBinding looks up; which view it
      // finds depends only on the tree passed to bind.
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

      // Reached once all six lookups succeed; the cast makes a root that is not a ConstraintLayout
      // throw a ClassCastException.
      return new DialogNeedUpdateSwBinding((ConstraintLayout) rootView, backToSub, btnClose,
          btnOpen, constraintLayout5, imageView3, textView9);
    }
    // For example, with textView9 missing but the other five present, id holds R.id.textView9 and
    // the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
