/*
 * Wraps an item_chat row whose root is a LinearLayout and exposes ten child views, among them a
 * swipe container, accept and decline image buttons, allow and ban text views and the chat name.
 * inflate creates the view tree and hands it to bind, which resolves the children in a fixed order
 * and stops at the first one absent, so a binding exists only when all ten are present. The fields
 * are final and assigned only in the private constructor, so callers get an instance only through
 * bind or inflate.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageButton btnAcceptChat;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnBan;

  @NonNull
  public final ImageButton btnDeclineChat;

  @NonNull
  public final ImageView canOpenTg;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ConstraintLayout element;

  @NonNull
  public final ImageView showAllowBattons;

  /**
   * Looked up last in bind, so it is reached only after the nine earlier views resolved; a missing
   * swipe_layout is reported only when nothing before it was missing.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout background,
      @NonNull ImageButton btnAcceptChat, @NonNull TextView btnAllow, @NonNull TextView btnBan,
      @NonNull ImageButton btnDeclineChat, @NonNull ImageView canOpenTg,
      @NonNull TextView chatName, @NonNull ConstraintLayout element,
      @NonNull ImageView showAllowBattons, @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.background = background;
    this.btnAcceptChat = btnAcceptChat;
    this.btnAllow = btnAllow;
    this.btnBan = btnBan;
    this.btnDeclineChat = btnDeclineChat;
    this.canOpenTg = canOpenTg;
    this.chatName = chatName;
    this.element = element;
    this.showAllowBattons = showAllowBattons;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done separately so that bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID just tried; e.g. if background and btn_accept_chat resolve but btn_allow does
    // not, the exception names btn_allow.
    missingId: {
      id = R.id.background;
      // findChildViewById searches only the descendants of rootView and returns null rather than
      // throwing when no view carries the ID; the null check below turns that into the break.
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_accept_chat;
      ImageButton btnAcceptChat = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptChat == null) {
        break missingId;
      }

      id = R.id.btn_allow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_ban;
      TextView btnBan = ViewBindings.findChildViewById(rootView, id);
      if (btnBan == null) {
        break missingId;
      }

      id = R.id.btn_decline_chat;
      ImageButton btnDeclineChat = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineChat == null) {
        break missingId;
      }

      id = R.id.can_open_tg;
      ImageView canOpenTg = ViewBindings.findChildViewById(rootView, id);
      if (canOpenTg == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.element;
      // If the view under R.id.element is not a ConstraintLayout, this assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      ConstraintLayout element = ViewBindings.findChildViewById(rootView, id);
      if (element == null) {
        break missingId;
      }

      id = R.id.show_allow_battons;
      ImageView showAllowBattons = ViewBindings.findChildViewById(rootView, id);
      if (showAllowBattons == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (two
      // ImageButtons, three TextViews, two ImageViews), so a swap would still compile and bind the
      // wrong view to a field.
      return new ItemChatBinding((LinearLayout) rootView, background, btnAcceptChat, btnAllow,
          btnBan, btnDeclineChat, canOpenTg, chatName, element, showAllowBattons, swipeLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, e.g.
    // com.brasavel.capsule:id/chat_name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
