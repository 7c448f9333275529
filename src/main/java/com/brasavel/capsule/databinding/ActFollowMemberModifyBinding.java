/*
 * Holds direct references to the views of the act_follow_member_modify layout. The layout has a
 * RelativeLayout root with three EditText inputs, an ImageView, a confirm Button, two
 * FrameLayouts, a TextView, a plain View and two LinearLayouts. Callers either inflate the layout
 * through an inflate overload or pass an already inflated tree to bind. Both routes end in bind,
 * which looks up every view once and throws a NullPointerException naming the first id it cannot
 * find. The fields are final, so after construction callers read them directly without further
 * lookups.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Instances come only from bind, because the constructor is private; once bind returns, every
 * public field is set and non-null.
 */
public final class ActFollowMemberModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirmAboutMember;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final EditText etEmailAboutMember;

  @NonNull
  public final EditText etNicknameAboutMember;

  @NonNull
  public final EditText etPhoneNumberAboutMember;

  @NonNull
  public final ImageView ivHeadIconMember;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final FrameLayout setHeadLayoutAboutMember;

  @NonNull
  public final FrameLayout setTypeLayoutAboutMember;

  @NonNull
  public final TextView tvTypeAboutMember;

  @NonNull
  public final View typeLine;

  private ActFollowMemberModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirmAboutMember, @NonNull LinearLayout emailLayout,
      @NonNull EditText etEmailAboutMember, @NonNull EditText etNicknameAboutMember,
      @NonNull EditText etPhoneNumberAboutMember, @NonNull ImageView ivHeadIconMember,
      @NonNull LinearLayout phoneLayout, @NonNull FrameLayout setHeadLayoutAboutMember,
      @NonNull FrameLayout setTypeLayoutAboutMember, @NonNull TextView tvTypeAboutMember,
      @NonNull View typeLine) {
    this.rootView = rootView;
    this.btConfirmAboutMember = btConfirmAboutMember;
    this.emailLayout = emailLayout;
    this.etEmailAboutMember = etEmailAboutMember;
    this.etNicknameAboutMember = etNicknameAboutMember;
    this.etPhoneNumberAboutMember = etPhoneNumberAboutMember;
    this.ivHeadIconMember = ivHeadIconMember;
    this.phoneLayout = phoneLayout;
    this.setHeadLayoutAboutMember = setHeadLayoutAboutMember;
    this.setTypeLayoutAboutMember = setTypeLayoutAboutMember;
    this.tvTypeAboutMember = tvTypeAboutMember;
    this.typeLine = typeLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFollowMemberModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree. With no parent, the root gets no layout parameters from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFollowMemberModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent, if any, still supplies
    // layout parameters for the root, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.act_follow_member_modify, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView. Null is
    // only valid together with false, as in the one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFollowMemberModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being checked. When a lookup fails, the break leaves id pointing at
    // the missing view, and the code after the block turns it into a resource name.
    missingId: {
      // Lookups run in the same fixed order as the constructor parameters. If several views are
      // missing, only the first one in this order is reported.
      id = R.id.bt_confirm_about_member;
      Button btConfirmAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmAboutMember == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.et_email_about_member;
      EditText etEmailAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAboutMember == null) {
        break missingId;
      }

      id = R.id.et_nickname_about_member;
      EditText etNicknameAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameAboutMember == null) {
        break missingId;
      }

      id = R.id.et_phone_number_about_member;
      EditText etPhoneNumberAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberAboutMember == null) {
        break missingId;
      }

      id = R.id.iv_head_icon_member;
      ImageView ivHeadIconMember = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIconMember == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.set_head_layout_about_member;
      FrameLayout setHeadLayoutAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (setHeadLayoutAboutMember == null) {
        break missingId;
      }

      id = R.id.set_type_layout_about_member;
      FrameLayout setTypeLayoutAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (setTypeLayoutAboutMember == null) {
        break missingId;
      }

      id = R.id.tv_type_about_member;
      TextView tvTypeAboutMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAboutMember == null) {
        break missingId;
      }

      id = R.id.type_line;
      View typeLine = ViewBindings.findChildViewById(rootView, id);
      if (typeLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActFollowMemberModifyBinding((RelativeLayout) rootView, btConfirmAboutMember,
          emailLayout, etEmailAboutMember, etNicknameAboutMember, etPhoneNumberAboutMember,
          ivHeadIconMember, phoneLayout, setHeadLayoutAboutMember, setTypeLayoutAboutMember,
          tvTypeAboutMember, typeLine);
    }
    // getResourceName returns the package-qualified name in the form package:id/entry, so the
    // message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
