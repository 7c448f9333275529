/*
 * Binds the act_sport_remind layout, whose root must be a LinearLayout, to seven typed child
 * fields. Either inflate overload parses the layout and defers to bind, which resolves each child
 * by id and builds the instance only when all of them are present. The object keeps only final
 * references, so there is no state to reset, and it can be read as soon as bind returns.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActSportRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckSport;

  @NonNull
  public final CheckBox ckStatic;

  /**
   * Declared as a plain View, so callers get no widget-specific methods and must cast if they need
   * them.
   */
  @NonNull
  public final View diStaicTime;

  @NonNull
  public final RelativeLayout sportRemindLayout;

  @NonNull
  public final RelativeLayout staticLayout;

  @NonNull
  public final RelativeLayout staticTimeLayout;

  @NonNull
  public final TextView tvStaticTime;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private ActSportRemindBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckSport,
      @NonNull CheckBox ckStatic, @NonNull View diStaicTime,
      @NonNull RelativeLayout sportRemindLayout, @NonNull RelativeLayout staticLayout,
      @NonNull RelativeLayout staticTimeLayout, @NonNull TextView tvStaticTime) {
    this.rootView = rootView;
    this.ckSport = ckSport;
    this.ckStatic = ckStatic;
    this.diStaicTime = diStaicTime;
    this.sportRemindLayout = sportRemindLayout;
    this.staticLayout = staticLayout;
    this.staticTimeLayout = staticTimeLayout;
    this.tvStaticTime = tvStaticTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSportRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSportRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. The explicit addView below
    // attaches it instead, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_sport_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSportRemindBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is assigned before each search, so a break leaves it pointing at the absent view.
    // Reordering the blocks would change only which missing view is named.
    missingId: {
      id = R.id.ck_sport;
      CheckBox ckSport = ViewBindings.findChildViewById(rootView, id);
      if (ckSport == null) {
        break missingId;
      }

      id = R.id.ck_static;
      CheckBox ckStatic = ViewBindings.findChildViewById(rootView, id);
      if (ckStatic == null) {
        break missingId;
      }

      id = R.id.di_staic_time;
      View diStaicTime = ViewBindings.findChildViewById(rootView, id);
      if (diStaicTime == null) {
        break missingId;
      }

      id = R.id.sport_remind_layout;
      RelativeLayout sportRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportRemindLayout == null) {
        break missingId;
      }

      id = R.id.static_layout;
      RelativeLayout staticLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticLayout == null) {
        break missingId;
      }

      id = R.id.static_time_layout;
      RelativeLayout staticTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_static_time;
      TextView tvStaticTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout but has
      // every child present fails with ClassCastException.
      return new ActSportRemindBinding((LinearLayout) rootView, ckSport, ckStatic, diStaicTime,
          sportRemindLayout, staticLayout, staticTimeLayout, tvStaticTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
