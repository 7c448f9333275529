/*
 * Holds typed references to the views of the frag_map layout so callers can reach them without
 * repeated id lookups. Each inflate method inflates the layout and hands the root to bind. bind
 * looks up eighteen child views by id and passes them, with the root, to the private constructor.
 * A binding therefore exists only once every required view was found; the first absent id aborts
 * with a NullPointerException naming it. The root must be a FrameLayout, and all fields are final,
 * so one binding stays tied to one inflated view tree.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.vk.maps.MapView;

public final class FragMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actMapBtnMaptype;

  @NonNull
  public final FrameLayout actMapLayoutContent;

  @NonNull
  public final TextView actMapTvLbsExplain;

  @NonNull
  public final TextView imageviewGoogleMap;

  @NonNull
  public final TextView imageviewVkMap;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRefLocation;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout locationFrame;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View maskingLayer;

  @NonNull
  public final ProgressBar pbLocation;

  @NonNull
  public final ProgressBar pbRefLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvLocationMode;

  /**
   * Comes from the com.vk.maps library rather than the Android framework; bind fails unless the
   * layout has a view with the vkMapView id.
   */
  @NonNull
  public final MapView vkMapView;

  /**
   * Private, so bind is the only way to create an instance. It receives the root and the eighteen
   * views in the same order bind looks them up, and stores them unchecked because bind has already
   * rejected nulls.
   */
  private FragMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView actMapBtnMaptype,
      @NonNull FrameLayout actMapLayoutContent, @NonNull TextView actMapTvLbsExplain,
      @NonNull TextView imageviewGoogleMap, @NonNull TextView imageviewVkMap,
      @NonNull ImageView ivBattery, @NonNull ImageView ivCall, @NonNull ImageView ivLocation,
      @NonNull ImageView ivRefLocation, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout locationFrame, @NonNull View maskingLayer, @NonNull ProgressBar pbLocation,
      @NonNull ProgressBar pbRefLocation, @NonNull TextView tvAddress, @NonNull TextView tvBattery,
      @NonNull TextView tvLocationMode, @NonNull MapView vkMapView) {
    this.rootView = rootView;
    this.actMapBtnMaptype = actMapBtnMaptype;
    this.actMapLayoutContent = actMapLayoutContent;
    this.actMapTvLbsExplain = actMapTvLbsExplain;
    this.imageviewGoogleMap = imageviewGoogleMap;
    this.imageviewVkMap = imageviewVkMap;
    this.ivBattery = ivBattery;
    this.ivCall = ivCall;
    this.ivLocation = ivLocation;
    this.ivRefLocation = ivRefLocation;
    this.llBattery = llBattery;
    this.locationFrame = locationFrame;
    this.maskingLayer = maskingLayer;
    this.pbLocation = pbLocation;
    this.pbRefLocation = pbRefLocation;
    this.tvAddress = tvAddress;
    this.tvBattery = tvBattery;
    this.tvLocationMode = tvLocationMode;
    this.vkMapView = vkMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind; putting it into a container is the
    // caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static FragMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from it
    // without attaching. Attaching is done just below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.frag_map, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, with id still holding the
    // id that was not found. Only a full run reaches the return inside.
    missingId: {
      // Lookups run in constructor argument order, so when several views are missing the error
      // names the earliest one. For example, with both tv_address and tv_battery absent, id is
      // R.id.tv_address at the break.
      id = R.id.act_map_btn_maptype;
      ImageView actMapBtnMaptype = ViewBindings.findChildViewById(rootView, id);
      if (actMapBtnMaptype == null) {
        break missingId;
      }

      id = R.id.act_map_layout_content;
      FrameLayout actMapLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (actMapLayoutContent == null) {
        break missingId;
      }

      id = R.id.act_map_tv_lbs_explain;
      TextView actMapTvLbsExplain = ViewBindings.findChildViewById(rootView, id);
      if (actMapTvLbsExplain == null) {
        break missingId;
      }

      id = R.id.imageview_google_map;
      TextView imageviewGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGoogleMap == null) {
        break missingId;
      }

      id = R.id.imageview_vk_map;
      TextView imageviewVkMap = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVkMap == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivRefLocation;
      ImageView ivRefLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivRefLocation == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.locationFrame;
      LinearLayout locationFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationFrame == null) {
        break missingId;
      }

      id = R.id.maskingLayer;
      View maskingLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskingLayer == null) {
        break missingId;
      }

      id = R.id.pbLocation;
      ProgressBar pbLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbLocation == null) {
        break missingId;
      }

      id = R.id.pbRefLocation;
      ProgressBar pbRefLocation = ViewBindings.findChildViewById(rootView, id);
      if (pbRefLocation == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_location_mode;
      TextView tvLocationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMode == null) {
        break missingId;
      }

      id = R.id.vkMapView;
      MapView vkMapView = ViewBindings.findChildViewById(rootView, id);
      if (vkMapView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, for example
      // when bind is handed a view from another layout.
      return new FragMapBinding((FrameLayout) rootView, actMapBtnMaptype, actMapLayoutContent,
          actMapTvLbsExplain, imageviewGoogleMap, imageviewVkMap, ivBattery, ivCall, ivLocation,
          ivRefLocation, llBattery, locationFrame, maskingLayer, pbLocation, pbRefLocation,
          tvAddress, tvBattery, tvLocationMode, vkMapView);
    }
    // getResourceName turns the numeric id into a "package:type/entry" name, so the message ends
    // like "id/tv_address" rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
