/*
 * Binds the act_discover layout, whose root is a LinearLayout, to four ImageViews, a nested
 * LinearLayout, a ProgressBar and a WebView. Callers reach bind either directly or through
 * inflate. bind resolves the seven ids one after another and throws for the first one it cannot
 * find, so a binding always holds the full set. The fields are final and assigned once.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareFriend;

  @NonNull
  public final ImageView ivShareWeixin;

  @NonNull
  public final ImageView ivShareXinlang;

  /**
   * This nested LinearLayout is a separate field from the root, which is also a LinearLayout. It
   * is found by its own id, never by position.
   */
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Looked up last. Any missing view earlier in the order is reported before a missing webview.
   */
  @NonNull
  public final WebView webview;

  private ActDiscoverBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivShareFriend, @NonNull ImageView ivShareWeixin,
      @NonNull ImageView ivShareXinlang, @NonNull LinearLayout llShare,
      @NonNull ProgressBar progressbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShareFriend = ivShareFriend;
    this.ivShareWeixin = ivShareWeixin;
    this.ivShareXinlang = ivShareXinlang;
    this.llShare = llShare;
    this.progressbar = progressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, no attach, root without parent layout params.
   */
  @NonNull
  public static ActDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching happens by an explicit addView, only when
   * attachToParent is true, and then parent must not be null. If bind fails, the root stays
   * attached.
   */
  @NonNull
  public static ActDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the seven ids in field order. The root must be a LinearLayout for the final cast, and
   * that cast is only reached once every child exists.
   */
  @NonNull
  public static ActDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      ImageView ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_weixin;
      ImageView ivShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeixin == null) {
        break missingId;
      }

      id = R.id.iv_share_xinlang;
      ImageView ivShareXinlang = ViewBindings.findChildViewById(rootView, id);
      if (ivShareXinlang == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Every local passed here is non-null, because any null lookup broke out of the block first.
      return new ActDiscoverBinding((LinearLayout) rootView, ivClose, ivShareFriend, ivShareWeixin,
          ivShareXinlang, llShare, progressbar, webview);
    }
    // Example: with iv_share_weixin absent, the lookups for iv_close and iv_share_friend pass. id
    // keeps R.id.iv_share_weixin, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
