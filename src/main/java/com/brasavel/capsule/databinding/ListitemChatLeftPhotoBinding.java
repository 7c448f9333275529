/*
 * Maps seven child views of the listitem_chat_left_photo layout onto typed fields. Of
 * ListitemChatLeftBinding's content views it keeps the ChatImageView picture, and it drops the
 * expression image, voice, voice-length, unread-flag and message-text fields. inflate builds the
 * tree and delegates to bind. bind looks up every child by id and returns a binding only when all
 * seven are present; otherwise it throws NullPointerException with the first missing id's resource
 * name.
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

public final class ListitemChatLeftPhotoBinding implements ViewBinding {
  /**
   * This root view is what getRoot returns. It is the view given to bind, cast to LinearLayout
   * once every child has been found.
   */
  private final LinearLayout rootView;

  public final ImageView itemChatFail;

  public final CircleImageView itemChatImgHead;

  public final RelativeLayout itemChatLayout;

  public final ChatImageView itemChatPic;

  public final ProgressBar itemChatProgress;

  public final TextView itemChatTvTime;

  public final RelativeLayout msgContent;

  private ListitemChatLeftPhotoBinding(LinearLayout rootView, ImageView itemChatFail,
      CircleImageView itemChatImgHead, RelativeLayout itemChatLayout, ChatImageView itemChatPic,
      ProgressBar itemChatProgress, TextView itemChatTvTime, RelativeLayout msgContent) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatLayout = itemChatLayout;
    this.itemChatPic = itemChatPic;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvTime = itemChatTvTime;
    this.msgContent = msgContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatLeftPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatLeftPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so attaching is done by addView below. That path needs a
    // non-null parent, while parent still provides layout params when attachToParent is false.
    View root = inflater.inflate(R.layout.listitem_chat_left_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatLeftPhotoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. Breaking out of the labelled block on the first null leaves it
    // naming that child for the throw below.
    int id;
    missingId: {
      id = R.id.item_chat_fail;
      ImageView itemChatFail = ViewBindings.findChildViewById(rootView, id);
      if (itemChatFail == null) {
        break missingId;
      }

      id = R.id.item_chat_img_head;
      CircleImageView itemChatImgHead = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImgHead == null) {
        break missingId;
      }

      id = R.id.item_chat_layout;
      RelativeLayout itemChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatLayout == null) {
        break missingId;
      }

      // The lookup is cast to ChatImageView. A child with this id of a different class throws
      // ClassCastException instead of the missing-view error.
      id = R.id.item_chat_pic;
      ChatImageView itemChatPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPic == null) {
        break missingId;
      }

      id = R.id.item_chat_progress;
      ProgressBar itemChatProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemChatProgress == null) {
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

      // The root cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ListitemChatLeftPhotoBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgHead, itemChatLayout, itemChatPic, itemChatProgress, itemChatTvTime, msgContent);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message
    // identifies, for example, id/msgContent rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
