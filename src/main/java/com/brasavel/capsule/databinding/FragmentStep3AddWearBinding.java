/*
 * Binds the fragment_step3_add_wear layout: inflate builds the tree without letting the inflater
 * attach it, optionally adds it to parent, and passes the root to bind. bind looks up a continue
 * Button, a LinearLayout and a title TextView by id, uses the root itself as content, and throws
 * naming the first id it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentStep3AddWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueToStep4;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final TextView tvTitleStep3;

  /**
   * Private, so only bind creates instances, and only after all three lookups have succeeded.
   */
  private FragmentStep3AddWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueToStep4, @NonNull ConstraintLayout content,
      @NonNull LinearLayout layoutStep3, @NonNull TextView tvTitleStep3) {
    this.rootView = rootView;
    this.btnContinueToStep4 = btnContinueToStep4;
    this.content = content;
    this.layoutStep3 = layoutStep3;
    this.tvTitleStep3 = tvTitleStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3AddWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3AddWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step3_add_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, as it is cast once for content and once for the root
   * field.
   */
  @NonNull
  public static FragmentStep3AddWearBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block and falls through to the throw.
    missingId: {
      id = R.id.btnContinueToStep4;
      Button btnContinueToStep4 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToStep4 == null) {
        break missingId;
      }

      // The root doubles as content, so it needs no lookup; a root of another type throws
      // ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layoutStep3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.tvTitleStep3;
      TextView tvTitleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStep3 == null) {
        break missingId;
      }

      // Reached only when btnContinueToStep4, layoutStep3 and tvTitleStep3 are all present.
      return new FragmentStep3AddWearBinding((ConstraintLayout) rootView, btnContinueToStep4,
          content, layoutStep3, tvTitleStep3);
    }
    // id holds the failed lookup; for example, if layoutStep3 is absent, the message names the
    // layoutStep3 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
