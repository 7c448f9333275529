/*
 * Holds a typed reference to the single required button of the act_add_nextmobile_number layout,
 * whose root is a LinearLayout. Callers obtain it through inflate, which builds the layout and
 * delegates to bind. bind either returns the binding or throws a NullPointerException naming the
 * missing id.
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

public final class ActAddNextmobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ActCapsuleAddBtn;

  private ActAddNextmobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button ActCapsuleAddBtn) {
    this.rootView = rootView;
    this.ActCapsuleAddBtn = ActCapsuleAddBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNextmobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNextmobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. Attaching happens
    // only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.act_add_nextmobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddNextmobileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. If it returns null, id is R.id.ActCapsule_AddBtn when the error
      // message is built.
      id = R.id.ActCapsule_AddBtn;
      Button ActCapsuleAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActCapsuleAddBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActAddNextmobileNumberBinding((LinearLayout) rootView, ActCapsuleAddBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
