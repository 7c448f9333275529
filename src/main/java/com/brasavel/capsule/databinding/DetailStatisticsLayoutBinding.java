/*
 * Holds typed references to the views of the detail_statistics_layout layout, so callers use
 * fields instead of repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind on a root they already have. bind looks up
 * each required child by id in a fixed order. It builds the object through the private constructor
 * only when every lookup succeeds, and otherwise throws naming the first missing id. All fields
 * are final and set once, so the references never change after construction.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.brasavel.capsule.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. One instance wraps one inflated tree, and its fields are the views in that tree.
 */
public final class DetailStatisticsLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; it is private and exposed through getRoot, and it is the same object that
   * bind also stores in detailStat.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before
   * construction if any id is absent. Each field is looked up from the root separately, so how the
   * views nest inside each other does not matter to bind.
   */
  @NonNull
  public final LinearLayout animationType;

  /**
   * This field and its Incoming and Outcoming neighbours form one group. The animation, audio,
   * photo, sticker, text, videoNote, video, voiceNote and vote groups each follow the same pattern
   * of a LinearLayout plus All, Incoming and Outcoming text views.
   */
  @NonNull
  public final TextView animationTypeAll;

  @NonNull
  public final TextView animationTypeIncoming;

  @NonNull
  public final TextView animationTypeOutcoming;

  @NonNull
  public final LinearLayout audioType;

  @NonNull
  public final TextView audioTypeAll;

  @NonNull
  public final TextView audioTypeIncoming;

  @NonNull
  public final TextView audioTypeOutcoming;

  /**
   * No click listener is attached here; any behaviour for this button must be set by the code that
   * holds the binding.
   */
  @NonNull
  public final Button btnBack;

  /**
   * An MPAndroidChart HorizontalBarChart. If the layout declared another view class under
   * R.id.chart, the assignment in bind would throw a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final HorizontalBarChart chart;

  @NonNull
  public final TextView chatNameHead;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout detailStat;

  /**
   * Typed as plain View, so any view class with the id line passes bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout photoType;

  @NonNull
  public final TextView photoTypeAll;

  @NonNull
  public final TextView photoTypeIncoming;

  @NonNull
  public final TextView photoTypeOutcoming;

  /**
   * No adapter or selection listener is set here, so its entries and reactions come from the
   * layout or the caller.
   */
  @NonNull
  public final Spinner spinnerPeriod;

  /**
   * Found independently of the nine per-type containers, even if they sit inside it.
   */
  @NonNull
  public final LinearLayout statLayout;

  @NonNull
  public final LinearLayout stickerType;

  @NonNull
  public final TextView stickerTypeAll;

  @NonNull
  public final TextView stickerTypeIncoming;

  @NonNull
  public final TextView stickerTypeOutcoming;

  @NonNull
  public final LinearLayout textType;

  @NonNull
  public final TextView textTypeAll;

  @NonNull
  public final TextView textTypeIncoming;

  @NonNull
  public final TextView textTypeOutcoming;

  @NonNull
  public final LinearLayout videoNoteType;

  @NonNull
  public final TextView videoNoteTypeAll;

  @NonNull
  public final TextView videoNoteTypeIncoming;

  @NonNull
  public final TextView videoNoteTypeOutcoming;

  @NonNull
  public final LinearLayout videoType;

  @NonNull
  public final TextView videoTypeAll;

  @NonNull
  public final TextView videoTypeIncoming;

  @NonNull
  public final TextView videoTypeOutcoming;

  @NonNull
  public final LinearLayout voiceNoteType;

  @NonNull
  public final TextView voiceNoteTypeAll;

  @NonNull
  public final TextView voiceNoteTypeIncoming;

  @NonNull
  public final TextView voiceNoteTypeOutcoming;

  @NonNull
  public final LinearLayout voteType;

  @NonNull
  public final TextView voteTypeAll;

  @NonNull
  public final TextView voteTypeIncoming;

  @NonNull
  public final TextView voteTypeOutcoming;

  /**
   * Only bind calls this, after every lookup has succeeded. Many arguments share the type
   * TextView, so the argument order in bind's call must match this parameter list exactly; a swap
   * would still compile and would put the wrong view in a field.
   */
  private DetailStatisticsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout animationType, @NonNull TextView animationTypeAll,
      @NonNull TextView animationTypeIncoming, @NonNull TextView animationTypeOutcoming,
      @NonNull LinearLayout audioType, @NonNull TextView audioTypeAll,
      @NonNull TextView audioTypeIncoming, @NonNull TextView audioTypeOutcoming,
      @NonNull Button btnBack, @NonNull HorizontalBarChart chart, @NonNull TextView chatNameHead,
      @NonNull ConstraintLayout detailStat, @NonNull View line, @NonNull LinearLayout photoType,
      @NonNull TextView photoTypeAll, @NonNull TextView photoTypeIncoming,
      @NonNull TextView photoTypeOutcoming, @NonNull Spinner spinnerPeriod,
      @NonNull LinearLayout statLayout, @NonNull LinearLayout stickerType,
      @NonNull TextView stickerTypeAll, @NonNull TextView stickerTypeIncoming,
      @NonNull TextView stickerTypeOutcoming, @NonNull LinearLayout textType,
      @NonNull TextView textTypeAll, @NonNull TextView textTypeIncoming,
      @NonNull TextView textTypeOutcoming, @NonNull LinearLayout videoNoteType,
      @NonNull TextView videoNoteTypeAll, @NonNull TextView videoNoteTypeIncoming,
      @NonNull TextView videoNoteTypeOutcoming, @NonNull LinearLayout videoType,
      @NonNull TextView videoTypeAll, @NonNull TextView videoTypeIncoming,
      @NonNull TextView videoTypeOutcoming, @NonNull LinearLayout voiceNoteType,
      @NonNull TextView voiceNoteTypeAll, @NonNull TextView voiceNoteTypeIncoming,
      @NonNull TextView voiceNoteTypeOutcoming, @NonNull LinearLayout voteType,
      @NonNull TextView voteTypeAll, @NonNull TextView voteTypeIncoming,
      @NonNull TextView voteTypeOutcoming) {
    this.rootView = rootView;
    this.animationType = animationType;
    this.animationTypeAll = animationTypeAll;
    this.animationTypeIncoming = animationTypeIncoming;
    this.animationTypeOutcoming = animationTypeOutcoming;
    this.audioType = audioType;
    this.audioTypeAll = audioTypeAll;
    this.audioTypeIncoming = audioTypeIncoming;
    this.audioTypeOutcoming = audioTypeOutcoming;
    this.btnBack = btnBack;
    this.chart = chart;
    this.chatNameHead = chatNameHead;
    this.detailStat = detailStat;
    this.line = line;
    this.photoType = photoType;
    this.photoTypeAll = photoTypeAll;
    this.photoTypeIncoming = photoTypeIncoming;
    this.photoTypeOutcoming = photoTypeOutcoming;
    this.spinnerPeriod = spinnerPeriod;
    this.statLayout = statLayout;
    this.stickerType = stickerType;
    this.stickerTypeAll = stickerTypeAll;
    this.stickerTypeIncoming = stickerTypeIncoming;
    this.stickerTypeOutcoming = stickerTypeOutcoming;
    this.textType = textType;
    this.textTypeAll = textTypeAll;
    this.textTypeIncoming = textTypeIncoming;
    this.textTypeOutcoming = textTypeOutcoming;
    this.videoNoteType = videoNoteType;
    this.videoNoteTypeAll = videoNoteTypeAll;
    this.videoNoteTypeIncoming = videoNoteTypeIncoming;
    this.videoNoteTypeOutcoming = videoNoteTypeOutcoming;
    this.videoType = videoType;
    this.videoTypeAll = videoTypeAll;
    this.videoTypeIncoming = videoTypeIncoming;
    this.videoTypeOutcoming = videoTypeOutcoming;
    this.voiceNoteType = voiceNoteType;
    this.voiceNoteTypeAll = voiceNoteTypeAll;
    this.voiceNoteTypeIncoming = voiceNoteTypeIncoming;
    this.voiceNoteTypeOutcoming = voiceNoteTypeOutcoming;
    this.voteType = voteType;
    this.voteTypeAll = voteTypeAll;
    this.voteTypeIncoming = voteTypeIncoming;
    this.voteTypeOutcoming = voteTypeOutcoming;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout; it is the view to hand to a
   * host container or window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root are not resolved
   * against any container. Use the three-argument form when a parent is available.
   */
  @NonNull
  public static DetailStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout params suited to it.
   * Attaching is done by hand afterwards, and only when asked. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static DetailStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.detail_statistics_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, binding works the same way, because bind only searches
    // below root.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of detail_statistics_layout. Lookups run in
   * the order written and stop at the first miss, so at most one missing id is ever reported.
   */
  @NonNull
  public static DetailStatisticsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so on a miss it still holds the failing id when control
      // leaves the block.
      id = R.id.animation_type;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches; that null is what each check tests.
      LinearLayout animationType = ViewBindings.findChildViewById(rootView, id);
      if (animationType == null) {
        break missingId;
      }

      id = R.id.animation_type_all;
      TextView animationTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeAll == null) {
        break missingId;
      }

      id = R.id.animation_type_incoming;
      TextView animationTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeIncoming == null) {
        break missingId;
      }

      id = R.id.animation_type_outcoming;
      TextView animationTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeOutcoming == null) {
        break missingId;
      }

      // The audio group is checked second. If both the animation and audio views were absent, only
      // an animation id would be named.
      id = R.id.audio_type;
      LinearLayout audioType = ViewBindings.findChildViewById(rootView, id);
      if (audioType == null) {
        break missingId;
      }

      id = R.id.audio_type_all;
      TextView audioTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (audioTypeAll == null) {
        break missingId;
      }

      id = R.id.audio_type_incoming;
      TextView audioTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (audioTypeIncoming == null) {
        break missingId;
      }

      id = R.id.audio_type_outcoming;
      TextView audioTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (audioTypeOutcoming == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // A view with id chart that is not a HorizontalBarChart fails here with a ClassCastException
      // rather than reaching the null check.
      id = R.id.chart;
      HorizontalBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chat_name_head;
      TextView chatNameHead = ViewBindings.findChildViewById(rootView, id);
      if (chatNameHead == null) {
        break missingId;
      }

      // No lookup or null check is made for the root itself. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException before any later id is checked.
      ConstraintLayout detailStat = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.photo_type;
      LinearLayout photoType = ViewBindings.findChildViewById(rootView, id);
      if (photoType == null) {
        break missingId;
      }

      id = R.id.photo_type_all;
      TextView photoTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (photoTypeAll == null) {
        break missingId;
      }

      id = R.id.photo_type_incoming;
      TextView photoTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (photoTypeIncoming == null) {
        break missingId;
      }

      id = R.id.photo_type_outcoming;
      TextView photoTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (photoTypeOutcoming == null) {
        break missingId;
      }

      // The lookups below keep the same order as the fields, so a missing stat_layout is reported
      // only after spinner_period has been found.
      id = R.id.spinner_period;
      Spinner spinnerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPeriod == null) {
        break missingId;
      }

      id = R.id.stat_layout;
      LinearLayout statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }

      id = R.id.sticker_type;
      LinearLayout stickerType = ViewBindings.findChildViewById(rootView, id);
      if (stickerType == null) {
        break missingId;
      }

      id = R.id.sticker_type_all;
      TextView stickerTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (stickerTypeAll == null) {
        break missingId;
      }

      id = R.id.sticker_type_incoming;
      TextView stickerTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (stickerTypeIncoming == null) {
        break missingId;
      }

      id = R.id.sticker_type_outcoming;
      TextView stickerTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (stickerTypeOutcoming == null) {
        break missingId;
      }

      id = R.id.text_type;
      LinearLayout textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_type_all;
      TextView textTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (textTypeAll == null) {
        break missingId;
      }

      id = R.id.text_type_incoming;
      TextView textTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (textTypeIncoming == null) {
        break missingId;
      }

      id = R.id.text_type_outcoming;
      TextView textTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (textTypeOutcoming == null) {
        break missingId;
      }

      // The video_note ids are checked before the video ids, so the reported id follows this
      // order, not the order of the views on screen.
      id = R.id.video_note_type;
      LinearLayout videoNoteType = ViewBindings.findChildViewById(rootView, id);
      if (videoNoteType == null) {
        break missingId;
      }

      id = R.id.video_note_type_all;
      TextView videoNoteTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (videoNoteTypeAll == null) {
        break missingId;
      }

      id = R.id.video_note_type_incoming;
      TextView videoNoteTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (videoNoteTypeIncoming == null) {
        break missingId;
      }

      id = R.id.video_note_type_outcoming;
      TextView videoNoteTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (videoNoteTypeOutcoming == null) {
        break missingId;
      }

      id = R.id.video_type;
      LinearLayout videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.video_type_all;
      TextView videoTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeAll == null) {
        break missingId;
      }

      id = R.id.video_type_incoming;
      TextView videoTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeIncoming == null) {
        break missingId;
      }

      id = R.id.video_type_outcoming;
      TextView videoTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeOutcoming == null) {
        break missingId;
      }

      id = R.id.voice_note_type;
      LinearLayout voiceNoteType = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteType == null) {
        break missingId;
      }

      id = R.id.voice_note_type_all;
      TextView voiceNoteTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteTypeAll == null) {
        break missingId;
      }

      id = R.id.voice_note_type_incoming;
      TextView voiceNoteTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteTypeIncoming == null) {
        break missingId;
      }

      id = R.id.voice_note_type_outcoming;
      TextView voiceNoteTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteTypeOutcoming == null) {
        break missingId;
      }

      id = R.id.vote_type;
      LinearLayout voteType = ViewBindings.findChildViewById(rootView, id);
      if (voteType == null) {
        break missingId;
      }

      id = R.id.vote_type_all;
      TextView voteTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (voteTypeAll == null) {
        break missingId;
      }

      id = R.id.vote_type_incoming;
      TextView voteTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (voteTypeIncoming == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all lookups succeeded and the
      // return below runs.
      id = R.id.vote_type_outcoming;
      TextView voteTypeOutcoming = ViewBindings.findChildViewById(rootView, id);
      if (voteTypeOutcoming == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the instance holds the same object
      // in both rootView and detailStat.
      return new DetailStatisticsLayoutBinding((ConstraintLayout) rootView, animationType,
          animationTypeAll, animationTypeIncoming, animationTypeOutcoming, audioType, audioTypeAll,
          audioTypeIncoming, audioTypeOutcoming, btnBack, chart, chatNameHead, detailStat, line,
          photoType, photoTypeAll, photoTypeIncoming, photoTypeOutcoming, spinnerPeriod,
          statLayout, stickerType, stickerTypeAll, stickerTypeIncoming, stickerTypeOutcoming,
          textType, textTypeAll, textTypeIncoming, textTypeOutcoming, videoNoteType,
          videoNoteTypeAll, videoNoteTypeIncoming, videoNoteTypeOutcoming, videoType, videoTypeAll,
          videoTypeIncoming, videoTypeOutcoming, voiceNoteType, voiceNoteTypeAll,
          voiceNoteTypeIncoming, voiceNoteTypeOutcoming, voteType, voteTypeAll, voteTypeIncoming,
          voteTypeOutcoming);
    }
    // Reached only through a break. getResourceName turns the failed id into its full name in the
    // form package:type/entry, so a missing chart is reported with a name ending in id/chart. It
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
