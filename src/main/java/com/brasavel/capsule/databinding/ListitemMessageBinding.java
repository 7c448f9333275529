/*
 * Binds a message list row with a LinearLayout root holding thirteen public view fields: two plain
 * Views, three image views, two buttons, three nested LinearLayouts, two text views, and llItems,
 * which is the root itself. The inflate overloads expand the layout and pass the root to bind.
 * bind looks up the twelve other children in field-name order and throws a NullPointerException
 * naming the first absent id. When all are present, it builds the immutable binding, so every
 * field is non-null for the life of the object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final ImageView ivRight;

  /**
   * Both buttons are required fields, so a row layout must always contain them even when they are
   * not shown; bind throws if either id is absent.
   */
  @NonNull
  public final Button listMsgBtnAccept;

  @NonNull
  public final Button listMsgBtnRefuse;

  @NonNull
  public final ImageView listMsgIvRecord;

  @NonNull
  public final LinearLayout listMsgLayoutBtn;

  @NonNull
  public final LinearLayout listMsgLayoutContent;

  @NonNull
  public final LinearLayout listMsgLayoutSound;

  /**
   * The same object that getRoot returns; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeOne;

  /**
   * Private, so instances exist only after bind has found every argument.
   */
  private ListitemMessageBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivMessageType, @NonNull ImageView ivRight,
      @NonNull Button listMsgBtnAccept, @NonNull Button listMsgBtnRefuse,
      @NonNull ImageView listMsgIvRecord, @NonNull LinearLayout listMsgLayoutBtn,
      @NonNull LinearLayout listMsgLayoutContent, @NonNull LinearLayout listMsgLayoutSound,
      @NonNull LinearLayout llItems, @NonNull View topLine, @NonNull TextView tvContent,
      @NonNull TextView tvTimeOne) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivMessageType = ivMessageType;
    this.ivRight = ivRight;
    this.listMsgBtnAccept = listMsgBtnAccept;
    this.listMsgBtnRefuse = listMsgBtnRefuse;
    this.listMsgIvRecord = listMsgIvRecord;
    this.listMsgLayoutBtn = listMsgLayoutBtn;
    this.listMsgLayoutContent = listMsgLayoutContent;
    this.listMsgLayoutSound = listMsgLayoutSound;
    this.llItems = llItems;
    this.topLine = topLine;
    this.tvContent = tvContent;
    this.tvTimeOne = tvTimeOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params but is added to only when attachToParent is true. That path
   * needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ListitemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first. For example, with list_msg_btn_refuse and tv_content both missing,
   * the error names list_msg_btn_refuse, and the views from list_msg_iv_record onward are never
   * searched.
   */
  @NonNull
  public static ListitemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_message_type;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.list_msg_btn_accept;
      Button listMsgBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (listMsgBtnAccept == null) {
        break missingId;
      }

      id = R.id.list_msg_btn_refuse;
      Button listMsgBtnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (listMsgBtnRefuse == null) {
        break missingId;
      }

      id = R.id.list_msg_iv_record;
      ImageView listMsgIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (listMsgIvRecord == null) {
        break missingId;
      }

      id = R.id.list_msg_layout_btn;
      LinearLayout listMsgLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (listMsgLayoutBtn == null) {
        break missingId;
      }

      id = R.id.list_msg_layout_content;
      LinearLayout listMsgLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (listMsgLayoutContent == null) {
        break missingId;
      }

      id = R.id.list_msg_layout_sound;
      LinearLayout listMsgLayoutSound = ViewBindings.findChildViewById(rootView, id);
      if (listMsgLayoutSound == null) {
        break missingId;
      }

      // Taken from the root, not searched for. id keeps list_msg_layout_sound, but no break can
      // occur before topLine resets it.
      LinearLayout llItems = (LinearLayout) rootView;

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout, even after every
      // child was found.
      return new ListitemMessageBinding((LinearLayout) rootView, bottomLine, ivMessageType, ivRight,
          listMsgBtnAccept, listMsgBtnRefuse, listMsgIvRecord, listMsgLayoutBtn,
          listMsgLayoutContent, listMsgLayoutSound, llItems, topLine, tvContent, tvTimeOne);
    }
    // Only reached via a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
