/*
 * Binds the popup_menu layout, exposing its LinearLayout root, a FrameLayout, an ImageView and a
 * ListView. inflate creates the view tree and forwards the root to bind, which looks up the three
 * children by ID and returns an instance only when all are present. On the first missing child it
 * throws a NullPointerException naming that ID instead of returning a partly filled object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFrame;

  @NonNull
  public final ImageView ivMenuBg;

  @NonNull
  public final ListView popupMenuListview;

  private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFrame,
      @NonNull ImageView ivMenuBg, @NonNull ListView popupMenuListview) {
    this.rootView = rootView;
    this.flFrame = flFrame;
    this.ivMenuBg = ivMenuBg;
    this.popupMenuListview = popupMenuListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root needed by bind; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_frame;
      FrameLayout flFrame = ViewBindings.findChildViewById(rootView, id);
      if (flFrame == null) {
        break missingId;
      }

      id = R.id.iv_menu_bg;
      ImageView ivMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBg == null) {
        break missingId;
      }

      id = R.id.popup_menu_listview;
      ListView popupMenuListview = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the top-level view of the layout is not a LinearLayout.
      return new PopupMenuBinding((LinearLayout) rootView, flFrame, ivMenuBg, popupMenuListview);
    }
    // Example: if fl_frame is found but iv_menu_bg is not, id holds R.id.iv_menu_bg and the
    // ListView lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
