/*
 * Gives typed access to a QR-code screen whose root is a ScrollView holding nine named children:
 * two LinearLayouts, a Button, five TextViews and an ImageView. Either inflate overload builds the
 * tree and passes it to bind, which resolves the children one after another in field order. The
 * first lookup that returns null stops the sequence and raises a NullPointerException naming that
 * id. Otherwise all nine views go to the private constructor together.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActQrcodeBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns the concrete ScrollView type instead of
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bindCodeLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView codeToSettingsCode;

  @NonNull
  public final LinearLayout codeToSettingsLayout;

  @NonNull
  public final TextView codeToSettingsLbl;

  @NonNull
  public final TextView holderBindCode;

  @NonNull
  public final TextView holderImeiCode;

  @NonNull
  public final TextView holderImeiCodeLbl;

  @NonNull
  public final ImageView icapsooImage;

  /**
   * Parameters follow the same order as the lookups in bind. Several share the types TextView or
   * LinearLayout, so swapping two arguments would still compile but bind the wrong views.
   */
  private ActQrcodeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bindCodeLayout,
      @NonNull Button cancelButton, @NonNull TextView codeToSettingsCode,
      @NonNull LinearLayout codeToSettingsLayout, @NonNull TextView codeToSettingsLbl,
      @NonNull TextView holderBindCode, @NonNull TextView holderImeiCode,
      @NonNull TextView holderImeiCodeLbl, @NonNull ImageView icapsooImage) {
    this.rootView = rootView;
    this.bindCodeLayout = bindCodeLayout;
    this.cancelButton = cancelButton;
    this.codeToSettingsCode = codeToSettingsCode;
    this.codeToSettingsLayout = codeToSettingsLayout;
    this.codeToSettingsLbl = codeToSettingsLbl;
    this.holderBindCode = holderBindCode;
    this.holderImeiCode = holderImeiCode;
    this.holderImeiCodeLbl = holderImeiCodeLbl;
    this.icapsooImage = icapsooImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from wherever the caller
    // later places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens in the next step only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings searches the children of rootView. bind_code_layout is checked first, so a
      // root with none of these ids reports bind_code_layout.
      id = R.id.bind_code_layout;
      LinearLayout bindCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindCodeLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.code_to_settings_code;
      TextView codeToSettingsCode = ViewBindings.findChildViewById(rootView, id);
      if (codeToSettingsCode == null) {
        break missingId;
      }

      id = R.id.code_to_settings_layout;
      LinearLayout codeToSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeToSettingsLayout == null) {
        break missingId;
      }

      id = R.id.code_to_settings_lbl;
      TextView codeToSettingsLbl = ViewBindings.findChildViewById(rootView, id);
      if (codeToSettingsLbl == null) {
        break missingId;
      }

      id = R.id.holder_bind_code;
      TextView holderBindCode = ViewBindings.findChildViewById(rootView, id);
      if (holderBindCode == null) {
        break missingId;
      }

      id = R.id.holder_imei_code;
      TextView holderImeiCode = ViewBindings.findChildViewById(rootView, id);
      if (holderImeiCode == null) {
        break missingId;
      }

      id = R.id.holder_imei_code_lbl;
      TextView holderImeiCodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (holderImeiCodeLbl == null) {
        break missingId;
      }

      // icapsoo_image is checked last, so its absence is reported only when the eight earlier
      // views were all found.
      id = R.id.icapsoo_image;
      ImageView icapsooImage = ViewBindings.findChildViewById(rootView, id);
      if (icapsooImage == null) {
        break missingId;
      }

      return new ActQrcodeBinding((ScrollView) rootView, bindCodeLayout, cancelButton,
          codeToSettingsCode, codeToSettingsLayout, codeToSettingsLbl, holderBindCode,
          holderImeiCode, holderImeiCodeLbl, icapsooImage);
    }
    // id still holds the value assigned just before the failing lookup, so the message always
    // matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
