/*
 * Binds the act_his_loc layout and exposes its views as final fields. The RelativeLayout root
 * holds a MapView from com.vk.maps, an image button, a checkbox, two text views and an inner
 * RelativeLayout. The inflate overloads create the tree and defer to bind, which resolves the six
 * ids in order and throws a NullPointerException naming the first missing one. Only references are
 * kept; nothing here calls into the map.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.vk.maps.MapView;

public final class ActHisLocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actHisIvPlay;

  /**
   * A second RelativeLayout inside the layout, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout actHisLayoutContent;

  @NonNull
  public final CheckBox cbLine;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvLocationMode;

  /**
   * The map is found like any other child view. Nothing in this class forwards lifecycle calls to
   * it.
   */
  @NonNull
  public final MapView vkMapView;

  private ActHisLocBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton actHisIvPlay,
      @NonNull RelativeLayout actHisLayoutContent, @NonNull CheckBox cbLine,
      @NonNull TextView tvAdress, @NonNull TextView tvLocationMode, @NonNull MapView vkMapView) {
    this.rootView = rootView;
    this.actHisIvPlay = actHisIvPlay;
    this.actHisLayoutContent = actHisLayoutContent;
    this.cbLine = cbLine;
    this.tvAdress = tvAdress;
    this.tvLocationMode = tvLocationMode;
    this.vkMapView = vkMapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHisLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHisLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if given, only contributes layout parameters.
    // Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_his_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHisLocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow constructor order. If both cb_line and tv_adress are missing, the error
      // names cb_line, because the block breaks at the first failure.
      id = R.id.act_his_iv_play;
      ImageButton actHisIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (actHisIvPlay == null) {
        break missingId;
      }

      id = R.id.act_his_layout_content;
      RelativeLayout actHisLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (actHisLayoutContent == null) {
        break missingId;
      }

      id = R.id.cb_line;
      CheckBox cbLine = ViewBindings.findChildViewById(rootView, id);
      if (cbLine == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_location_mode;
      TextView tvLocationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMode == null) {
        break missingId;
      }

      // The view at vkMapView must be a com.vk.maps MapView. Another type there fails with a
      // ClassCastException at this assignment rather than with the missing-view error.
      id = R.id.vkMapView;
      MapView vkMapView = ViewBindings.findChildViewById(rootView, id);
      if (vkMapView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ActHisLocBinding((RelativeLayout) rootView, actHisIvPlay, actHisLayoutContent,
          cbLine, tvAdress, tvLocationMode, vkMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
