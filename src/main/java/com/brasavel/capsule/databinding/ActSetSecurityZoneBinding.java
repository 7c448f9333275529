/*
 * Inflates the act_set_security_zone layout and resolves thirteen child views by ID into public
 * final fields, so callers can reach each widget without their own lookups. The inflate overloads
 * build the view tree and pass it to bind. bind looks up each ID in a fixed order and creates the
 * object only when every lookup succeeds. The first ID that finds nothing is turned into its
 * resource name and reported in a NullPointerException. getRoot returns the outer LinearLayout,
 * which bind gets by casting the view it was given.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.vk.maps.MapView;

public final class ActSetSecurityZoneBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secZoneIconHome;

  @NonNull
  public final RelativeLayout secZoneLayoutContent;

  @NonNull
  public final RelativeLayout secZoneLayoutHome;

  @NonNull
  public final LinearLayout secZoneLayoutSeek;

  @NonNull
  public final LinearLayout secZoneLayoutTime;

  @NonNull
  public final SeekBar secZoneSeekbarRadius;

  @NonNull
  public final TextView secZoneTvAddress;

  @NonNull
  public final TextView secZoneTvClickToEdit;

  @NonNull
  public final TextView secZoneTvClickToEdittime;

  @NonNull
  public final TextView secZoneTvName;

  @NonNull
  public final TextView secZoneTvRepeatTime;

  @NonNull
  public final TextView secZoneTvRight;

  @NonNull
  public final MapView vkMapView;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null; the arguments follow the field order.
   */
  private ActSetSecurityZoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView secZoneIconHome, @NonNull RelativeLayout secZoneLayoutContent,
      @NonNull RelativeLayout secZoneLayoutHome, @NonNull LinearLayout secZoneLayoutSeek,
      @NonNull LinearLayout secZoneLayoutTime, @NonNull SeekBar secZoneSeekbarRadius,
      @NonNull TextView secZoneTvAddress, @NonNull TextView secZoneTvClickToEdit,
      @NonNull TextView secZoneTvClickToEdittime, @NonNull TextView secZoneTvName,
      @NonNull TextView secZoneTvRepeatTime, @NonNull TextView secZoneTvRight,
      @NonNull MapView vkMapView) {
    this.rootView = rootView;
    this.secZoneIconHome = secZoneIconHome;
    this.secZoneLayoutContent = secZoneLayoutContent;
    this.secZoneLayoutHome = secZoneLayoutHome;
    this.secZoneLayoutSeek = secZoneLayoutSeek;
    this.secZoneLayoutTime = secZoneLayoutTime;
    this.secZoneSeekbarRadius = secZoneSeekbarRadius;
    this.secZoneTvAddress = secZoneTvAddress;
    this.secZoneTvClickToEdit = secZoneTvClickToEdit;
    this.secZoneTvClickToEdittime = secZoneTvClickToEdittime;
    this.secZoneTvName = secZoneTvName;
    this.secZoneTvRepeatTime = secZoneTvRepeatTime;
    this.secZoneTvRight = secZoneTvRight;
    this.vkMapView = vkMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActSetSecurityZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetSecurityZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to. Passing parent still lets
    // it supply layout params for the root, and the addView below does the attaching, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.act_set_security_zone, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetSecurityZoneBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the labelled block the code
    // below knows which view was missing.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks to the error path, and
    // reaching the end returns the finished binding.
    missingId: {
      id = R.id.sec_zone_icon_home;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when none matches. The result is typed by assignment, so a view of another class under
      // this ID fails with ClassCastException rather than null.
      ImageView secZoneIconHome = ViewBindings.findChildViewById(rootView, id);
      if (secZoneIconHome == null) {
        break missingId;
      }

      id = R.id.sec_zone_layout_content;
      RelativeLayout secZoneLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (secZoneLayoutContent == null) {
        break missingId;
      }

      id = R.id.sec_zone_layout_home;
      RelativeLayout secZoneLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (secZoneLayoutHome == null) {
        break missingId;
      }

      id = R.id.sec_zone_layout_seek;
      LinearLayout secZoneLayoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (secZoneLayoutSeek == null) {
        break missingId;
      }

      id = R.id.sec_zone_layout_time;
      LinearLayout secZoneLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (secZoneLayoutTime == null) {
        break missingId;
      }

      id = R.id.sec_zone_seekbar_radius;
      SeekBar secZoneSeekbarRadius = ViewBindings.findChildViewById(rootView, id);
      if (secZoneSeekbarRadius == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_address;
      TextView secZoneTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvAddress == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_click_to_edit;
      TextView secZoneTvClickToEdit = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvClickToEdit == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_click_to_edittime;
      TextView secZoneTvClickToEdittime = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvClickToEdittime == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_name;
      TextView secZoneTvName = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvName == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_repeat_time;
      TextView secZoneTvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvRepeatTime == null) {
        break missingId;
      }

      id = R.id.sec_zone_tv_right;
      TextView secZoneTvRight = ViewBindings.findChildViewById(rootView, id);
      if (secZoneTvRight == null) {
        break missingId;
      }

      // The map view is checked last, so if it and an earlier view are both absent, the earlier ID
      // is the one reported.
      id = R.id.vkMapView;
      MapView vkMapView = ViewBindings.findChildViewById(rootView, id);
      if (vkMapView == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a LinearLayout; a root of another type
      // throws ClassCastException here, after all lookups have passed.
      return new ActSetSecurityZoneBinding((LinearLayout) rootView, secZoneIconHome,
          secZoneLayoutContent, secZoneLayoutHome, secZoneLayoutSeek, secZoneLayoutTime,
          secZoneSeekbarRadius, secZoneTvAddress, secZoneTvClickToEdit, secZoneTvClickToEdittime,
          secZoneTvName, secZoneTvRepeatTime, secZoneTvRight, vkMapView);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name for
    // the message, e.g. com.brasavel.capsule:id/sec_zone_tv_name when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that catch only other exception
    // types will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
