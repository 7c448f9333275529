/*
 * Wraps the nextmobile_webview layout, exposing its LinearLayout root and the one WebView found
 * under R.id.NextMobile_webView. inflate builds the layout and defers to bind, which returns an
 * instance only when that WebView is present and otherwise throws a NullPointerException naming
 * the missing ID.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class NextmobileWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView NextMobileWebView;

  private NextmobileWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView NextMobileWebView) {
    this.rootView = rootView;
    this.NextMobileWebView = NextMobileWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextmobileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextmobileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent;
    // attaching is then done by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nextmobile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextmobileWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.NextMobile_webView;
      WebView NextMobileWebView = ViewBindings.findChildViewById(rootView, id);
      if (NextMobileWebView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top-level view is a
      // LinearLayout.
      return new NextmobileWebviewBinding((LinearLayout) rootView, NextMobileWebView);
    }
    // With a single lookup, id here is always R.id.NextMobile_webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
