/*
 * Keeps direct references to the ten child views of one follow-member list row, so callers read
 * fields instead of searching the tree for each row. Both inflate entry points expand the row
 * layout and pass the new root to bind. bind finds each child by id in a fixed order and builds
 * the object only when all ten are present. Otherwise it throws a NullPointerException naming the
 * first absent id, so a partly filled instance never exists. The root must be a LinearLayout,
 * because bind casts it.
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
import com.brasavel.widget.imageview.CircleImageView;

public final class ListitemFollowMemberBinding implements ViewBinding {
  /**
   * The outer row container. It is kept private and reached only through getRoot, the single
   * accessor that ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final ImageView ivRelationIcon;

  /**
   * Like every field here, it is final and non-null once constructed, because bind rejects any
   * missing child before calling the constructor.
   */
  @NonNull
  public final ImageView ivSOSContact;

  @NonNull
  public final ImageView sosIcon;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final CircleImageView userHeadImage;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ListitemFollowMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemPhone, @NonNull ImageView ivCallIcon, @NonNull ImageView ivChatIcon,
      @NonNull ImageView ivLocationIcon, @NonNull ImageView ivRelationIcon,
      @NonNull ImageView ivSOSContact, @NonNull ImageView sosIcon, @NonNull TextView tvAdmin,
      @NonNull CircleImageView userHeadImage) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.ivCallIcon = ivCallIcon;
    this.ivChatIcon = ivChatIcon;
    this.ivLocationIcon = ivLocationIcon;
    this.ivRelationIcon = ivRelationIcon;
    this.ivSOSContact = ivSOSContact;
    this.sosIcon = sosIcon;
    this.tvAdmin = tvAdmin;
    this.userHeadImage = userHeadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ListitemFollowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to supply layout params; attaching happens
   * afterwards through addView and only when attachToParent is true. If attachToParent is true and
   * parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static ListitemFollowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_follow_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for under rootView. id is reassigned before every lookup, so the exit
   * path below always knows which view failed.
   */
  @NonNull
  public static ListitemFollowMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order decides which id is reported: if both item_phone and tv_admin are absent,
      // the message names item_phone, and later ids are never looked up.
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.iv_call_icon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_relation_icon;
      ImageView ivRelationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationIcon == null) {
        break missingId;
      }

      id = R.id.ivSOSContact;
      ImageView ivSOSContact = ViewBindings.findChildViewById(rootView, id);
      if (ivSOSContact == null) {
        break missingId;
      }

      id = R.id.sos_icon;
      ImageView sosIcon = ViewBindings.findChildViewById(rootView, id);
      if (sosIcon == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      // The lookup returns this view as a CircleImageView, so a view with this id of another class
      // fails with ClassCastException rather than the missing-view error.
      CircleImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a LinearLayout, even after every
      // child was found.
      return new ListitemFollowMemberBinding((LinearLayout) rootView, itemName, itemPhone,
          ivCallIcon, ivChatIcon, ivLocationIcon, ivRelationIcon, ivSOSContact, sosIcon, tvAdmin,
          userHeadImage);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, of the
    // form package:id/entry, for example ending in id/user_head_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
