/*
 * Inflates or wraps the act_video_call layout, whose root is a RelativeLayout, and gives typed
 * access to fourteen of its descendant views: image views, one image button, text views, two
 * containers and a CustomDragView. Both inflate overloads end in bind. bind finds each view by id
 * in a fixed order and either returns a fully populated binding or throws for the first view that
 * is missing. Instances hold only these references and cannot be changed once built, so one
 * binding serves the life of its view tree.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.CustomDragView;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAnswer;

  @NonNull
  public final AppCompatImageView btnHangup;

  @NonNull
  public final AppCompatImageView btnMic;

  /**
   * The only field typed as an image button; the other btn fields are AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageButton btnSpeaker;

  @NonNull
  public final AppCompatImageView btnSwitch;

  /**
   * A CircleImageView, while iconAvatarSub below is a plain AppCompatImageView, so the layout must
   * use those classes for the two avatars.
   */
  @NonNull
  public final CircleImageView iconAvatarMain;

  @NonNull
  public final AppCompatImageView iconAvatarSub;

  @NonNull
  public final TextView textDot;

  @NonNull
  public final TextView textNameMain;

  @NonNull
  public final TextView textNameSub;

  @NonNull
  public final TextView textState;

  @NonNull
  public final FrameLayout videoMain;

  /**
   * Comes from the project's widget package and is required by bind like every other field.
   */
  @NonNull
  public final CustomDragView videoSub;

  @NonNull
  public final LinearLayout viewBtn;

  /**
   * Only bind calls this, after each argument has passed its null check, and the arguments follow
   * the same order as the lookups.
   */
  private ActVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAnswer, @NonNull AppCompatImageView btnHangup,
      @NonNull AppCompatImageView btnMic, @NonNull AppCompatImageButton btnSpeaker,
      @NonNull AppCompatImageView btnSwitch, @NonNull CircleImageView iconAvatarMain,
      @NonNull AppCompatImageView iconAvatarSub, @NonNull TextView textDot,
      @NonNull TextView textNameMain, @NonNull TextView textNameSub, @NonNull TextView textState,
      @NonNull FrameLayout videoMain, @NonNull CustomDragView videoSub,
      @NonNull LinearLayout viewBtn) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnHangup = btnHangup;
    this.btnMic = btnMic;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitch = btnSwitch;
    this.iconAvatarMain = iconAvatarMain;
    this.iconAvatarSub = iconAvatarSub;
    this.textDot = textDot;
    this.textNameMain = textNameMain;
    this.textNameSub = textNameSub;
    this.textState = textState;
    this.videoMain = videoMain;
    this.videoSub = videoSub;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree, for example when the root goes straight to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the returned view is the
    // RelativeLayout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.act_video_call, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views among the root's descendants, so ids nested inside containers below rootView
   * are still found.
   */
  @NonNull
  public static ActVideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first missing id ends the scan. If btn_answer and btn_hangup exist but btn_mic does
      // not, the remaining eleven lookups are skipped and id still holds R.id.btn_mic.
      id = R.id.btn_answer;
      AppCompatImageView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_hangup;
      AppCompatImageView btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      AppCompatImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      // If a view with this id exists but is not an AppCompatImageButton, the assignment fails
      // with ClassCastException rather than the missing-view error below.
      AppCompatImageButton btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      AppCompatImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.icon_avatar_main;
      CircleImageView iconAvatarMain = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatarMain == null) {
        break missingId;
      }

      id = R.id.icon_avatar_sub;
      AppCompatImageView iconAvatarSub = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatarSub == null) {
        break missingId;
      }

      id = R.id.text_dot;
      TextView textDot = ViewBindings.findChildViewById(rootView, id);
      if (textDot == null) {
        break missingId;
      }

      id = R.id.text_name_main;
      TextView textNameMain = ViewBindings.findChildViewById(rootView, id);
      if (textNameMain == null) {
        break missingId;
      }

      id = R.id.text_name_sub;
      TextView textNameSub = ViewBindings.findChildViewById(rootView, id);
      if (textNameSub == null) {
        break missingId;
      }

      id = R.id.text_state;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.video_main;
      FrameLayout videoMain = ViewBindings.findChildViewById(rootView, id);
      if (videoMain == null) {
        break missingId;
      }

      id = R.id.video_sub;
      CustomDragView videoSub = ViewBindings.findChildViewById(rootView, id);
      if (videoSub == null) {
        break missingId;
      }

      id = R.id.view_btn;
      LinearLayout viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // All fourteen views passed their null checks. The RelativeLayout cast ties this binding to
      // the layout's root type.
      return new ActVideoCallBinding((RelativeLayout) rootView, btnAnswer, btnHangup, btnMic,
          btnSpeaker, btnSwitch, iconAvatarMain, iconAvatarSub, textDot, textNameMain, textNameSub,
          textState, videoMain, videoSub, viewBtn);
    }
    // Maps the failing id to its resource name for the exception text, for example the
    // package:id/btn_mic form in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned partly bound: either every field is set or this exception leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
