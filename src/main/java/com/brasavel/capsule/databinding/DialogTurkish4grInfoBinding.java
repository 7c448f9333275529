/*
 * Binds the dialog_turkish_4gr_info layout, exposing a close TextView, an inner ConstraintLayout,
 * an ImageView and one more TextView beneath a ConstraintLayout root. inflate creates the tree,
 * and bind resolves the four ids in order. bind returns a complete binding or throws on the first
 * absent id. btnClose, constraintLayout5 and imageView3 use the same R.id constants as the
 * no-subscription dialog binding, so both layouts' views are looked up under the same ids.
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

public final class DialogTurkish4grInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView9;

  /**
   * Only bind reaches this constructor, and only after all four lookups have returned non-null
   * views.
   */
  private DialogTurkish4grInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ImageView imageView3, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static DialogTurkish4grInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static DialogTurkish4grInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_turkish_4gr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurkish4grInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // If the first three views are found but textView9 is not, id holds R.id.textView9 when the
    // block breaks, so the message names textView9.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups.
      return new DialogTurkish4grInfoBinding((ConstraintLayout) rootView, btnClose,
          constraintLayout5, imageView3, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
