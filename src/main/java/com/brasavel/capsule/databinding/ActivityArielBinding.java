/*
 * Binds the activity_ariel layout: a ConstraintLayout root, also exposed as content, plus a
 * RadioGroup, a LinearLayout and five RadioButtons found by id. Both inflate overloads end in
 * bind, which runs the lookups in a fixed order and builds the holder only when all seven children
 * are present. Nothing here reads or changes view state; the class only resolves views and keeps
 * references to them.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActivityArielBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup actMaintabRadiogroup;

  /**
   * The same object as rootView, kept as a public field typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RadioButton rbAriel;

  @NonNull
  public final RadioButton rbChat;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbVelviDor;

  @NonNull
  public final RadioButton rbMsg;

  /**
   * Callable only from bind, so every argument has been null-checked, and content is rootView.
   */
  private ActivityArielBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup actMaintabRadiogroup, @NonNull ConstraintLayout content,
      @NonNull LinearLayout linearLayout3, @NonNull RadioButton rbAriel,
      @NonNull RadioButton rbChat, @NonNull RadioButton rbHome, @NonNull RadioButton rbVelviDor,
      @NonNull RadioButton rbMsg) {
    this.rootView = rootView;
    this.actMaintabRadiogroup = actMaintabRadiogroup;
    this.content = content;
    this.linearLayout3 = linearLayout3;
    this.rbAriel = rbAriel;
    this.rbChat = rbChat;
    this.rbHome = rbHome;
    this.rbVelviDor = rbVelviDor;
    this.rbMsg = rbMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is the inflated layout and not the parent. The
    // parent only supplies layout params, and addView needs it to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArielBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.act_maintab_radiogroup;
      // If the RadioGroup is missing, the method throws before the root is ever cast, so a
      // missing-id message can come before any report of a wrong root type.
      RadioGroup actMaintabRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (actMaintabRadiogroup == null) {
        break missingId;
      }

      // Cast here, after the first lookup rather than at the end. A root that is not a
      // ConstraintLayout throws ClassCastException at this step, but only once
      // actMaintabRadiogroup has been found.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rbAriel;
      RadioButton rbAriel = ViewBindings.findChildViewById(rootView, id);
      if (rbAriel == null) {
        break missingId;
      }

      id = R.id.rbChat;
      RadioButton rbChat = ViewBindings.findChildViewById(rootView, id);
      if (rbChat == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rbVelviDor;
      RadioButton rbVelviDor = ViewBindings.findChildViewById(rootView, id);
      if (rbVelviDor == null) {
        break missingId;
      }

      id = R.id.rbMsg;
      // Last lookup. If both rbChat and rbMsg were absent, the earlier rbChat check would already
      // have broken out, so only rbChat is named.
      RadioButton rbMsg = ViewBindings.findChildViewById(rootView, id);
      if (rbMsg == null) {
        break missingId;
      }

      return new ActivityArielBinding((ConstraintLayout) rootView, actMaintabRadiogroup, content,
          linearLayout3, rbAriel, rbChat, rbHome, rbVelviDor, rbMsg);
    }
    // id holds whichever lookup broke out of the block, and getResourceName converts it to
    // package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
