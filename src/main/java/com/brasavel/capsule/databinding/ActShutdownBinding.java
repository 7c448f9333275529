/*
 * Inflates act_shutdown and binds a CheckBox and a TextView by ID under a LinearLayout root.
 * inflate passes the new tree to bind, which creates the binding only if both IDs are found and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActShutdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If a view of another class sits under shutdown_chk_onoff, bind throws ClassCastException at
   * the lookup instead of the missing-view error.
   */
  @NonNull
  public final CheckBox shutdownChkOnoff;

  @NonNull
  public final TextView tvExplained;

  private ActShutdownBinding(@NonNull LinearLayout rootView, @NonNull CheckBox shutdownChkOnoff,
      @NonNull TextView tvExplained) {
    this.rootView = rootView;
    this.shutdownChkOnoff = shutdownChkOnoff;
    this.tvExplained = tvExplained;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the inflater never attaches and bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.act_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShutdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shutdown_chk_onoff is checked before tv_explained, so it is the ID reported when both are
      // absent.
      id = R.id.shutdown_chk_onoff;
      CheckBox shutdownChkOnoff = ViewBindings.findChildViewById(rootView, id);
      if (shutdownChkOnoff == null) {
        break missingId;
      }

      id = R.id.tv_explained;
      TextView tvExplained = ViewBindings.findChildViewById(rootView, id);
      if (tvExplained == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ActShutdownBinding((LinearLayout) rootView, shutdownChkOnoff, tvExplained);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
