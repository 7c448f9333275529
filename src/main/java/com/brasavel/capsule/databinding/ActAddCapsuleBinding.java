/*
 * Binds the act_add_capsule layout's root LinearLayout and its three Button children to final
 * fields. The inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * then call bind. bind resolves the buttons by ID in a fixed order and throws NullPointerException
 * naming the first ID it cannot find.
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

public final class ActAddCapsuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalised form of their IDs with the underscore removed; for example,
   * ActCapsule_AddBtn becomes ActCapsuleAddBtn.
   */
  @NonNull
  public final Button ActCapsuleAddBtn;

  @NonNull
  public final Button ActCapsuleHelpBtn;

  @NonNull
  public final Button ActCapsuleInstrBtn;

  private ActAddCapsuleBinding(@NonNull LinearLayout rootView, @NonNull Button ActCapsuleAddBtn,
      @NonNull Button ActCapsuleHelpBtn, @NonNull Button ActCapsuleInstrBtn) {
    this.rootView = rootView;
    this.ActCapsuleAddBtn = ActCapsuleAddBtn;
    this.ActCapsuleHelpBtn = ActCapsuleHelpBtn;
    this.ActCapsuleInstrBtn = ActCapsuleInstrBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_capsule, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddCapsuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ActCapsule_AddBtn;
      Button ActCapsuleAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActCapsuleAddBtn == null) {
        break missingId;
      }

      id = R.id.ActCapsule_HelpBtn;
      Button ActCapsuleHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActCapsuleHelpBtn == null) {
        break missingId;
      }

      id = R.id.ActCapsule_InstrBtn;
      Button ActCapsuleInstrBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActCapsuleInstrBtn == null) {
        break missingId;
      }

      // Reached only after all three buttons are found. The root must be a LinearLayout for the
      // cast to succeed.
      return new ActAddCapsuleBinding((LinearLayout) rootView, ActCapsuleAddBtn, ActCapsuleHelpBtn,
          ActCapsuleInstrBtn);
    }
    // Example: if ActCapsule_HelpBtn is absent, id still holds that constant, and the message
    // names it rather than ActCapsule_InstrBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
