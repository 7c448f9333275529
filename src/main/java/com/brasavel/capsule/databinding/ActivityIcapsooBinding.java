/*
 * Wraps layout activity_icapsoo, rooted in a ScrollView, and exposes five of its children: a
 * LinearLayout, a Button, two TextViews and an ImageView. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind looks up each child in order and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ActivityIcapsooBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bindCodeLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView holderBindCode;

  @NonNull
  public final TextView holderImeiCode;

  @NonNull
  public final ImageView icapsooImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityIcapsooBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bindCodeLayout, @NonNull Button cancelButton,
      @NonNull TextView holderBindCode, @NonNull TextView holderImeiCode,
      @NonNull ImageView icapsooImage) {
    this.rootView = rootView;
    this.bindCodeLayout = bindCodeLayout;
    this.cancelButton = cancelButton;
    this.holderBindCode = holderBindCode;
    this.holderImeiCode = holderImeiCode;
    this.icapsooImage = icapsooImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcapsooBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcapsooBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can still supply layout parameters. A true flag then calls
    // parent.addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_icapsoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcapsooBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Setting id before each lookup lets the code after the block report the failing one. For
    // example, a missing holder_imei_code leaves id at R.id.holder_imei_code, and icapsoo_image is
    // never searched.
    missingId: {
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

      id = R.id.icapsoo_image;
      ImageView icapsooImage = ViewBindings.findChildViewById(rootView, id);
      if (icapsooImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root class throws
      // ClassCastException even though all five children were found.
      return new ActivityIcapsooBinding((ScrollView) rootView, bindCodeLayout, cancelButton,
          holderBindCode, holderImeiCode, icapsooImage);
    }
    // getResourceName maps id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
