/*
 * Binds the incoming_video_call_activity layout, which has a RelativeLayout root. It exposes
 * seventeen child views: a FrameLayout and a CustomDragView, several TextViews, image views and
 * LinearLayouts, and a CircleImageView. The mute, speaker, answer and hangup controls each come as
 * an ImageView together with a LinearLayout of matching name, and both halves of each pair are
 * required. Callers inflate the layout or wrap an existing root, and both routes go through bind.
 * bind resolves every view and builds the object only when none is missing, so each field is
 * non-null once an instance exists.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.CustomDragView;
import com.brasavel.widget.imageview.CircleImageView;

public final class IncomingVideoCallActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changCameraLiner;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final AppCompatImageView fullScreenImageView;

  /**
   * Typed as the project's CustomDragView. The generic lookup casts to this type on assignment, so
   * a different view class under incoming_local_view throws ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final CustomDragView incomingLocalView;

  @NonNull
  public final FrameLayout incomingRemoteView;

  @NonNull
  public final ImageView incomingSetVoiceMute;

  @NonNull
  public final LinearLayout incomingSetVoiceMuteLiner;

  @NonNull
  public final ImageView incomingSetVoiceSpeaker;

  @NonNull
  public final LinearLayout incomingSetVoiceSpeakerLiner;

  @NonNull
  public final ImageView incomingVideoAnswer;

  @NonNull
  public final LinearLayout incomingVideoAnswerLiner;

  @NonNull
  public final ImageView incomingVideoHangup;

  @NonNull
  public final LinearLayout incomingVideoHangupLiner;

  @NonNull
  public final TextView incomingVideoTime;

  @NonNull
  public final TextView incomingVideoUserName;

  @NonNull
  public final CircleImageView voiceCallWatchHead;

  @NonNull
  public final ImageView watchImage;

  /**
   * The constructor is private, so instances come only from bind after its checks. Its parameter
   * order must match the argument order of the call at the end of bind.
   */
  private IncomingVideoCallActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changCameraLiner, @NonNull TextView deviceName,
      @NonNull AppCompatImageView fullScreenImageView, @NonNull CustomDragView incomingLocalView,
      @NonNull FrameLayout incomingRemoteView, @NonNull ImageView incomingSetVoiceMute,
      @NonNull LinearLayout incomingSetVoiceMuteLiner,
      @NonNull ImageView incomingSetVoiceSpeaker,
      @NonNull LinearLayout incomingSetVoiceSpeakerLiner,
      @NonNull ImageView incomingVideoAnswer, @NonNull LinearLayout incomingVideoAnswerLiner,
      @NonNull ImageView incomingVideoHangup, @NonNull LinearLayout incomingVideoHangupLiner,
      @NonNull TextView incomingVideoTime, @NonNull TextView incomingVideoUserName,
      @NonNull CircleImageView voiceCallWatchHead, @NonNull ImageView watchImage) {
    this.rootView = rootView;
    this.changCameraLiner = changCameraLiner;
    this.deviceName = deviceName;
    this.fullScreenImageView = fullScreenImageView;
    this.incomingLocalView = incomingLocalView;
    this.incomingRemoteView = incomingRemoteView;
    this.incomingSetVoiceMute = incomingSetVoiceMute;
    this.incomingSetVoiceMuteLiner = incomingSetVoiceMuteLiner;
    this.incomingSetVoiceSpeaker = incomingSetVoiceSpeaker;
    this.incomingSetVoiceSpeakerLiner = incomingSetVoiceSpeakerLiner;
    this.incomingVideoAnswer = incomingVideoAnswer;
    this.incomingVideoAnswerLiner = incomingVideoAnswerLiner;
    this.incomingVideoHangup = incomingVideoHangup;
    this.incomingVideoHangupLiner = incomingVideoHangupLiner;
    this.incomingVideoTime = incomingVideoTime;
    this.incomingVideoUserName = incomingVideoUserName;
    this.voiceCallWatchHead = voiceCallWatchHead;
    this.watchImage = watchImage;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingVideoCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. The root is not sized by any container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingVideoCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when given, only provides layout params.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.incoming_video_call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingVideoCallActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Seventeen lookups run in a fixed order, and each stores its ID in id before searching. The
    // search covers views inside rootView, not rootView itself.
    missingId: {
      id = R.id.changCameraLiner;
      LinearLayout changCameraLiner = ViewBindings.findChildViewById(rootView, id);
      if (changCameraLiner == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      AppCompatImageView fullScreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      // These two IDs use snake_case while the three above use camelCase. Each lookup uses the
      // exact R.id name, so renaming an ID in the layout means changing it here too.
      id = R.id.incoming_local_view;
      CustomDragView incomingLocalView = ViewBindings.findChildViewById(rootView, id);
      if (incomingLocalView == null) {
        break missingId;
      }

      id = R.id.incoming_remote_view;
      FrameLayout incomingRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (incomingRemoteView == null) {
        break missingId;
      }

      id = R.id.incoming_set_voice_mute;
      ImageView incomingSetVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (incomingSetVoiceMute == null) {
        break missingId;
      }

      id = R.id.incoming_set_voice_mute_liner;
      LinearLayout incomingSetVoiceMuteLiner = ViewBindings.findChildViewById(rootView, id);
      if (incomingSetVoiceMuteLiner == null) {
        break missingId;
      }

      id = R.id.incoming_set_voice_speaker;
      ImageView incomingSetVoiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (incomingSetVoiceSpeaker == null) {
        break missingId;
      }

      id = R.id.incoming_set_voice_speaker_liner;
      LinearLayout incomingSetVoiceSpeakerLiner = ViewBindings.findChildViewById(rootView, id);
      if (incomingSetVoiceSpeakerLiner == null) {
        break missingId;
      }

      id = R.id.incoming_video_answer;
      ImageView incomingVideoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoAnswer == null) {
        break missingId;
      }

      id = R.id.incoming_video_answer_liner;
      LinearLayout incomingVideoAnswerLiner = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoAnswerLiner == null) {
        break missingId;
      }

      id = R.id.incoming_video_hangup;
      ImageView incomingVideoHangup = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoHangup == null) {
        break missingId;
      }

      id = R.id.incoming_video_hangup_liner;
      LinearLayout incomingVideoHangupLiner = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoHangupLiner == null) {
        break missingId;
      }

      id = R.id.incoming_video_time;
      TextView incomingVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoTime == null) {
        break missingId;
      }

      id = R.id.incoming_video_user_name;
      TextView incomingVideoUserName = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideoUserName == null) {
        break missingId;
      }

      id = R.id.voice_call_watch_head;
      CircleImageView voiceCallWatchHead = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallWatchHead == null) {
        break missingId;
      }

      id = R.id.watch_image;
      ImageView watchImage = ViewBindings.findChildViewById(rootView, id);
      if (watchImage == null) {
        break missingId;
      }

      // Several arguments share a type, such as the LinearLayout containers and the ImageView
      // buttons. Swapping two of them would still compile but bind the wrong views, so this order
      // must track the constructor's parameter list.
      return new IncomingVideoCallActivityBinding((RelativeLayout) rootView, changCameraLiner,
          deviceName, fullScreenImageView, incomingLocalView, incomingRemoteView,
          incomingSetVoiceMute, incomingSetVoiceMuteLiner, incomingSetVoiceSpeaker,
          incomingSetVoiceSpeakerLiner, incomingVideoAnswer, incomingVideoAnswerLiner,
          incomingVideoHangup, incomingVideoHangupLiner, incomingVideoTime, incomingVideoUserName,
          voiceCallWatchHead, watchImage);
    }
    // For example, if watch_image is the only view missing, all sixteen earlier lookups succeed.
    // The thrown message then ends with the full resource name of watch_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
