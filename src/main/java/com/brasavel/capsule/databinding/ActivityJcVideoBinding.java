/*
 * Wraps layout activity_jc_video, rooted in a LinearLayout, and keeps nine of its children as
 * final fields for callers, among them a FrameLayout, four TextViews and three ImageViews. Callers
 * either inflate the layout or pass an existing tree to bind. bind walks the nine IDs in a fixed
 * order. It then either builds a fully populated binding or throws a NullPointerException naming
 * the first absent ID.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActivityJcVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCallLayout;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView videoDialDot;

  @NonNull
  public final ImageView videoEndCall;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoUserName;

  @NonNull
  public final ImageView voiceMute;

  @NonNull
  public final ImageView voiceSpeaker;

  /**
   * Receives views that bind has already checked are non-null; because it is private, it cannot be
   * reached with missing views.
   */
  private ActivityJcVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCallLayout, @NonNull TextView logText,
      @NonNull TextView videoDialDot, @NonNull ImageView videoEndCall,
      @NonNull FrameLayout videoFrame, @NonNull TextView videoTime, @NonNull TextView videoUserName,
      @NonNull ImageView voiceMute, @NonNull ImageView voiceSpeaker) {
    this.rootView = rootView;
    this.bottomCallLayout = bottomCallLayout;
    this.logText = logText;
    this.videoDialDot = videoDialDot;
    this.videoEndCall = videoEndCall;
    this.videoFrame = videoFrame;
    this.videoTime = videoTime;
    this.videoUserName = videoUserName;
    this.voiceMute = voiceMute;
    this.voiceSpeaker = voiceSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJcVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is neither attached nor given
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJcVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the check below adds the view itself. Calling
    // this with true and a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_jc_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJcVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id always holds the ID being searched, so a break carries it out of the block. With
    // video_frame missing, id equals R.id.video_frame and the last four lookups are skipped.
    missingId: {
      id = R.id.bottom_call_layout;
      LinearLayout bottomCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallLayout == null) {
        break missingId;
      }

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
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

      id = R.id.video_frame;
      // The found view is cast to FrameLayout on assignment. A view of another class under
      // video_frame raises ClassCastException instead of the missing-view error.
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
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

      id = R.id.voice_mute;
      ImageView voiceMute = ViewBindings.findChildViewById(rootView, id);
      if (voiceMute == null) {
        break missingId;
      }

      id = R.id.voice_speaker;
      ImageView voiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpeaker == null) {
        break missingId;
      }

      // All nine views were found; the root must itself be a LinearLayout for this cast to pass.
      return new ActivityJcVideoBinding((LinearLayout) rootView, bottomCallLayout, logText,
          videoDialDot, videoEndCall, videoFrame, videoTime, videoUserName, voiceMute, voiceSpeaker);
    }
    // Converts the numeric id to its resource name, such as package:id/voice_mute, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
