/*
 * Gives typed access to the single RecyclerView in the change_admin_activity layout, whose root is
 * a LinearLayout. Both inflate overloads pass their view to bind, which finds the RecyclerView by
 * id and is the only caller of the private constructor, so every instance holds it non-null.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ChangeAdminActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView followsNumberRecyclerview;

  private ChangeAdminActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView followsNumberRecyclerview) {
    this.rootView = rootView;
    this.followsNumberRecyclerview = followsNumberRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAdminActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAdminActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root; addView attaches it afterwards when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.change_admin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAdminActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one child there is one check; a null result breaks out and the message names
    // follows_number_recyclerview.
    missingId: {
      id = R.id.follows_number_recyclerview;
      RecyclerView followsNumberRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (followsNumberRecyclerview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ChangeAdminActivityBinding((LinearLayout) rootView, followsNumberRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
