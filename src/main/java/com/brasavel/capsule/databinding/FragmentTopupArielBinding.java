/*
 * Wraps a layout holding a single WebView under a ConstraintLayout root. The inflate overloads
 * build the tree and pass its root to bind, which looks the WebView up by id and constructs the
 * holder only if it is found.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentTopupArielBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one required view; bind throws rather than leave it null.
   */
  @NonNull
  public final WebView webview;

  private FragmentTopupArielBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopupArielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, if asked for, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_topup_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupArielBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentTopupArielBinding((ConstraintLayout) rootView, webview);
    }
    // Reached only when the lookup failed; id still holds R.id.webview, so the message ends with
    // package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
