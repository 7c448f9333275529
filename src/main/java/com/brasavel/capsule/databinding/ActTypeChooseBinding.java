/*
 * Binds the act_type_choose layout, a LinearLayout root, to two ImageViews, two RelativeLayouts
 * and a TextView. inflate parses the layout and hands its root to bind, which finds all five
 * children by id and builds the binding only when each is present. Otherwise bind throws
 * NullPointerException naming the missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActTypeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType0;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final RelativeLayout layoutType0;

  @NonNull
  public final RelativeLayout layoutType1;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind, so all five view arguments are already known to be non-null.
   */
  private ActTypeChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType0,
      @NonNull ImageView ivType1, @NonNull RelativeLayout layoutType0,
      @NonNull RelativeLayout layoutType1, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivType0 = ivType0;
    this.ivType1 = ivType1;
    this.layoutType0 = layoutType0;
    this.layoutType1 = layoutType1;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the layout root is returned. The addView
    // below then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTypeChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks here and skips construction, with id still holding the resource
    // searched for. For example, if iv_type1 is absent, id equals R.id.iv_type1 at the throw.
    missingId: {
      id = R.id.iv_type0;
      ImageView ivType0 = ViewBindings.findChildViewById(rootView, id);
      if (ivType0 == null) {
        break missingId;
      }

      id = R.id.iv_type1;
      ImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.layout_type0;
      RelativeLayout layoutType0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType0 == null) {
        break missingId;
      }

      id = R.id.layout_type1;
      RelativeLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The LinearLayout cast is deferred until all five children are found, so a wrong root type
      // throws ClassCastException.
      return new ActTypeChooseBinding((LinearLayout) rootView, ivType0, ivType1, layoutType0,
          layoutType1, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
