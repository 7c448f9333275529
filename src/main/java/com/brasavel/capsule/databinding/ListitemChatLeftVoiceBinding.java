/*
 * Holds typed references to the views of the listitem_chat_left_voice layout so callers use fields
 * instead of repeated id lookups. Both inflate overloads load the layout and hand its root to
 * bind. bind resolves ten child views by id in a fixed order and builds the holder only when every
 * one is found; otherwise it throws with the name of the first missing id. The constructor is
 * private and reached only from bind, so each instance holds non-null views that all sit under the
 * one root returned by getRoot.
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

public final class ListitemChatLeftVoiceBinding implements ViewBinding {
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
  public final ProgressBar itemChatProgress;

  @NonNull
  public final TextView itemChatTvAmrLength;

  @NonNull
  public final TextView itemChatTvTime;

  @NonNull
  public final ImageView ivUnreadFlag;

  @NonNull
  public final RelativeLayout msgContent;

  /**
   * Only bind calls this, after every lookup has returned a view, so it just stores the arguments.
   */
  private ListitemChatLeftVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull ImageView itemChatImgExpre,
      @NonNull CircleImageView itemChatImgHead, @NonNull ImageView itemChatImgVoice,
      @NonNull RelativeLayout itemChatLayout, @NonNull ProgressBar itemChatProgress,
      @NonNull TextView itemChatTvAmrLength, @NonNull TextView itemChatTvTime,
      @NonNull ImageView ivUnreadFlag, @NonNull RelativeLayout msgContent) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgExpre = itemChatImgExpre;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatImgVoice = itemChatImgVoice;
    this.itemChatLayout = itemChatLayout;
    this.itemChatProgress = itemChatProgress;
    this.itemChatTvAmrLength = itemChatTvAmrLength;
    this.itemChatTvTime = itemChatTvTime;
    this.ivUnreadFlag = ivUnreadFlag;
    this.msgContent = msgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatLeftVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatLeftVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when there is a parent. The parent still supplies layout
    // params, and the call returns the inflated root rather than the parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.listitem_chat_left_voice, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatLeftVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Because id is set just
    // before each lookup, after a break it holds the id that was not found.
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

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ListitemChatLeftVoiceBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgExpre, itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatProgress,
          itemChatTvAmrLength, itemChatTvTime, ivUnreadFlag, msgContent);
    }
    // Example: if item_chat_img_voice is absent, the first three lookups succeed and id stays at
    // R.id.item_chat_img_voice. The message then ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
