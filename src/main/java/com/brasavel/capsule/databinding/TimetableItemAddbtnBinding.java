/*
 * Binds a ConstraintLayout item that holds a single add_period Button. inflate loads the layout
 * and hands it to bind. bind finds the button among the root's descendants or throws a
 * NullPointerException carrying the resource name of the missing ID.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class TimetableItemAddbtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPeriod;

  private TimetableItemAddbtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPeriod) {
    this.rootView = rootView;
    this.addPeriod = addPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableItemAddbtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableItemAddbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params here; attaching waits for the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timetable_item_addbtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableItemAddbtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_period;
      Button addPeriod = ViewBindings.findChildViewById(rootView, id);
      if (addPeriod == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a root that is not a ConstraintLayout
      // shows up as ClassCastException, not as a missing-ID error.
      return new TimetableItemAddbtnBinding((ConstraintLayout) rootView, addPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
