/*
 * Binds the act_apex_geolocation layout, a ScrollView whose content includes a ListView of
 * periods, a twenty-four-hours section, and the watch_set_rang group of check box, layouts and
 * labels. Callers obtain an instance by inflating the layout with either inflate overload or by
 * passing an inflated root to bind. bind checks ten children in a fixed order, so a successful
 * binding always has every field set. If any child is missing, binding fails with a
 * NullPointerException carrying that child's resource name, and no partial binding is returned.
 * After construction the fields are final, so the binding keeps pointing at the same views for the
 * lifetime of the root.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActApexGeolocationBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the layout root, and returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The ListView is only located here; nothing in this class sets its adapter or contents.
   */
  @NonNull
  public final ListView periods;

  @NonNull
  public final LinearLayout twentyFourHoursLayout;

  @NonNull
  public final CheckBox watchSetRangChkDisable;

  @NonNull
  public final LinearLayout watchSetRangLayoutChk;

  @NonNull
  public final LinearLayout watchSetRangLayoutGap;

  @NonNull
  public final LinearLayout watchSetRangLayoutSettings;

  @NonNull
  public final TextView watchSetRangTv;

  @NonNull
  public final TextView watchSetRangTvDisable;

  @NonNull
  public final TextView watchSetRangTvGap;

  @NonNull
  public final TextView watchSetTvInfo;

  /**
   * Private, so a binding can only come from bind, which guarantees each of the ten arguments is
   * non-null.
   */
  private ActApexGeolocationBinding(@NonNull ScrollView rootView, @NonNull ListView periods,
      @NonNull LinearLayout twentyFourHoursLayout, @NonNull CheckBox watchSetRangChkDisable,
      @NonNull LinearLayout watchSetRangLayoutChk, @NonNull LinearLayout watchSetRangLayoutGap,
      @NonNull LinearLayout watchSetRangLayoutSettings, @NonNull TextView watchSetRangTv,
      @NonNull TextView watchSetRangTvDisable, @NonNull TextView watchSetRangTvGap,
      @NonNull TextView watchSetTvInfo) {
    this.rootView = rootView;
    this.periods = periods;
    this.twentyFourHoursLayout = twentyFourHoursLayout;
    this.watchSetRangChkDisable = watchSetRangChkDisable;
    this.watchSetRangLayoutChk = watchSetRangLayoutChk;
    this.watchSetRangLayoutGap = watchSetRangLayoutGap;
    this.watchSetRangLayoutSettings = watchSetRangLayoutSettings;
    this.watchSetRangTv = watchSetRangTv;
    this.watchSetRangTvDisable = watchSetRangTvDisable;
    this.watchSetRangTvGap = watchSetRangTvGap;
    this.watchSetTvInfo = watchSetTvInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActApexGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActApexGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the ScrollView root itself and not the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.act_apex_geolocation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActApexGeolocationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching, and a null result breaks straight to the throw
    // below. Because the order is fixed, the reported view is always the earliest missing one: if
    // watch_set_rang_layout_gap and watch_set_tv_info were both absent, only
    // watch_set_rang_layout_gap would be named.
    missingId: {
      id = R.id.periods;
      ListView periods = ViewBindings.findChildViewById(rootView, id);
      if (periods == null) {
        break missingId;
      }

      id = R.id.twentyFourHoursLayout;
      LinearLayout twentyFourHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHoursLayout == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk_disable;
      CheckBox watchSetRangChkDisable = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChkDisable == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_layout_chk;
      LinearLayout watchSetRangLayoutChk = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangLayoutChk == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_layout_gap;
      LinearLayout watchSetRangLayoutGap = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangLayoutGap == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_layout_settings;
      LinearLayout watchSetRangLayoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangLayoutSettings == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_tv;
      TextView watchSetRangTv = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangTv == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_tv_disable;
      TextView watchSetRangTvDisable = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangTvDisable == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_tv_gap;
      TextView watchSetRangTvGap = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangTvGap == null) {
        break missingId;
      }

      id = R.id.watch_set_tv_info;
      TextView watchSetTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (watchSetTvInfo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ScrollView.
      return new ActApexGeolocationBinding((ScrollView) rootView, periods, twentyFourHoursLayout,
          watchSetRangChkDisable, watchSetRangLayoutChk, watchSetRangLayoutGap,
          watchSetRangLayoutSettings, watchSetRangTv, watchSetRangTvDisable, watchSetRangTvGap,
          watchSetTvInfo);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
