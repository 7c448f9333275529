/*
 * Binds the navigation_last_page layout, whose only required child is the btn_startuse button, to
 * a typed holder; inflate builds the tree and bind checks that child before the private
 * constructor runs.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class NavigationLastPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartuse;

  private NavigationLastPageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartuse) {
    this.rootView = rootView;
    this.btnStartuse = btnStartuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationLastPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLastPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView is called by hand, so the inflated root rather than the
    // parent reaches bind; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.navigation_last_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLastPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_startuse;
      Button btnStartuse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartuse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after the
      // button was found.
      return new NavigationLastPageBinding((RelativeLayout) rootView, btnStartuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
