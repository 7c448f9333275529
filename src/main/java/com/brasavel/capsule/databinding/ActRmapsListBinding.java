/*
 * Gives typed, final references to the views of the act_rmaps_list layout: two radio buttons,
 * their radio group and a view pager under a LinearLayout root. Both inflate overloads end in
 * bind, which can also be called on a tree inflated elsewhere. bind looks up each required child
 * by ID and builds the binding only when every one is found; otherwise it throws.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;

public final class ActRmapsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnCityList;

  @NonNull
  public final RadioButton btnDownloadMgr;

  @NonNull
  public final RadioGroup groupBtns;

  @NonNull
  public final ViewPager pagerOffline;

  private ActRmapsListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnCityList,
      @NonNull RadioButton btnDownloadMgr, @NonNull RadioGroup groupBtns,
      @NonNull ViewPager pagerOffline) {
    this.rootView = rootView;
    this.btnCityList = btnCityList;
    this.btnDownloadMgr = btnDownloadMgr;
    this.groupBtns = groupBtns;
    this.pagerOffline = pagerOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRmapsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRmapsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout parameters.
    // Attaching is done by hand below so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.act_rmaps_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call fails, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRmapsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so breaking out leaves id naming the
    // first missing view. For example, with btn_city_list found but btn_download_mgr absent, the
    // message names btn_download_mgr.
    missingId: {
      id = R.id.btn_city_list;
      RadioButton btnCityList = ViewBindings.findChildViewById(rootView, id);
      if (btnCityList == null) {
        break missingId;
      }

      id = R.id.btn_download_mgr;
      RadioButton btnDownloadMgr = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMgr == null) {
        break missingId;
      }

      id = R.id.group_btns;
      RadioGroup groupBtns = ViewBindings.findChildViewById(rootView, id);
      if (groupBtns == null) {
        break missingId;
      }

      id = R.id.pager_offline;
      ViewPager pagerOffline = ViewBindings.findChildViewById(rootView, id);
      if (pagerOffline == null) {
        break missingId;
      }

      return new ActRmapsListBinding((LinearLayout) rootView, btnCityList, btnDownloadMgr,
          groupBtns, pagerOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
