/*
 * Maps twelve child views of the listitem_chat_left layout onto typed fields, among them two
 * custom view classes, CircleImageView and ChatImageView. Its fields include every field of the
 * exper, normal and photo left bindings in this package. inflate creates the tree under an
 * optional parent and delegates to bind. bind resolves the children by id in a fixed order and
 * builds the binding only when all twelve are present; otherwise it throws NullPointerException
 * naming the first id it did not find.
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

public final class ListitemChatLeftBinding implements ViewBinding {
  /**
   * This root LinearLayout is what getRoot returns. It is the view handed to bind, not one of the
   * children that bind looks up.
   */
  private final LinearLayout rootView;

  public final ImageView itemChatFail;

  public final ImageView itemChatImgExpre;

  public final CircleImageView itemChatImgHead;

  public final ImageView itemChatImgVoice;

  public final RelativeLayout itemChatLayout;

  public final ChatImageView itemChatPic;

  public final ProgressBar itemChatProgress;

  public final TextView itemChatTvAmrLength;

  public final TextView itemChatTvTime;

  public final ImageView ivUnreadFlag;

  public final RelativeLayout msgContent;

  public final TextView tvChatMessageText;

  private ListitemChatLeftBinding(LinearLayout rootView, ImageView itemChatFail,
      ImageView itemChatImgExpre, CircleImageView itemChatImgHead, ImageView itemChatImgVoice,
      RelativeLayout itemChatLayout, ChatImageView itemChatPic, ProgressBar itemChatProgress,
      TextView itemChatTvAmrLength, TextView itemChatTvTime, ImageView ivUnreadFlag,
      RelativeLayout msgContent, TextView tvChatMessageText) {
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
    this.ivUnreadFlag = ivUnreadFlag;
    this.msgContent = msgContent;
    this.tvChatMessageText = tvChatMessageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives one path for both cases.
    // parent still supplies layout params, and it must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.listitem_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatLeftBinding bind(@NonNull View rootView) {
    // id records which lookup is running. A null result breaks out of the labelled block with id
    // unchanged, so the exception below names exactly that view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if item_chat_fail and msgContent were both
      // absent, only item_chat_fail is reported.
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
      // findChildViewById returns whatever type the variable declares. A child with this id that
      // is not a ChatImageView fails here with ClassCastException, not with the missing-view
      // error.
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

      id = R.id.ivUnreadFlag;
      ImageView ivUnreadFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadFlag == null) {
        break missingId;
      }

      id = R.id.msgContent;
      RelativeLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_message_text;
      TextView tvChatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type with all its children present still fails, with ClassCastException.
      return new ListitemChatLeftBinding((LinearLayout) rootView, itemChatFail, itemChatImgExpre,
          itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatPic, itemChatProgress,
          itemChatTvAmrLength, itemChatTvTime, ivUnreadFlag, msgContent, tvChatMessageText);
    }
    // getResourceName returns the name in package:type/entry form, ending in something like
    // id/item_chat_fail. The message therefore shows the layout id by name, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
