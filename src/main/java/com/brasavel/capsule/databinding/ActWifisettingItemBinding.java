/*
 * Binds one act_wifisetting_item layout, holding its LinearLayout root plus the iconLayout
 * container, two ImageViews and the tvSSID TextView. Inflating through either overload and calling
 * bind on a ready root both end in bind. bind looks up the four children in order and only then
 * builds the holder. Each bind call makes a new instance tied to the root it was given.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActWifisettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivEncrypted;

  @NonNull
  public final ImageView ivWiFiSignalLevel;

  @NonNull
  public final TextView tvSSID;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null.
   */
  private ActWifisettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconLayout, @NonNull ImageView ivEncrypted,
      @NonNull ImageView ivWiFiSignalLevel, @NonNull TextView tvSSID) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.ivEncrypted = ivEncrypted;
    this.ivWiFiSignalLevel = ivWiFiSignalLevel;
    this.tvSSID = tvSSID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWifisettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so no container-specific layout params are created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWifisettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns root itself rather than parent. The
    // manual addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_wifisetting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWifisettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, id keeps the missing view's id and control jumps past this block to build the
    // error message. Lookups run iconLayout, ivEncrypted, ivWiFiSignalLevel, tvSSID, so the first
    // absent one in that order is reported.
    missingId: {
      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivEncrypted;
      ImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypted == null) {
        break missingId;
      }

      id = R.id.ivWiFiSignalLevel;
      ImageView ivWiFiSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWiFiSignalLevel == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvSSID == null) {
        break missingId;
      }

      return new ActWifisettingItemBinding((LinearLayout) rootView, iconLayout, ivEncrypted,
          ivWiFiSignalLevel, tvSSID);
    }
    // getResourceName maps the numeric id to a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
