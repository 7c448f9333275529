/*
 * Binds the listitem_security_zone row layout and gives direct access to three text views and one
 * image view under a LinearLayout root. inflate produces the tree, and bind resolves the four ids
 * in turn. bind throws on the first id that is absent, so a returned binding has no null field.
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

public final class ListitemSecurityZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView securityItemAddressDetail;

  @NonNull
  public final TextView securityItemAddressName;

  @NonNull
  public final TextView securityItemRadius;

  @NonNull
  public final ImageView securityUserHeadImage;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ListitemSecurityZoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView securityItemAddressDetail, @NonNull TextView securityItemAddressName,
      @NonNull TextView securityItemRadius, @NonNull ImageView securityUserHeadImage) {
    this.rootView = rootView;
    this.securityItemAddressDetail = securityItemAddressDetail;
    this.securityItemAddressName = securityItemAddressName;
    this.securityItemRadius = securityItemRadius;
    this.securityUserHeadImage = securityUserHeadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSecurityZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the parent's last child, so parent must then
   * be non-null.
   */
  @NonNull
  public static ListitemSecurityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_security_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSecurityZoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed. For
    // example, with security_item_address_detail and security_item_address_name present but
    // security_item_radius absent, the third check breaks with id equal to
    // R.id.security_item_radius.
    missingId: {
      id = R.id.security_item_address_detail;
      TextView securityItemAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (securityItemAddressDetail == null) {
        break missingId;
      }

      id = R.id.security_item_address_name;
      TextView securityItemAddressName = ViewBindings.findChildViewById(rootView, id);
      if (securityItemAddressName == null) {
        break missingId;
      }

      id = R.id.security_item_radius;
      TextView securityItemRadius = ViewBindings.findChildViewById(rootView, id);
      if (securityItemRadius == null) {
        break missingId;
      }

      id = R.id.security_user_head_image;
      ImageView securityUserHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (securityUserHeadImage == null) {
        break missingId;
      }

      return new ListitemSecurityZoneBinding((LinearLayout) rootView, securityItemAddressDetail,
          securityItemAddressName, securityItemRadius, securityUserHeadImage);
    }
    // Converts the id to its resource name, so the thrown message names the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
