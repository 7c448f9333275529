/*
 * Binds the yandex_map_k7_head_icon layout. inflate builds the tree and passes it to bind, which
 * finds the single CircleImageView child and wraps it together with the LinearLayout root. An
 * instance exists only after that lookup succeeds, because the constructor is private.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class YandexMapK7HeadIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivYandexHeadBg;

  private YandexMapK7HeadIconBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivYandexHeadBg) {
    this.rootView = rootView;
    this.ivYandexHeadBg = ivYandexHeadBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexMapK7HeadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YandexMapK7HeadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.yandex_map_k7_head_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YandexMapK7HeadIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_yandex_head_bg;
      // The search covers the root's descendants but not the root itself, so a root that carries
      // this id still counts as missing.
      CircleImageView ivYandexHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivYandexHeadBg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException after the child was
      // found.
      return new YandexMapK7HeadIconBinding((LinearLayout) rootView, ivYandexHeadBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
