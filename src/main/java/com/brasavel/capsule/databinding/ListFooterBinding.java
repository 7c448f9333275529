/*
 * Binds the list_footer layout to typed fields: the root LinearLayout, one TextView and one
 * ProgressBar. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * and either returns a binding or throws, naming the first id it could not find.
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

public final class ListFooterBinding implements ViewBinding {
  /**
   * This is the same object as footerLayout, because bind passes the root view for both.
   */
  private final LinearLayout rootView;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final ProgressBar pullToLoadFooterProgressbar;

  private ListFooterBinding(LinearLayout rootView, LinearLayout footerLayout,
      TextView footerText, ProgressBar pullToLoadFooterProgressbar) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.pullToLoadFooterProgressbar = pullToLoadFooterProgressbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException before the missing-view check is reached.
    LinearLayout footerLayout = (LinearLayout) rootView;

    int id;
    // id always holds the lookup in progress. When a lookup returns null, the break leaves the
    // block with id still set, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_progressbar;
      ProgressBar pullToLoadFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadFooterProgressbar == null) {
        break missingId;
      }

      return new ListFooterBinding((LinearLayout) rootView, footerLayout, footerText,
          pullToLoadFooterProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
