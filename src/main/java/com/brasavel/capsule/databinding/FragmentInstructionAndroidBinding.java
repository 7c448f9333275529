/*
 * Gives typed access to the views of the fragment_instruction_android layout: a ConstraintLayout
 * root holding a WebView. inflate creates the tree and delegates to bind. bind needs only one
 * lookup, because content is the root itself. If the web_view id is absent, bind throws
 * NullPointerException naming it.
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

public final class FragmentInstructionAndroidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final WebView webView;

  private FragmentInstructionAndroidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull WebView webView) {
    this.rootView = rootView;
    this.content = content;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_instruction_android, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionAndroidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the root cast to ConstraintLayout, with no lookup. Any other root type throws
      // ClassCastException before the WebView is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // web_view is the only lookup, so a break always leaves id equal to R.id.web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and content are passed as the same object.
      return new FragmentInstructionAndroidBinding((ConstraintLayout) rootView, content, webView);
    }
    // When the WebView is missing, this line builds the error from the web_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
