/*
 * Inflates act_sex_choose and binds six views by ID: two RelativeLayouts, two ImageViews and two
 * TextViews, in pairs whose names use femail and male or man. inflate builds the tree and calls
 * bind, which resolves each ID in order and creates the binding only when all are found. Otherwise
 * bind throws a NullPointerException carrying the first missing resource name. getRoot returns the
 * root cast to LinearLayout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActSexChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView femailChose;

  @NonNull
  public final RelativeLayout layoutFemail;

  @NonNull
  public final RelativeLayout layoutMan;

  @NonNull
  public final ImageView maleChose;

  @NonNull
  public final TextView tvFemail;

  @NonNull
  public final TextView tvMale;

  /**
   * Private, with bind as the only caller, so every field is set from a non-null lookup.
   */
  private ActSexChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView femailChose,
      @NonNull RelativeLayout layoutFemail, @NonNull RelativeLayout layoutMan,
      @NonNull ImageView maleChose, @NonNull TextView tvFemail, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.femailChose = femailChose;
    this.layoutFemail = layoutFemail;
    this.layoutMan = layoutMan;
    this.maleChose = maleChose;
    this.tvFemail = tvFemail;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; a caller that later adds the root to a container supplies the
   * layout params then.
   */
  @NonNull
  public static ActSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSexChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sex_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSexChooseBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the constructor call and falls through to the exception below,
    // with id naming the view not found.
    missingId: {
      id = R.id.femail_chose;
      ImageView femailChose = ViewBindings.findChildViewById(rootView, id);
      if (femailChose == null) {
        break missingId;
      }

      id = R.id.layout_femail;
      RelativeLayout layoutFemail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemail == null) {
        break missingId;
      }

      // The IDs pair layout_femail with layout_man and femail_chose with male_chose. The code here
      // treats each one only as a separate view, with no link between the members of a pair.
      id = R.id.layout_man;
      RelativeLayout layoutMan = ViewBindings.findChildViewById(rootView, id);
      if (layoutMan == null) {
        break missingId;
      }

      id = R.id.male_chose;
      ImageView maleChose = ViewBindings.findChildViewById(rootView, id);
      if (maleChose == null) {
        break missingId;
      }

      id = R.id.tv_femail;
      TextView tvFemail = ViewBindings.findChildViewById(rootView, id);
      if (tvFemail == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the lookups, so a missing ID is reported
      // before a wrong root type would be.
      return new ActSexChooseBinding((LinearLayout) rootView, femailChose, layoutFemail, layoutMan,
          maleChose, tvFemail, tvMale);
    }
    // For example, a layout missing tv_male passes five lookups and reports that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
