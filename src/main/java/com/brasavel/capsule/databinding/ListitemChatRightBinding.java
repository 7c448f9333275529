/*
 * Binds the listitem_chat_right layout to a holder of eleven typed view fields, among them a
 * ChatImageView and a second TextView, alongside ImageView, ProgressBar and RelativeLayout fields.
 * inflate loads the layout and always goes through bind. bind looks up each id beneath the root in
 * declaration order and either builds the holder or throws, naming the first id it could not find.
 * The fields are final and set once, so a holder stays tied to the views of the root it was bound
 * from.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.chat.ChatImageView;
import com.brasavel.widget.imageview.CircleImageView;

public final class ListitemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatFail;

  @NonNull
  public final ImageView itemChatImgExpre;

  @NonNull
  public final CircleImageView itemChatImgHead;

  @NonNull
  public final ImageView itemChatImgVoice;

  @NonNull
  public final RelativeLayout itemChatLayout;

  @NonNull
  public final ChatImageView itemChatPic;

  @NonNull
  public final ProgressBar itemChatProgress;

  @NonNull
  public final TextView itemChatTvAmrLength;

  @NonNull
  public final TextView itemChatTvTime;

  @NonNull
  public final RelativeLayout msgContent;

  @NonNull
  public final TextView tvChatMessageText;

  /**
   * Private and called only from bind, once all eleven lookups have succeeded.
   */
  private ListitemChatRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemChatFail,
      @NonNull ImageView itemChatImgExpre, @NonNull CircleImageView itemChatImgHead,
      @NonNull ImageView itemChatImgVoice, @NonNull RelativeLayout itemChatLayout,
      @NonNull ChatImageView itemChatPic, @NonNull ProgressBar itemChatProgress,
      @NonNull TextView itemChatTvAmrLength, @NonNull TextView itemChatTvTime,
      @NonNull RelativeLayout msgContent, @NonNull TextView tvChatMessageText) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgExpre = itemChatImgExpre;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatImgVoice = itemChatImgVoice;
    this.itemChatLayout = itemChatLayout;
    this.itemChatPic = itemChatPic;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvAmrLength = itemChatTvAmrLength;
    this.itemChatTvTime = itemChatTvTime;
    this.msgContent = msgContent;
    this.tvChatMessageText = tvChatMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, while passing the parent still
    // lets it size the root's layout params.
    View root = inflater.inflate(R.layout.listitem_chat_right, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break skips the constructor call and lands on the throw. id still holds the
    // last value assigned, which is the id whose lookup returned null.
    missingId: {
      id = R.id.item_chat_fail;
      ImageView itemChatFail = ViewBindings.findChildViewById(rootView, id);
      if (itemChatFail == null) {
        break missingId;
      }

      id = R.id.item_chat_img_expre;
      ImageView itemChatImgExpre = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImgExpre == null) {
        break missingId;
      }

      id = R.id.item_chat_img_head;
      CircleImageView itemChatImgHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImgHead == null) {
        break missingId;
      }

      id = R.id.item_chat_img_voice;
      ImageView itemChatImgVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImgVoice == null) {
        break missingId;
      }

      id = R.id.item_chat_layout;
      RelativeLayout itemChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_pic;
      // findChildViewById is generic, so this assignment casts the found view to ChatImageView. A
      // view of another class under item_chat_pic throws ClassCastException here rather than
      // producing null.
      ChatImageView itemChatPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPic == null) {
        break missingId;
      }

      id = R.id.item_chat_progress;
      ProgressBar itemChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemChatProgress == null) {
        break missingId;
      }

      id = R.id.item_chat_tv_amr_length;
      TextView itemChatTvAmrLength = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTvAmrLength == null) {
        break missingId;
      }

      id = R.id.item_chat_tv_time;
      TextView itemChatTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTvTime == null) {
        break missingId;
      }

      id = R.id.msgContent;
      RelativeLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_text;
      // This is the last lookup; only when it too is non-null does control reach the constructor.
      TextView tvChatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only a LinearLayout root.
      return new ListitemChatRightBinding((LinearLayout) rootView, itemChatFail, itemChatImgExpre,
          itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatPic, itemChatProgress,
          itemChatTvAmrLength, itemChatTvTime, msgContent, tvChatMessageText);
    }
    // Example: a layout lacking tv_chat_message_text passes ten lookups and breaks on the
    // eleventh. The message then ends with the resource name for R.id.tv_chat_message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
