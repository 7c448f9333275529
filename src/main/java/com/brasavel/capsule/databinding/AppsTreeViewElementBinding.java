/*
 * Connects one row of the apps_tree_view_element layout, a LinearLayout root with a checkbox,
 * icon, spacer view and title. inflate creates a row, optionally adds it to a parent, and calls
 * bind. bind checks each child ID and returns the holder. Each row gets its own binding, and the
 * element field and getRoot refer to the same root view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class AppsTreeViewElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chbx;

  @NonNull
  public final LinearLayout element;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so any widget class under the shift ID passes the lookup and the cast.
   */
  @NonNull
  public final View shift;

  @NonNull
  public final TextView titel;

  private AppsTreeViewElementBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chbx,
      @NonNull LinearLayout element, @NonNull ImageView icon, @NonNull View shift,
      @NonNull TextView titel) {
    this.rootView = rootView;
    this.chbx = chbx;
    this.element = element;
    this.icon = icon;
    this.shift = shift;
    this.titel = titel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsTreeViewElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsTreeViewElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the row its layout parameters without
    // attaching it. It is attached explicitly below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.apps_tree_view_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsTreeViewElementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.chbx;
      CheckBox chbx = ViewBindings.findChildViewById(rootView, id);
      if (chbx == null) {
        break missingId;
      }

      // Taken from the root by cast, not searched for, so element equals rootView. This cast runs
      // after the chbx check, so a missing chbx is reported before a wrong root type.
      LinearLayout element = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shift;
      View shift = ViewBindings.findChildViewById(rootView, id);
      if (shift == null) {
        break missingId;
      }

      id = R.id.titel;
      TextView titel = ViewBindings.findChildViewById(rootView, id);
      if (titel == null) {
        break missingId;
      }

      return new AppsTreeViewElementBinding((LinearLayout) rootView, chbx, element, icon, shift,
          titel);
    }
    // Reached only through a break, with id set to the first missing child, for example the titel
    // ID when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
