/*
 * Binds the act_system_settings layout, a ScrollView root, to nine typed children: an exit button,
 * a CircleImageView, five SuperTextView rows, a nickname TextView and a RelativeLayout. inflate
 * parses the layout and passes its root to bind, which resolves each child by id and builds the
 * binding only when all nine exist. The instance keeps final references and nothing else, so
 * getRoot and the public fields can be read freely after bind returns.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;
import com.brasavel.widget.textview.SuperTextView;

public final class ActSystemSettingsBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, whose return type is narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btExit;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final SuperTextView stvAbout;

  @NonNull
  public final SuperTextView stvAccount;

  @NonNull
  public final SuperTextView stvCheckUpdate;

  @NonNull
  public final SuperTextView stvFeedback;

  @NonNull
  public final SuperTextView stvMsgRemind;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Only bind calls this, after each lookup has returned non-null, so every field ends up set.
   */
  private ActSystemSettingsBinding(@NonNull ScrollView rootView, @NonNull Button btExit,
      @NonNull CircleImageView civAvatar, @NonNull SuperTextView stvAbout,
      @NonNull SuperTextView stvAccount, @NonNull SuperTextView stvCheckUpdate,
      @NonNull SuperTextView stvFeedback, @NonNull SuperTextView stvMsgRemind,
      @NonNull TextView tvNickname, @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.civAvatar = civAvatar;
    this.stvAbout = stvAbout;
    this.stvAccount = stvAccount;
    this.stvCheckUpdate = stvCheckUpdate;
    this.stvFeedback = stvFeedback;
    this.stvMsgRemind = stvMsgRemind;
    this.tvNickname = tvNickname;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Passing false stops the inflater from
    // attaching, so addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSystemSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor with id left at the
    // absent view's resource.
    missingId: {
      id = R.id.btExit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.stvAbout;
      SuperTextView stvAbout = ViewBindings.findChildViewById(rootView, id);
      if (stvAbout == null) {
        break missingId;
      }

      id = R.id.stvAccount;
      SuperTextView stvAccount = ViewBindings.findChildViewById(rootView, id);
      if (stvAccount == null) {
        break missingId;
      }

      id = R.id.stvCheckUpdate;
      SuperTextView stvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.stvFeedback;
      SuperTextView stvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (stvFeedback == null) {
        break missingId;
      }

      id = R.id.stvMsgRemind;
      SuperTextView stvMsgRemind = ViewBindings.findChildViewById(rootView, id);
      if (stvMsgRemind == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type with all nine children present
      // throws ClassCastException.
      return new ActSystemSettingsBinding((ScrollView) rootView, btExit, civAvatar, stvAbout,
          stvAccount, stvCheckUpdate, stvFeedback, stvMsgRemind, tvNickname, userInfoLayout);
    }
    // getResourceName yields a readable name for the message, such as one ending in id/civAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
