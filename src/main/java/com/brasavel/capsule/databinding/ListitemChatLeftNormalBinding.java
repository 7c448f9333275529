/*
 * Maps eight child views of the listitem_chat_left_normal layout onto typed fields. These are the
 * same views as ListitemChatLeftExperBinding plus tvChatMessageText, and it lacks the picture,
 * voice and unread-flag fields of ListitemChatLeftBinding. inflate creates the view tree under an
 * optional parent and delegates to bind. bind resolves each child by id, builds the binding once
 * all eight are found, and otherwise throws NullPointerException naming the first missing id.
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
import com.brasavel.widget.imageview.CircleImageView;

public final class ListitemChatLeftNormalBinding implements ViewBinding {
  /**
   * getRoot returns this field. It holds the view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView itemChatFail;

  public final ImageView itemChatImgExpre;

  public final CircleImageView itemChatImgHead;

  public final RelativeLayout itemChatLayout;

  public final ProgressBar itemChatProgress;

  public final TextView itemChatTvTime;

  public final RelativeLayout msgContent;

  public final TextView tvChatMessageText;

  private ListitemChatLeftNormalBinding(LinearLayout rootView, ImageView itemChatFail,
      ImageView itemChatImgExpre, CircleImageView itemChatImgHead, RelativeLayout itemChatLayout,
      ProgressBar itemChatProgress, TextView itemChatTvTime, RelativeLayout msgContent,
      TextView tvChatMessageText) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgExpre = itemChatImgExpre;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatLayout = itemChatLayout;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvTime = itemChatTvTime;
    this.msgContent = msgContent;
    this.tvChatMessageText = tvChatMessageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatLeftNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatLeftNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called separately, so parent's layout params apply in
    // both cases. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.listitem_chat_left_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatLeftNormalBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. After a break it identifies the first child that
    // findChildViewById could not find.
    int id;
    missingId: {
      // The check order follows the field order. A layout missing both item_chat_fail and
      // tv_chat_message_text reports only item_chat_fail.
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

      id = R.id.item_chat_layout;
      RelativeLayout itemChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatLayout == null) {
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

      id = R.id.tv_chat_message_text;
      // This lookup is the one this binding adds over the exper variant. A layout lacking
      // tv_chat_message_text passes the first seven checks and fails here.
      TextView tvChatMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessageText == null) {
        break missingId;
      }

      // Construction happens only once all eight children are non-null. The root cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new ListitemChatLeftNormalBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgExpre, itemChatImgHead, itemChatLayout, itemChatProgress, itemChatTvTime,
          msgContent, tvChatMessageText);
    }
    // The resource name, not the integer id, is put into the message, so the failure reads in
    // terms of the layout id names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
