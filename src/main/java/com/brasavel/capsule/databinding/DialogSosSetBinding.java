/*
 * Binds the dialog_sos_set layout, a LinearLayout root holding two Buttons. inflate builds the
 * view tree, and bind finds btn_set_sos1 and then btn_set_sos2. bind returns a binding only if
 * both are present, and throws otherwise.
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

public final class DialogSosSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetSos1;

  @NonNull
  public final Button btnSetSos2;

  private DialogSosSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetSos1,
      @NonNull Button btnSetSos2) {
    this.rootView = rootView;
    this.btnSetSos1 = btnSetSos1;
    this.btnSetSos2 = btnSetSos2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSosSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent, when given, only provides layout
   * parameters until addView attaches the root.
   */
  @NonNull
  public static DialogSosSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sos_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSosSetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // If btn_set_sos1 is missing, the block exits at once and btn_set_sos2 is never searched, so
    // the message names btn_set_sos1.
    missingId: {
      id = R.id.btn_set_sos1;
      Button btnSetSos1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSos1 == null) {
        break missingId;
      }

      id = R.id.btn_set_sos2;
      Button btnSetSos2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSos2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new DialogSosSetBinding((LinearLayout) rootView, btnSetSos1, btnSetSos2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
