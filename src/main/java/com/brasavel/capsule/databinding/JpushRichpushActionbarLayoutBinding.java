/*
 * Binds the jpush_richpush_actionbar_layout layout: a RelativeLayout root with a back image
 * button, an image view and a title text view. bind takes the root itself as actionbarLayoutId,
 * then looks up the other three children in order and throws NullPointerException naming the first
 * missing one. inflate just creates the tree and delegates to bind, so both entry points enforce
 * the same checks.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class JpushRichpushActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, so it is the same instance that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout actionbarLayoutId;

  @NonNull
  public final ImageButton imgRichpushBtnBack;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvRichpushTitle;

  private JpushRichpushActionbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarLayoutId, @NonNull ImageButton imgRichpushBtnBack,
      @NonNull ImageView imgView, @NonNull TextView tvRichpushTitle) {
    this.rootView = rootView;
    this.actionbarLayoutId = actionbarLayoutId;
    this.imgRichpushBtnBack = imgRichpushBtnBack;
    this.imgView = imgView;
    this.tvRichpushTitle = tvRichpushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JpushRichpushActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JpushRichpushActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the root is added to parent below when requested, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.jpush_richpush_actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpushRichpushActionbarLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The root's own ID cannot be found by a child search, so it is taken by cast; a root that
      // is not a RelativeLayout throws ClassCastException before the lookups start.
      RelativeLayout actionbarLayoutId = (RelativeLayout) rootView;

      // These IDs are camel-case names in the resources, unlike the snake-case IDs of the other
      // layouts; the lookups match them exactly as written.
      id = R.id.imgRichpushBtnBack;
      ImageButton imgRichpushBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgRichpushBtnBack == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tvRichpushTitle;
      TextView tvRichpushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRichpushTitle == null) {
        break missingId;
      }

      // The first two arguments are the same RelativeLayout, once as the binding root and once as
      // the actionbarLayoutId field.
      return new JpushRichpushActionbarLayoutBinding((RelativeLayout) rootView, actionbarLayoutId,
          imgRichpushBtnBack, imgView, tvRichpushTitle);
    }
    // Only reached by a break, with id holding the first child ID that was not found under the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
