/*
 * Gives typed access to a relation screen whose layout is a single GridView, exposed both as the
 * root and as lvRelationlist. bind does no child lookups, so it only checks for a null root and
 * casts it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class ActRelationBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView lvRelationlist;

  /**
   * bind passes the same GridView as both arguments, so both fields refer to one view.
   */
  private ActRelationBinding(@NonNull GridView rootView, @NonNull GridView lvRelationlist) {
    this.rootView = rootView;
    this.lvRelationlist = lvRelationlist;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRelationBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView, not the missing-view message, because there is
    // no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a GridView.
    GridView lvRelationlist = (GridView) rootView;

    return new ActRelationBinding((GridView) rootView, lvRelationlist);
  }
}
