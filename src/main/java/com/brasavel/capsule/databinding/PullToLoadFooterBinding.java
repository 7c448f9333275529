/*
 * Gives typed access to the pull_to_load_footer layout: a LinearLayout root holding a content
 * LinearLayout, a hint TextView and a ProgressBar. inflate builds the layout and hands the root to
 * bind, or bind is used directly on a root created elsewhere. bind looks up the three children by
 * ID in order and constructs the object only when all are found, otherwise it throws a
 * NullPointerException carrying the missing ID's resource name.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class PullToLoadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pullToLoadFooterContent;

  @NonNull
  public final TextView pullToLoadFooterHintTextview;

  @NonNull
  public final ProgressBar pullToLoadFooterProgressbar;

  private PullToLoadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pullToLoadFooterContent,
      @NonNull TextView pullToLoadFooterHintTextview,
      @NonNull ProgressBar pullToLoadFooterProgressbar) {
    this.rootView = rootView;
    this.pullToLoadFooterContent = pullToLoadFooterContent;
    this.pullToLoadFooterHintTextview = pullToLoadFooterHintTextview;
    this.pullToLoadFooterProgressbar = pullToLoadFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the footer root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the footer root itself; a given parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
    // addView runs on parent without a null check, so a true attachToParent requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToLoadFooterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pull_to_load_footer_content;
      LinearLayout pullToLoadFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterContent == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_hint_textview;
      TextView pullToLoadFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_progressbar;
      ProgressBar pullToLoadFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterProgressbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the footer's top-level view is a
      // LinearLayout.
      return new PullToLoadFooterBinding((LinearLayout) rootView, pullToLoadFooterContent,
          pullToLoadFooterHintTextview, pullToLoadFooterProgressbar);
    }
    // id names the first child not found, for example R.id.pull_to_load_footer_hint_textview when
    // the content layout was found but the hint text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
