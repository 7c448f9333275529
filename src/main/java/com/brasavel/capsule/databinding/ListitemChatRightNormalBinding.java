/*
 * Binds the listitem_chat_right_normal layout to ten typed view fields, the same set as the
 * listitem_chat_right binding minus itemChatPic. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and calls bind, which walks the ten ids in a fixed order below
 * the root. bind builds the holder when all are found and otherwise throws a NullPointerException
 * carrying the resource name of the first missing id. A layout change that drops or renames one of
 * these ids therefore fails at bind time.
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

public final class ListitemChatRightNormalBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its LinearLayout cast; getRoot returns this same object.
   */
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
  public final RelativeLayout msgContent;

  @NonNull
  public final TextView tvChatMessageText;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private ListitemChatRightNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull ImageView itemChatImgExpre,
      @NonNull CircleImageView itemChatImgHead, @NonNull ImageView itemChatImgVoice,
      @NonNull RelativeLayout itemChatLayout, @NonNull ProgressBar itemChatProgress,
      @NonNull TextView itemChatTvAmrLength, @NonNull TextView itemChatTvTime,
      @NonNull RelativeLayout msgContent, @NonNull TextView tvChatMessageText) {
    this.rootView = rootView;
    this.itemChatFail = itemChatFail;
    this.itemChatImgExpre = itemChatImgExpre;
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
  public static ListitemChatRightNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the layout root rather than the parent, while a
    // non-null parent still yields matching layout params.
    View root = inflater.inflate(R.layout.listitem_chat_right_normal, parent, false);
    if (attachToParent) {
      // Requires a parent when attachToParent is true; a null one throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in here jumps to the throw. Since id is reassigned before each lookup, it
    // names the view that was not found.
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
      // The assignment casts the found view to CircleImageView, so a mismatched class throws
      // ClassCastException instead of reaching the null check.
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

      // Only reached when all ten lookups returned views.
      return new ListitemChatRightNormalBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgExpre, itemChatImgHead, itemChatImgVoice, itemChatLayout, itemChatProgress,
          itemChatTvAmrLength, itemChatTvTime, msgContent, tvChatMessageText);
    }
    // Example: if item_chat_tv_time is missing, seven lookups pass and the eighth breaks. The
    // message then ends with the resource name of R.id.item_chat_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
