/*
 * Binds the fragment_statistic_ariel layout into typed view references. inflate builds the tree
 * without letting the inflater attach it, adds it to parent itself if asked, and hands the root to
 * bind. bind checks seven ids in order, including content, which here is looked up like any other
 * child rather than taken from the root. It returns a binding only when all seven are found, and
 * otherwise throws naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentStatisticArielBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; filled by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Found by its own id under the root, so unlike rootView it can be missing and is null-checked
   * in bind.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NestedScrollView myview;

  private FragmentStatisticArielBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHelp, @NonNull TextView btnNext,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout content,
      @NonNull TextView headerText, @NonNull ImageView imgBack, @NonNull NestedScrollView myview) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnNext = btnNext;
    this.constraintLayout4 = constraintLayout4;
    this.content = content;
    this.headerText = headerText;
    this.imgBack = imgBack;
    this.myview = myview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticArielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_statistic_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout only in the return statement, so a root of another type
   * throws ClassCastException only after all seven lookups have succeeded.
   */
  @NonNull
  public static FragmentStatisticArielBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw; only a full run reaches the
    // return.
    missingId: {
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // content gets the same lookup and null check as the other children, because it is not the
      // root here.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.myview;
      NestedScrollView myview = ViewBindings.findChildViewById(rootView, id);
      if (myview == null) {
        break missingId;
      }

      // Reached only when btn_help through myview are all non-null.
      return new FragmentStatisticArielBinding((ConstraintLayout) rootView, btnHelp, btnNext,
          constraintLayout4, content, headerText, imgBack, myview);
    }
    // id holds the failed lookup; for example, if header_text is absent while the four ids before
    // it were found, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
