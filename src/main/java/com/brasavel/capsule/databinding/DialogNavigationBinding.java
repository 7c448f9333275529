/*
 * Gives typed access to the four buttons of the dialog_navigation layout. inflate creates the tree
 * from that resource and passes its root to bind. bind looks up cancel, gotoAmap, gotoBaiduMap and
 * gotoGoogleMap in that order and throws on the first one absent. When all are found, the
 * constructor stores them with the LinearLayout root that getRoot returns.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button gotoAmap;

  @NonNull
  public final Button gotoBaiduMap;

  @NonNull
  public final Button gotoGoogleMap;

  private DialogNavigationBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button gotoAmap, @NonNull Button gotoBaiduMap, @NonNull Button gotoGoogleMap) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gotoAmap = gotoAmap;
    this.gotoBaiduMap = gotoBaiduMap;
    this.gotoGoogleMap = gotoGoogleMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_navigation, parent, false);
    // A true attachToParent needs a non-null parent; the attach happens only after inflating with
    // attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each button is required; a layout lacking any of these ids cannot be bound, even if the
      // others are present.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gotoAmap;
      Button gotoAmap = ViewBindings.findChildViewById(rootView, id);
      if (gotoAmap == null) {
        break missingId;
      }

      id = R.id.gotoBaiduMap;
      Button gotoBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (gotoBaiduMap == null) {
        break missingId;
      }

      id = R.id.gotoGoogleMap;
      Button gotoGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (gotoGoogleMap == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise it throws a
      // ClassCastException.
      return new DialogNavigationBinding((LinearLayout) rootView, cancel, gotoAmap, gotoBaiduMap,
          gotoGoogleMap);
    }
    // id holds the first failed id, for example R.id.gotoBaiduMap when cancel and gotoAmap exist
    // but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
