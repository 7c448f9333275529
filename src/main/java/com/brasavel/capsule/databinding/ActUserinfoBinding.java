/*
 * Inflates or wraps the act_userinfo layout and holds typed references to eight of its child
 * views, so callers use fields instead of looking each view up by id. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves every child once and fails on the first one
 * that is absent. The binding keeps no state beyond these references, and the root must be a
 * LinearLayout because bind casts it to that type.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDeleteAccount;

  @NonNull
  public final Button btLogOut;

  @NonNull
  public final Button btSave;

  @NonNull
  public final RelativeLayout rlMemberImg;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final CommonEditText userNickname;

  @NonNull
  public final CommonEditText userTel;

  /**
   * Private, so an instance exists only after bind has found all eight views; that is what lets
   * every field be marked non-null.
   */
  private ActUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btDeleteAccount,
      @NonNull Button btLogOut, @NonNull Button btSave, @NonNull RelativeLayout rlMemberImg,
      @NonNull TextView userAccount, @NonNull CircleImageView userAvatar,
      @NonNull CommonEditText userNickname, @NonNull CommonEditText userTel) {
    this.rootView = rootView;
    this.btDeleteAccount = btDeleteAccount;
    this.btLogOut = btLogOut;
    this.btSave = btSave;
    this.rlMemberImg = rlMemberImg;
    this.userAccount = userAccount;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
    this.userTel = userTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type but still return the layout root. With true it would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.act_userinfo, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or one inflated elsewhere, such as an included
   * layout.
   */
  @NonNull
  public static ActUserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first is
      // named. For example, a layout with btDeleteAccount and btLogOut but no btSave leaves id at
      // R.id.btSave.
      id = R.id.btDeleteAccount;
      Button btDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btLogOut;
      Button btLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btLogOut == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.rl_member_img;
      RelativeLayout rlMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMemberImg == null) {
        break missingId;
      }

      id = R.id.userAccount;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userNickname;
      CommonEditText userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.userTel;
      CommonEditText userTel = ViewBindings.findChildViewById(rootView, id);
      if (userTel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActUserinfoBinding((LinearLayout) rootView, btDeleteAccount, btLogOut, btSave,
          rlMemberImg, userAccount, userAvatar, userNickname, userTel);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, so the message
    // names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
