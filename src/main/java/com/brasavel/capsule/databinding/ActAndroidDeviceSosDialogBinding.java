/*
 * Binds the act_android_device_sos_dialog layout: a LinearLayout root with two buttons, a divider
 * view and a message label. The inflate overloads inflate that layout and delegate to bind. bind
 * resolves the four children by id and fails fast with a NullPointerException naming the first one
 * it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAndroidDeviceSosDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, typically used as the dialog's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLook;

  /**
   * Declared as a plain View, so any view type carrying the di_line id satisfies the lookup.
   */
  @NonNull
  public final View diLine;

  @NonNull
  public final TextView tvMessage;

  /**
   * Reached only from bind after all four lookups succeeded.
   */
  private ActAndroidDeviceSosDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnLook, @NonNull View diLine,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLook = btnLook;
    this.diLine = diLine;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAndroidDeviceSosDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAndroidDeviceSosDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, so the view handed to bind is always the layout
    // root.
    View root = inflater.inflate(R.layout.act_android_device_sos_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAndroidDeviceSosDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Example: with btn_close present but btn_look absent, the break leaves id at R.id.btn_look,
    // and the exception message names that resource.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_look;
      Button btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActAndroidDeviceSosDialogBinding((LinearLayout) rootView, btnClose, btnLook,
          diLine, tvMessage);
    }
    // Converts the failing id back into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
