/*
 * Holds typed references to the views of the act_add_capsule_verify layout, whose root is a
 * ScrollView. inflate builds the layout and passes its root to bind. bind looks up the required
 * child views by id in a fixed order, stops at the first one it cannot find, and either builds the
 * binding or throws a NullPointerException naming that id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAddCapsuleVerifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ActVerifyCommitBtn;

  @NonNull
  public final TextView ActVerifyCustomerPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivImageType;

  /**
   * Only bind calls this constructor, and it passes a fully checked set of non-null views.
   */
  private ActAddCapsuleVerifyBinding(@NonNull ScrollView rootView,
      @NonNull Button ActVerifyCommitBtn, @NonNull TextView ActVerifyCustomerPhone,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivImageType) {
    this.rootView = rootView;
    this.ActVerifyCommitBtn = ActVerifyCommitBtn;
    this.ActVerifyCustomerPhone = ActVerifyCustomerPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivImageType = ivImageType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddCapsuleVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCapsuleVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind to cast. A non-null
    // parent still supplies its layout params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.act_add_capsule_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddCapsuleVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If ActVerify_CommitBtn is absent, id stays at its value and no
      // later view is searched for.
      id = R.id.ActVerify_CommitBtn;
      Button ActVerifyCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActVerifyCommitBtn == null) {
        break missingId;
      }

      id = R.id.ActVerify_CustomerPhone;
      TextView ActVerifyCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (ActVerifyCustomerPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_image_type;
      ImageView ivImageType = ViewBindings.findChildViewById(rootView, id);
      if (ivImageType == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ScrollView; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new ActAddCapsuleVerifyBinding((ScrollView) rootView, ActVerifyCommitBtn,
          ActVerifyCustomerPhone, etVerifyCode, ivImageType);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
