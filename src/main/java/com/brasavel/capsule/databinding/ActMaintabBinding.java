/*
 * Binds the act_maintab layout, whose root is a DrawerLayout, to typed fields: a radio group,
 * eight radio buttons, a content frame, a navigation view and several indicator views. inflate
 * builds the layout and passes its root to bind, and bind can also be used alone on an existing
 * tree. bind looks up each id under the root in order and stops at the first missing one with a
 * NullPointerException naming it. The root is stored twice, as rootView and as drawerLayout,
 * because it is taken from the cast root instead of being found by id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.brasavel.capsule.R;

/**
 * All fields are final and filled once through bind, so the binding describes one specific
 * inflated tree and must be rebuilt if the layout is inflated again.
 */
public final class ActMaintabBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RadioGroup actMaintabRadiogroup;

  @NonNull
  public final LinearLayoutCompat btnUpdate;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Same object as rootView. bind takes it from the cast root rather than from a lookup, because
   * child lookups never return the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout helpNotification;

  @NonNull
  public final ImageView ivUnreadChatMsg;

  @NonNull
  public final ImageView ivUnreadSysMsg;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RadioButton rbApexChat;

  @NonNull
  public final RadioButton rbAriel;

  @NonNull
  public final RadioButton rbChat;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbVelviDor;

  @NonNull
  public final RadioButton rbMsg;

  @NonNull
  public final RadioButton rbServices;

  @NonNull
  public final RadioButton rbSetting;

  /**
   * Called only by bind once every lookup has returned non-null; it just stores the references.
   */
  private ActMaintabBinding(@NonNull DrawerLayout rootView,
      @NonNull RadioGroup actMaintabRadiogroup, @NonNull LinearLayoutCompat btnUpdate,
      @NonNull FrameLayout contentFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout helpNotification, @NonNull ImageView ivUnreadChatMsg,
      @NonNull ImageView ivUnreadSysMsg, @NonNull LinearLayout linearLayout11,
      @NonNull NavigationView navView, @NonNull RadioButton rbApexChat, @NonNull RadioButton rbAriel,
      @NonNull RadioButton rbChat, @NonNull RadioButton rbHome, @NonNull RadioButton rbVelviDor,
      @NonNull RadioButton rbMsg, @NonNull RadioButton rbServices, @NonNull RadioButton rbSetting) {
    this.rootView = rootView;
    this.actMaintabRadiogroup = actMaintabRadiogroup;
    this.btnUpdate = btnUpdate;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.helpNotification = helpNotification;
    this.ivUnreadChatMsg = ivUnreadChatMsg;
    this.ivUnreadSysMsg = ivUnreadSysMsg;
    this.linearLayout11 = linearLayout11;
    this.navView = navView;
    this.rbApexChat = rbApexChat;
    this.rbAriel = rbAriel;
    this.rbChat = rbChat;
    this.rbHome = rbHome;
    this.rbVelviDor = rbVelviDor;
    this.rbMsg = rbMsg;
    this.rbServices = rbServices;
    this.rbSetting = rbSetting;
  }

  /**
   * Returns the DrawerLayout root, which is identical to the drawerLayout field.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMaintabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added by hand after inflating with attachToRoot false, so the inflater returns the
   * layout's own root for bind. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActMaintabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_maintab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only under rootView, which is why the DrawerLayout root needs the
   * separate cast below instead of a lookup.
   */
  @NonNull
  public static ActMaintabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.act_maintab_radiogroup;
      RadioGroup actMaintabRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (actMaintabRadiogroup == null) {
        break missingId;
      }

      id = R.id.btn_update;
      LinearLayoutCompat btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // No null check is needed, since rootView itself is the value. If the root is not a
      // DrawerLayout, this cast throws ClassCastException; it runs only after the first three
      // lookups succeed, so an earlier missing view still yields the NullPointerException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.help_notification;
      ConstraintLayout helpNotification = ViewBindings.findChildViewById(rootView, id);
      if (helpNotification == null) {
        break missingId;
      }

      id = R.id.ivUnreadChatMsg;
      ImageView ivUnreadChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadChatMsg == null) {
        break missingId;
      }

      id = R.id.ivUnreadSysMsg;
      ImageView ivUnreadSysMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadSysMsg == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rbApexChat;
      RadioButton rbApexChat = ViewBindings.findChildViewById(rootView, id);
      if (rbApexChat == null) {
        break missingId;
      }

      id = R.id.rbAriel;
      RadioButton rbAriel = ViewBindings.findChildViewById(rootView, id);
      if (rbAriel == null) {
        break missingId;
      }

      id = R.id.rbChat;
      RadioButton rbChat = ViewBindings.findChildViewById(rootView, id);
      if (rbChat == null) {
        break missingId;
      }

      id = R.id.rbHome;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rbVelviDor;
      RadioButton rbVelviDor = ViewBindings.findChildViewById(rootView, id);
      if (rbVelviDor == null) {
        break missingId;
      }

      id = R.id.rbMsg;
      RadioButton rbMsg = ViewBindings.findChildViewById(rootView, id);
      if (rbMsg == null) {
        break missingId;
      }

      id = R.id.rbServices;
      RadioButton rbServices = ViewBindings.findChildViewById(rootView, id);
      if (rbServices == null) {
        break missingId;
      }

      id = R.id.rbSetting;
      RadioButton rbSetting = ViewBindings.findChildViewById(rootView, id);
      if (rbSetting == null) {
        break missingId;
      }

      // rootView is cast again for the rootView argument, so the first argument and drawerLayout
      // are the same DrawerLayout.
      return new ActMaintabBinding((DrawerLayout) rootView, actMaintabRadiogroup, btnUpdate,
          contentFrame, drawerLayout, helpNotification, ivUnreadChatMsg, ivUnreadSysMsg,
          linearLayout11, navView, rbApexChat, rbAriel, rbChat, rbHome, rbVelviDor, rbMsg,
          rbServices, rbSetting);
    }
    // Reached only by a break, with id holding the last id tried. For example, it is R.id.rbChat
    // when rbApexChat and rbAriel were found but rbChat was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
