/*
 * Holds typed references to the icon, name and time views of the item_callshistory layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which looks up each child view
 * under the root and builds an instance only when all three are found, so every public field is
 * set once and is never null afterwards.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemCallshistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ItemCallshistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconType,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.iconType = iconType;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallshistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallshistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater give the root layout
    // params that suit parent without adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.item_callshistory, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException, so
      // that combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallshistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the view that
    // was absent; e.g. if icon_type and name resolve but time does not, id is R.id.time.
    missingId: {
      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, for instance a
      // root inflated from a different layout.
      return new ItemCallshistoryBinding((ConstraintLayout) rootView, iconType, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
