/*
 * Maps seven child views of the listitem_chat_left_exper layout onto typed fields. They are the
 * avatar, fail, expression, progress and time views plus the two RelativeLayouts; it has none of
 * the picture, voice, voice-length, unread-flag or message-text fields of ListitemChatLeftBinding.
 * inflate creates the tree and hands it to bind. bind checks each id in field order and throws,
 * naming the first absent id, before any binding object is created.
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

public final class ListitemChatLeftExperBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is set to the view given to bind.
   */
  private final LinearLayout rootView;

  public final ImageView itemChatFail;

  public final ImageView itemChatImgExpre;

  public final CircleImageView itemChatImgHead;

  public final RelativeLayout itemChatLayout;

  public final ProgressBar itemChatProgress;

  public final TextView itemChatTvTime;

  public final RelativeLayout msgContent;

  private ListitemChatLeftExperBinding(LinearLayout rootView, ImageView itemChatFail,
      ImageView itemChatImgExpre, CircleImageView itemChatImgHead, RelativeLayout itemChatLayout,
      ProgressBar itemChatProgress, TextView itemChatTvTime, RelativeLayout msgContent) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgExpre = itemChatImgExpre;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatLayout = itemChatLayout;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvTime = itemChatTvTime;
    this.msgContent = msgContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatLeftExperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatLeftExperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params even when it is not attached. With attachToParent true the
    // addView call below requires parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_chat_left_exper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatLeftExperBinding bind(@NonNull View rootView) {
    // The labelled block runs every lookup in order. Any null breaks out with id still holding the
    // failed lookup, and the throw after the block reports that id.
    int id;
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

      // The declared type decides the cast inside findChildViewById. A plain ImageView with this
      // id would raise ClassCastException here, not the missing-view error.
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

      // The LinearLayout cast on the root happens only after all seven lookups succeed, so a
      // wrongly typed root fails at this point.
      return new ListitemChatLeftExperBinding((LinearLayout) rootView, itemChatFail, itemChatImgExpre,
          itemChatImgHead, itemChatLayout, itemChatProgress, itemChatTvTime, msgContent);
    }
    // A missing child ends in NullPointerException rather than a null return. Callers never
    // receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
