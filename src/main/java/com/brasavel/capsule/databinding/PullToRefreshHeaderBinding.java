/*
 * Gives typed access to the pull_to_refresh_header layout: a LinearLayout root holding an
 * ImageView, two RelativeLayouts, a TextView and a ProgressBar. inflate creates the layout and
 * hands its root to bind, which can also be applied to a root inflated elsewhere. bind resolves
 * the five children by ID in a fixed order; only when all are found does the private constructor
 * store them, and otherwise a NullPointerException names the first missing ID. getRoot returns the
 * root passed to bind.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pullToRefreshHeaderArrow;

  /**
   * One of two RelativeLayout fields; this one is bound from R.id.pull_to_refresh_header_content,
   * the other from R.id.pull_to_refresh_header_text.
   */
  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  @NonNull
  public final TextView pullToRefreshHeaderHintTextview;

  @NonNull
  public final ProgressBar pullToRefreshHeaderProgressbar;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderText;

  private PullToRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pullToRefreshHeaderArrow,
      @NonNull RelativeLayout pullToRefreshHeaderContent,
      @NonNull TextView pullToRefreshHeaderHintTextview,
      @NonNull ProgressBar pullToRefreshHeaderProgressbar,
      @NonNull RelativeLayout pullToRefreshHeaderText) {
    this.rootView = rootView;
    this.pullToRefreshHeaderArrow = pullToRefreshHeaderArrow;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.pullToRefreshHeaderHintTextview = pullToRefreshHeaderHintTextview;
    this.pullToRefreshHeaderProgressbar = pullToRefreshHeaderProgressbar;
    this.pullToRefreshHeaderText = pullToRefreshHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the header root, not the parent; the parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    // Requires a non-null parent here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The five lookups run in the order written; the first null ends the block, so a missing arrow
    // is reported even if later views are missing too.
    missingId: {
      id = R.id.pull_to_refresh_header_arrow;
      ImageView pullToRefreshHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderArrow == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_content;
      RelativeLayout pullToRefreshHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderContent == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_hint_textview;
      TextView pullToRefreshHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_progressbar;
      ProgressBar pullToRefreshHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_text;
      RelativeLayout pullToRefreshHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top-level view is a
      // LinearLayout.
      return new PullToRefreshHeaderBinding((LinearLayout) rootView, pullToRefreshHeaderArrow,
          pullToRefreshHeaderContent, pullToRefreshHeaderHintTextview,
          pullToRefreshHeaderProgressbar, pullToRefreshHeaderText);
    }
    // getResourceName turns the failing ID, such as R.id.pull_to_refresh_header_text, into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
