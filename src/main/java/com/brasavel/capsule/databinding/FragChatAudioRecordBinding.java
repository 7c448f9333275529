/*
 * Wraps the frag_chat_audio_record layout, whose ConstraintLayout root holds one ImageView, one
 * LinearLayout and three TextViews exposed as final fields. Instances come only from bind, which
 * is reached directly or through the inflate overloads. FragChatBinding also calls bind on its
 * included view with ID frag_chat_layout_record. Missing children make bind throw instead of
 * returning.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragChatAudioRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout. When this binding is nested in FragChatBinding,
   * it is the view found under frag_chat_layout_record.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView AudioRecordAudioLevel;

  @NonNull
  public final LinearLayout AudioRecordCancel;

  @NonNull
  public final TextView AudioRecordText;

  @NonNull
  public final TextView AudioRecordTextBg;

  @NonNull
  public final TextView timerLbl;

  private FragChatAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView AudioRecordAudioLevel, @NonNull LinearLayout AudioRecordCancel,
      @NonNull TextView AudioRecordText, @NonNull TextView AudioRecordTextBg,
      @NonNull TextView timerLbl) {
    this.rootView = rootView;
    this.AudioRecordAudioLevel = AudioRecordAudioLevel;
    this.AudioRecordCancel = AudioRecordCancel;
    this.AudioRecordText = AudioRecordText;
    this.AudioRecordTextBg = AudioRecordTextBg;
    this.timerLbl = timerLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params during inflation. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_chat_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatAudioRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to the failing ID. Example: a tree lacking
    // timer_lbl passes the first four checks and then reports timer_lbl.
    missingId: {
      id = R.id.AudioRecord_AudioLevel;
      ImageView AudioRecordAudioLevel = ViewBindings.findChildViewById(rootView, id);
      if (AudioRecordAudioLevel == null) {
        break missingId;
      }

      id = R.id.AudioRecord_Cancel;
      LinearLayout AudioRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (AudioRecordCancel == null) {
        break missingId;
      }

      id = R.id.AudioRecord_Text;
      TextView AudioRecordText = ViewBindings.findChildViewById(rootView, id);
      if (AudioRecordText == null) {
        break missingId;
      }

      id = R.id.AudioRecord_Text_Bg;
      TextView AudioRecordTextBg = ViewBindings.findChildViewById(rootView, id);
      if (AudioRecordTextBg == null) {
        break missingId;
      }

      id = R.id.timer_lbl;
      TextView timerLbl = ViewBindings.findChildViewById(rootView, id);
      if (timerLbl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which matters
      // when FragChatBinding passes in the view found under frag_chat_layout_record.
      return new FragChatAudioRecordBinding((ConstraintLayout) rootView, AudioRecordAudioLevel,
          AudioRecordCancel, AudioRecordText, AudioRecordTextBg, timerLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
