/*
 * Binds the views of the listitem_chat_right_photo layout to typed fields so callers can reach
 * them without repeated id lookups. An instance comes either from inflate, which builds the layout
 * and then hands the root to bind, or from bind alone on a view already inflated from that layout.
 * bind resolves seven child views by id in a fixed order and either returns a fully populated
 * instance or throws, so every public field is non-null once the object exists.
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

public final class ListitemChatRightPhotoBinding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatFail;

  @NonNull
  public final CircleImageView itemChatImgHead;

  @NonNull
  public final RelativeLayout itemChatLayout;

  @NonNull
  public final ImageView itemChatPic;

  @NonNull
  public final ProgressBar itemChatProgress;

  @NonNull
  public final TextView itemChatTvTime;

  @NonNull
  public final RelativeLayout msgContent;

  /**
   * Private so that every instance goes through bind, which has already checked that each argument
   * was found.
   */
  private ListitemChatRightPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatFail, @NonNull CircleImageView itemChatImgHead,
      @NonNull RelativeLayout itemChatLayout, @NonNull ImageView itemChatPic,
      @NonNull ProgressBar itemChatProgress, @NonNull TextView itemChatTvTime,
      @NonNull RelativeLayout msgContent) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatRightPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without parent-specific layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatRightPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand; passing the parent still lets the
    // inflater create layout parameters that suit it. When attachToParent is true the parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.listitem_chat_right_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatRightPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id still names the view that was
    // not found; if item_chat_pic is absent, the three earlier lookups succeed and id is left at
    // R.id.item_chat_pic.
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

      id = R.id.item_chat_pic;
      ImageView itemChatPic = ViewBindings.findChildViewById(rootView, id);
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

      // Assumes the layout's top element is a LinearLayout; a root of any other type raises
      // ClassCastException here.
      return new ListitemChatRightPhotoBinding((LinearLayout) rootView, itemChatFail,
          itemChatImgHead, itemChatLayout, itemChatPic, itemChatProgress, itemChatTvTime,
          msgContent);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
