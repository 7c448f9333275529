/*
 * Binds the frag_promo layout, whose root is itself the WebView, so bind needs no id lookup.
 * getRoot and promoWebView return the same object, and bind only checks for null and casts.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class FragPromoBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView promoWebView;

  private FragPromoBinding(@NonNull WebView rootView, @NonNull WebView promoWebView) {
    this.rootView = rootView;
    this.promoWebView = promoWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPromoBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a WebView; the same reference fills both
    // fields.
    WebView promoWebView = (WebView) rootView;

    return new FragPromoBinding((WebView) rootView, promoWebView);
  }
}
