/*
 * Binds the views of the listitem_chat_right_voice layout to typed fields, covering the voice
 * icon, a length label and a message text view alongside the shared chat-row views. inflate builds
 * the layout from the resource and passes its root to bind; bind can also be called directly on a
 * view inflated elsewhere from the same layout. bind looks up nine children by id, one after
 * another, and only constructs the binding when all of them are found, so no public field is ever
 * null. If any lookup fails, the method throws instead of returning a partial binding.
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

public final class ListitemChatRightVoiceBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; callers get it through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatFail;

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
  public final RelativeLayout msgContent;

  @NonNull
  public final TextView tvChatMessageText;

  /**
   * Private constructor: bind is the only caller, and it passes nothing it has not first found in
   * the layout.
   */
  private ListitemChatRightVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull CircleImageView itemChatImgHead,
      @NonNull ImageView itemChatImgVoice, @NonNull RelativeLayout itemChatLayout,
      @NonNull ProgressBar itemChatProgress, @NonNull TextView itemChatTvAmrLength,
      @NonNull TextView itemChatTvTime, @NonNull RelativeLayout msgContent,
      @NonNull TextView tvChatMessageText) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgHead = itemChatImgHead;
    this.itemChatImgVoice = itemChatImgVoice;
    this.itemChatLayout = itemChatLayout;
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
  public static ListitemChatRightVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which yields a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays under this method's control; the
    // parent is still passed so layout parameters are generated for it. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_chat_right_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order and each records its id first; if tv_chat_message_text is
    // the only view missing, the eight earlier lookups succeed and id ends at
    // R.id.tv_chat_message_text when the block is left.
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

      // The root is cast to LinearLayout, so bind only accepts a view whose top element has that
      // type.
      return new ListitemChatRightVoiceBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatProgress, itemChatTvAmrLength,
          itemChatTvTime, msgContent, tvChatMessageText);
    }
    // Runs only after a break; the resource name makes the exception say which required view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
