/*
 * Binds the dialog_delete_security_region layout: a LinearLayout root with two Buttons, a divider
 * View and a title TextView. It uses the same ids as DialogCustomAlertBinding but has no message
 * view. bind finds the four children in field order, and builds the binding only if all exist.
 * Otherwise it throws naming the first absent id. Both inflate overloads build the tree and end in
 * bind.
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

public final class DialogDeleteSecurityRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertLeft;

  @NonNull
  public final Button btnAlertRight;

  @NonNull
  public final View diLine;

  @NonNull
  public final TextView tvTitle;

  private DialogDeleteSecurityRegionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAlertLeft, @NonNull Button btnAlertRight, @NonNull View diLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlertLeft = btnAlertLeft;
    this.btnAlertRight = btnAlertRight;
    this.diLine = diLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteSecurityRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToParent false; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteSecurityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_delete_security_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteSecurityRegionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_alert_left is checked first, so its absence is reported ahead of any later missing
      // view.
      id = R.id.btn_alert_left;
      Button btnAlertLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertLeft == null) {
        break missingId;
      }

      id = R.id.btn_alert_right;
      Button btnAlertRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertRight == null) {
        break missingId;
      }

      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new DialogDeleteSecurityRegionBinding((LinearLayout) rootView, btnAlertLeft,
          btnAlertRight, diLine, tvTitle);
    }
    // Only the first missing id is named, since the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
