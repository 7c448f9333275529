/*
 * Wraps the listitem_chat_right_exper layout in a holder of seven typed view fields, with no
 * itemChatImgVoice or itemChatTvAmrLength. inflate loads the layout without attaching it, adds it
 * to the parent only on request, and passes the root to bind. bind resolves each id under that
 * root in order and throws on the first one missing. A holder is built only once all seven views
 * are found.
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

public final class ListitemChatRightExperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatFail;

  @NonNull
  public final ImageView itemChatImgExpre;

  @NonNull
  public final CircleImageView itemChatImgHead;

  @NonNull
  public final RelativeLayout itemChatLayout;

  @NonNull
  public final ProgressBar itemChatProgress;

  @NonNull
  public final TextView itemChatTvTime;

  @NonNull
  public final RelativeLayout msgContent;

  /**
   * Reachable only through bind, which supplies views already checked for null.
   */
  private ListitemChatRightExperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull ImageView itemChatImgExpre,
      @NonNull CircleImageView itemChatImgHead, @NonNull RelativeLayout itemChatLayout,
      @NonNull ProgressBar itemChatProgress, @NonNull TextView itemChatTvTime,
      @NonNull RelativeLayout msgContent) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatRightExperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightExperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag here is false, so the returned view is the layout root, not the parent. The parent,
    // if any, still shapes its layout params.
    View root = inflater.inflate(R.layout.listitem_chat_right_exper, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightExperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves the block with id set to the lookup that failed, skipping the return.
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
      // The found view is cast to CircleImageView on assignment, so a different view class under
      // this id throws ClassCastException.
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

      // All seven views are present here; the cast requires the root to be a LinearLayout.
      return new ListitemChatRightExperBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgExpre, itemChatImgHead, itemChatLayout, itemChatProgress, itemChatTvTime,
          msgContent);
    }
    // Example: if msgContent is missing, six lookups pass and the message ends with the resource
    // name of R.id.msgContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
