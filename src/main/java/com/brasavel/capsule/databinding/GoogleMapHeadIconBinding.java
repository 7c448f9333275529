/*
 * Binds the google_map_head_icon layout, a LinearLayout holding one CircleImageView. The inflate
 * overloads inflate the layout and delegate to bind. bind finds that image by id and builds the
 * binding, or throws naming the id if it is absent.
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

public final class GoogleMapHeadIconBinding implements ViewBinding {
  /**
   * Container returned by getRoot. bind casts the root to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView wikyIvHeadBg;

  private GoogleMapHeadIconBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView wikyIvHeadBg) {
    this.rootView = rootView;
    this.wikyIvHeadBg = wikyIvHeadBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapHeadIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapHeadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is separate, and with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.google_map_head_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapHeadIconBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // With a single lookup, the only id that can be reported is wiky_iv_head_bg.
    missingId: {
      id = R.id.wiky_iv_head_bg;
      // A view under this id that is not a CircleImageView throws ClassCastException here instead
      // of taking the missing-id path.
      CircleImageView wikyIvHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (wikyIvHeadBg == null) {
        break missingId;
      }

      return new GoogleMapHeadIconBinding((LinearLayout) rootView, wikyIvHeadBg);
    }
    // Turns the id into its full resource name, e.g. com.brasavel.capsule:id/wiky_iv_head_bg, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
