/*
 * Gives typed access to the fourteen required children of the frag_chat_replybox layout, all under
 * a LinearLayout root: an EditText, a ViewPager, a RecyclerView, six ImageViews and five
 * LinearLayouts. It can be inflated on its own or bound through FragChatBinding, which passes the
 * view under frag_chat_layout_replybox to bind. Either way, bind fills every field before the
 * constructor runs, so a created instance never holds a null field. A missing child aborts with a
 * NullPointerException naming it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;

public final class FragChatReplyboxBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. When nested in FragChatBinding, it is the same view that
   * class found under frag_chat_layout_replybox.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emojiFrame;

  @NonNull
  public final ViewPager emojiViewPager;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout goCamera;

  @NonNull
  public final LinearLayout goGallery;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout pointContainer;

  @NonNull
  public final ImageView sendLocalPhoto;

  @NonNull
  public final LinearLayout sendLocalPhotoLiner;

  @NonNull
  public final RecyclerView stickersRecycler;

  /**
   * Private so that bind, which checks every view first, is the only path to an instance; the
   * arguments are stored as given.
   */
  private FragChatReplyboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emojiFrame, @NonNull ViewPager emojiViewPager,
      @NonNull EditText etContent, @NonNull LinearLayout goCamera, @NonNull LinearLayout goGallery,
      @NonNull ImageView ivCall, @NonNull ImageView ivEmoji, @NonNull ImageView ivRecord,
      @NonNull ImageView ivText, @NonNull ImageView ivVoice, @NonNull LinearLayout pointContainer,
      @NonNull ImageView sendLocalPhoto, @NonNull LinearLayout sendLocalPhotoLiner,
      @NonNull RecyclerView stickersRecycler) {
    this.rootView = rootView;
    this.emojiFrame = emojiFrame;
    this.emojiViewPager = emojiViewPager;
    this.etContent = etContent;
    this.goCamera = goCamera;
    this.goGallery = goGallery;
    this.ivCall = ivCall;
    this.ivEmoji = ivEmoji;
    this.ivRecord = ivRecord;
    this.ivText = ivText;
    this.ivVoice = ivVoice;
    this.pointContainer = pointContainer;
    this.sendLocalPhoto = sendLocalPhoto;
    this.sendLocalPhotoLiner = sendLocalPhotoLiner;
    this.stickersRecycler = stickersRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatReplyboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatReplyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned View is the layout's own root rather than
    // the parent, which is what bind needs to cast. The root is added below when attachToParent is
    // true, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_chat_replybox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatReplyboxBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Fourteen lookups run in declaration order, and id is overwritten before each, so the break
    // target can report the first absent view. If ivCall and stickers_recycler are both absent,
    // the message names ivCall.
    missingId: {
      id = R.id.emojiFrame;
      LinearLayout emojiFrame = ViewBindings.findChildViewById(rootView, id);
      if (emojiFrame == null) {
        break missingId;
      }

      id = R.id.emojiViewPager;
      ViewPager emojiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewPager == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.go_camera;
      LinearLayout goCamera = ViewBindings.findChildViewById(rootView, id);
      if (goCamera == null) {
        break missingId;
      }

      id = R.id.go_gallery;
      LinearLayout goGallery = ViewBindings.findChildViewById(rootView, id);
      if (goGallery == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.point_container;
      LinearLayout pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.send_local_photo;
      ImageView sendLocalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sendLocalPhoto == null) {
        break missingId;
      }

      id = R.id.send_local_photo_liner;
      LinearLayout sendLocalPhotoLiner = ViewBindings.findChildViewById(rootView, id);
      if (sendLocalPhotoLiner == null) {
        break missingId;
      }

      id = R.id.stickers_recycler;
      RecyclerView stickersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickersRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragChatReplyboxBinding((LinearLayout) rootView, emojiFrame, emojiViewPager,
          etContent, goCamera, goGallery, ivCall, ivEmoji, ivRecord, ivText, ivVoice,
          pointContainer, sendLocalPhoto, sendLocalPhotoLiner, stickersRecycler);
    }
    // Builds the message from the resource name of the ID last assigned, in package:type/entry
    // form, rather than from the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
