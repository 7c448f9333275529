/*
 * Binds the act_follow_member_add layout, rooted in a LinearLayout, to a RelativeLayout, a button,
 * three CommonEditText fields, a CircleImageView and a SuperTextView. The inflate overloads build
 * the tree and defer to bind. bind resolves the seven ids in order and throws for the first
 * missing one. Only a complete set reaches the private constructor, which fills the final fields.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.imageview.CircleImageView;
import com.brasavel.widget.textview.SuperTextView;

public final class ActFollowMemberAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested RelativeLayout, separate from the LinearLayout root. It is found by id, so it may sit
   * at any depth under the root.
   */
  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final Button btSave;

  /**
   * The three CommonEditText fields are looked up as email, nickname, then phone. When several are
   * absent, the first of that sequence is the one reported.
   */
  @NonNull
  public final CommonEditText cetEmailAddress;

  @NonNull
  public final CommonEditText cetNickname;

  @NonNull
  public final CommonEditText cetPhoneNum;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final SuperTextView stvSos;

  /**
   * Plain assignment of already checked views. No lookup or validation happens here.
   */
  private ActFollowMemberAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull Button btSave,
      @NonNull CommonEditText cetEmailAddress, @NonNull CommonEditText cetNickname,
      @NonNull CommonEditText cetPhoneNum, @NonNull CircleImageView civAvatar,
      @NonNull SuperTextView stvSos) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.btSave = btSave;
    this.cetEmailAddress = cetEmailAddress;
    this.cetNickname = cetNickname;
    this.cetPhoneNum = cetPhoneNum;
    this.civAvatar = civAvatar;
    this.stvSos = stvSos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFollowMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to size the root during inflation. The attach is a separate addView
   * guarded by attachToParent, which then needs parent to be non-null.
   */
  @NonNull
  public static ActFollowMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_follow_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in field order, from avatarLayout through stvSos. The cast of the root to
   * LinearLayout is the last step and runs only on success.
   */
  @NonNull
  public static ActFollowMemberAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cetEmailAddress;
      CommonEditText cetEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (cetEmailAddress == null) {
        break missingId;
      }

      id = R.id.cetNickname;
      CommonEditText cetNickname = ViewBindings.findChildViewById(rootView, id);
      if (cetNickname == null) {
        break missingId;
      }

      id = R.id.cetPhoneNum;
      CommonEditText cetPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (cetPhoneNum == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.stvSos;
      SuperTextView stvSos = ViewBindings.findChildViewById(rootView, id);
      if (stvSos == null) {
        break missingId;
      }

      // All seven locals are non-null here, since each failed lookup left the block early.
      return new ActFollowMemberAddBinding((LinearLayout) rootView, avatarLayout, btSave,
          cetEmailAddress, cetNickname, cetPhoneNum, civAvatar, stvSos);
    }
    // Example: if cetPhoneNum is absent, id holds R.id.cetPhoneNum after the nickname lookup
    // succeeded, and getResourceName turns it into the full name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
