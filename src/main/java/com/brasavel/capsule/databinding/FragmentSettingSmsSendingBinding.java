/*
 * Binds a layout whose ConstraintLayout root holds two buttons. The inflate overloads inflate it
 * and call bind, which uses the root itself as content and looks up the two buttons by id. If a
 * button is missing, bind throws NullPointerException naming it.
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

public final class FragmentSettingSmsSendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button dontSeeCodeBtn;

  @NonNull
  public final Button seeCodeBtn;

  /**
   * Private; bind supplies the root twice, once as rootView and once as content.
   */
  private FragmentSettingSmsSendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Button dontSeeCodeBtn,
      @NonNull Button seeCodeBtn) {
    this.rootView = rootView;
    this.content = content;
    this.dontSeeCodeBtn = dontSeeCodeBtn;
    this.seeCodeBtn = seeCodeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSmsSendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSmsSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added below, once
    // inflation has finished.
    View root = inflater.inflate(R.layout.fragment_setting_sms_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSmsSendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed button lookup breaks here and carries its id to the throw.
    missingId: {
      // Content is the root cast directly, since lookups only search the root's descendants.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.dontSeeCodeBtn;
      Button dontSeeCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dontSeeCodeBtn == null) {
        break missingId;
      }

      id = R.id.seeCodeBtn;
      Button seeCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeCodeBtn == null) {
        break missingId;
      }

      return new FragmentSettingSmsSendingBinding((ConstraintLayout) rootView, content,
          dontSeeCodeBtn, seeCodeBtn);
    }
    // Names dontSeeCodeBtn if both buttons are missing, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
