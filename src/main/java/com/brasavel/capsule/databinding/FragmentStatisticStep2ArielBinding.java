/*
 * Binds the fragment_statistic_step2_ariel layout into typed view references. Either inflate
 * overload builds the tree with the inflater's attach flag off, attaches it to parent by hand if
 * requested, and passes the root to bind. bind checks six child ids in a fixed order, content
 * among them as an ordinary child, and builds the binding only when every one is found. Otherwise
 * it throws an exception naming the first id that failed.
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

public final class FragmentStatisticStep2ArielBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to ConstraintLayout to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Looked up by id under the root, so it is a child view and may be missing, unlike rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NestedScrollView myview;

  /**
   * Private, so only bind creates instances, and only with views it has null-checked.
   */
  private FragmentStatisticStep2ArielBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHelp, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout content, @NonNull TextView headerText, @NonNull ImageView imgBack,
      @NonNull NestedScrollView myview) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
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
  public static FragmentStatisticStep2ArielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticStep2ArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is the layout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistic_step2_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in the order below is the one reported; the cast of rootView happens only
   * in the return, after every lookup has passed.
   */
  @NonNull
  public static FragmentStatisticStep2ArielBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw.
    missingId: {
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // content is checked like any other child because the root is not used for it here.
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

      // Throws ClassCastException at this point if rootView is not a ConstraintLayout.
      return new FragmentStatisticStep2ArielBinding((ConstraintLayout) rootView, btnHelp,
          constraintLayout4, content, headerText, imgBack, myview);
    }
    // id still holds the failed lookup; if imgBack is absent, the message names the imgBack id
    // although the ids before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
