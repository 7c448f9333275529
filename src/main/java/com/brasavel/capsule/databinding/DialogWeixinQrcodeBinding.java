/*
 * Binds the dialog_weixin_qrcode layout: a LinearLayout root holding a cancel Button, a
 * LinearLayout dialog_title and an ImageView jsd. Callers inflate through either inflate overload
 * or pass an existing tree to bind. bind looks up the three children in order and throws, naming
 * the first ID it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogWeixinQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout dialogTitle;

  @NonNull
  public final ImageView jsd;

  /**
   * Reached only from bind, so all four references are non-null.
   */
  private DialogWeixinQrcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout dialogTitle, @NonNull ImageView jsd) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogTitle = dialogTitle;
    this.jsd = jsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeixinQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without LayoutParams taken from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeixinQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, addView below fails.
    View root = inflater.inflate(R.layout.dialog_weixin_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeixinQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_cancel, dialog_title, jsd. id keeps the last ID tried, so a missing
    // dialog_title is reported even if jsd is also absent.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      LinearLayout dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.jsd;
      ImageView jsd = ViewBindings.findChildViewById(rootView, id);
      if (jsd == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogWeixinQrcodeBinding((LinearLayout) rootView, btnCancel, dialogTitle, jsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
