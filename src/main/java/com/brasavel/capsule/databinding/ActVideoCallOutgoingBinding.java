/*
 * Inflates or wraps the act_video_call_outgoing layout, with a RelativeLayout root, and exposes
 * fourteen of its descendant views as typed fields. The views are image views, text views, two
 * RelativeLayout containers, a FrameLayout, a CustomDragView and a CircleImageView. Each inflate
 * overload creates the tree and delegates to bind. bind looks up every id in a fixed sequence and
 * builds the binding only when all of them resolve, otherwise it throws naming the first absent
 * id. The class has no mutable state; the fields are final references into the inflated tree.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.CustomDragView;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActVideoCallOutgoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name follows its id R.id.changCamera exactly.
   */
  @NonNull
  public final ImageView changCamera;

  @NonNull
  public final CustomDragView dragview;

  @NonNull
  public final ImageView outDeviceHead;

  @NonNull
  public final TextView outDeviceName;

  @NonNull
  public final FrameLayout remoteView;

  /**
   * Named after R.id.videoCallMyselfAvtar, spelling included; the layout id and this field go
   * together.
   */
  @NonNull
  public final RelativeLayout videoCallMyselfAvtar;

  @NonNull
  public final RelativeLayout videoCallWatchAvatar;

  @NonNull
  public final TextView videoDialDot;

  @NonNull
  public final ImageView videoEndCall;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoUserName;

  /**
   * The only CircleImageView in this binding; the layout must declare that class for this id.
   */
  @NonNull
  public final CircleImageView voiceCallWatchHead;

  @NonNull
  public final ImageView voiceMuteImage;

  @NonNull
  public final ImageView voiceSpeakerImage;

  /**
   * Reached only from bind once every lookup has returned a view, which is why each parameter can
   * be marked non-null.
   */
  private ActVideoCallOutgoingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changCamera, @NonNull CustomDragView dragview,
      @NonNull ImageView outDeviceHead, @NonNull TextView outDeviceName,
      @NonNull FrameLayout remoteView, @NonNull RelativeLayout videoCallMyselfAvtar,
      @NonNull RelativeLayout videoCallWatchAvatar, @NonNull TextView videoDialDot,
      @NonNull ImageView videoEndCall, @NonNull TextView videoTime,
      @NonNull TextView videoUserName, @NonNull CircleImageView voiceCallWatchHead,
      @NonNull ImageView voiceMuteImage, @NonNull ImageView voiceSpeakerImage) {
    this.rootView = rootView;
    this.changCamera = changCamera;
    this.dragview = dragview;
    this.outDeviceHead = outDeviceHead;
    this.outDeviceName = outDeviceName;
    this.remoteView = remoteView;
    this.videoCallMyselfAvtar = videoCallMyselfAvtar;
    this.videoCallWatchAvatar = videoCallWatchAvatar;
    this.videoDialDot = videoDialDot;
    this.videoEndCall = videoEndCall;
    this.videoTime = videoTime;
    this.videoUserName = videoUserName;
    this.voiceCallWatchHead = voiceCallWatchHead;
    this.voiceMuteImage = voiceMuteImage;
    this.voiceSpeakerImage = voiceSpeakerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoCallOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoCallOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the layout root, which bind casts to
    // RelativeLayout. With true it would return the parent instead.
    View root = inflater.inflate(R.layout.act_video_call_outgoing, parent, false);
    // Callers passing true must also pass a parent, because addView is invoked on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants by id, so it works equally on a tree from inflate or one
   * inflated elsewhere.
   */
  @NonNull
  public static ActVideoCallOutgoingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error. If voice_speaker_image is the only view missing, all thirteen
      // earlier lookups succeed and id ends holding R.id.voice_speaker_image when the block is
      // left.
      id = R.id.changCamera;
      ImageView changCamera = ViewBindings.findChildViewById(rootView, id);
      if (changCamera == null) {
        break missingId;
      }

      id = R.id.dragview;
      CustomDragView dragview = ViewBindings.findChildViewById(rootView, id);
      if (dragview == null) {
        break missingId;
      }

      id = R.id.out_device_head;
      ImageView outDeviceHead = ViewBindings.findChildViewById(rootView, id);
      if (outDeviceHead == null) {
        break missingId;
      }

      id = R.id.out_device_name;
      TextView outDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (outDeviceName == null) {
        break missingId;
      }

      id = R.id.remote_view;
      // Ids with underscores such as remote_view appear as camel-cased fields, while camel-cased
      // ids like videoCallWatchAvatar keep their spelling.
      FrameLayout remoteView = ViewBindings.findChildViewById(rootView, id);
      if (remoteView == null) {
        break missingId;
      }

      id = R.id.videoCallMyselfAvtar;
      RelativeLayout videoCallMyselfAvtar = ViewBindings.findChildViewById(rootView, id);
      if (videoCallMyselfAvtar == null) {
        break missingId;
      }

      id = R.id.videoCallWatchAvatar;
      RelativeLayout videoCallWatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoCallWatchAvatar == null) {
        break missingId;
      }

      id = R.id.video_dial_dot;
      TextView videoDialDot = ViewBindings.findChildViewById(rootView, id);
      if (videoDialDot == null) {
        break missingId;
      }

      id = R.id.video_end_call;
      ImageView videoEndCall = ViewBindings.findChildViewById(rootView, id);
      if (videoEndCall == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_user_name;
      TextView videoUserName = ViewBindings.findChildViewById(rootView, id);
      if (videoUserName == null) {
        break missingId;
      }

      id = R.id.voice_call_watch_head;
      CircleImageView voiceCallWatchHead = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallWatchHead == null) {
        break missingId;
      }

      id = R.id.voice_mute_image;
      ImageView voiceMuteImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMuteImage == null) {
        break missingId;
      }

      id = R.id.voice_speaker_image;
      ImageView voiceSpeakerImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeakerImage == null) {
        break missingId;
      }

      // All fourteen views are present. The cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ActVideoCallOutgoingBinding((RelativeLayout) rootView, changCamera, dragview,
          outDeviceHead, outDeviceName, remoteView, videoCallMyselfAvtar, videoCallWatchAvatar,
          videoDialDot, videoEndCall, videoTime, videoUserName, voiceCallWatchHead, voiceMuteImage,
          voiceSpeakerImage);
    }
    // Converts the numeric id to its package:id/entry name so the message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces here as a NullPointerException; no binding with null fields
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
