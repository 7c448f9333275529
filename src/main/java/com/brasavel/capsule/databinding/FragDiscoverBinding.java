/*
 * Binds the frag_discover layout, a LinearLayout root with one required WebView child. Both
 * inflate overloads end in bind. bind fails with a NullPointerException naming
 * frag_discover_webview when that child is absent.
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

public final class FragDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView fragDiscoverWebview;

  /**
   * Only bind calls this, after the WebView lookup has succeeded.
   */
  private FragDiscoverBinding(@NonNull LinearLayout rootView, @NonNull WebView fragDiscoverWebview) {
    this.rootView = rootView;
    this.fragDiscoverWebview = fragDiscoverWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand below only when asked; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frag_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.frag_discover_webview;
      WebView fragDiscoverWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragDiscoverWebview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragDiscoverBinding((LinearLayout) rootView, fragDiscoverWebview);
    }
    // Reached only after the break, with id still set to frag_discover_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
