/*
 * Gives typed access to the seven views of the listitem_chat_right_expre layout. It keeps the head
 * image as a plain ImageView and has no msgContent or itemChatImgExpre field. inflate produces the
 * root, and bind looks the views up by id in order. bind builds the holder only if none is
 * missing; otherwise it throws with the name of the first absent id.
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

public final class ListitemChatRightExpreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatFail;

  @NonNull
  public final ImageView itemChatImgHead;

  @NonNull
  public final ImageView itemChatImgVoice;

  @NonNull
  public final RelativeLayout itemChatLayout;

  @NonNull
  public final ProgressBar itemChatProgress;

  @NonNull
  public final TextView itemChatTvAmrLength;

  @NonNull
  public final TextView itemChatTvTime;

  /**
   * Called only by bind, with seven views it has already found.
   */
  private ListitemChatRightExpreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull ImageView itemChatImgHead,
      @NonNull ImageView itemChatImgVoice, @NonNull RelativeLayout itemChatLayout,
      @NonNull ProgressBar itemChatProgress, @NonNull TextView itemChatTvAmrLength,
      @NonNull TextView itemChatTvTime) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatImgVoice = itemChatImgVoice;
    this.itemChatLayout = itemChatLayout;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvAmrLength = itemChatTvAmrLength;
    this.itemChatTvTime = itemChatTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatRightExpreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightExpreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root itself, which is the view bind must
    // search. A given parent still provides its layout params.
    View root = inflater.inflate(R.layout.listitem_chat_right_expre, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightExpreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labeled block skips the return, and id keeps the value assigned just
    // before the failing lookup.
    missingId: {
      id = R.id.item_chat_fail;
      ImageView itemChatFail = ViewBindings.findChildViewById(rootView, id);
      if (itemChatFail == null) {
        break missingId;
      }

      id = R.id.item_chat_img_head;
      // Typed as a plain ImageView here, so any ImageView subclass under item_chat_img_head is
      // accepted.
      ImageView itemChatImgHead = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups are non-null; a root that is not a LinearLayout fails
      // the cast.
      return new ListitemChatRightExpreBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatProgress, itemChatTvAmrLength,
          itemChatTvTime);
    }
    // Example: with item_chat_layout absent, the lookups for fail, head and voice pass and id is
    // left at R.id.item_chat_layout. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
