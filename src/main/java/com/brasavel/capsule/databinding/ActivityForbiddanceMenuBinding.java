/*
 * Wraps layout activity_forbiddance_menu, rooted in a LinearLayout, and exposes ten of its
 * children as final fields, among them a ProgressBar, a CheckBox, a TabLayout and a ViewPager. The
 * path runs through inflate, optional attachment to a parent, then bind, which resolves the
 * children by ID in declaration order. bind builds the object only when every lookup succeeds.
 * Binding fails as a whole: the first missing ID stops the lookups and raises a
 * NullPointerException carrying that ID's resource name.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActivityForbiddanceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar DialogHudProgress;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView error;

  @NonNull
  public final CheckBox forbiddenAllChkbox;

  @NonNull
  public final CircleImageView ivHolderAvatar;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Each argument comes from bind's lookups; because the constructor is private, no instance can
   * exist with an unchecked field.
   */
  private ActivityForbiddanceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar DialogHudProgress, @NonNull LinearLayout back,
      @NonNull LinearLayout content, @NonNull TextView error, @NonNull CheckBox forbiddenAllChkbox,
      @NonNull CircleImageView ivHolderAvatar, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout loadLayout, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.DialogHudProgress = DialogHudProgress;
    this.back = back;
    this.content = content;
    this.error = error;
    this.forbiddenAllChkbox = forbiddenAllChkbox;
    this.ivHolderAvatar = ivHolderAvatar;
    this.linearLayout3 = linearLayout3;
    this.loadLayout = loadLayout;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForbiddanceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and a false flag, so nothing is attached and the root has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForbiddanceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attachment is left to the flag below, which calls
    // parent.addView and so needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_forbiddance_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForbiddanceMenuBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id is set before every search so that, on a break, it holds the ID that failed. If error is
    // missing, id is R.id.error and the checks from forbidden_all_chkbox onward are skipped.
    missingId: {
      id = R.id.DialogHud_Progress;
      ProgressBar DialogHudProgress = ViewBindings.findChildViewById(rootView, id);
      if (DialogHudProgress == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.forbidden_all_chkbox;
      CheckBox forbiddenAllChkbox = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenAllChkbox == null) {
        break missingId;
      }

      id = R.id.ivHolderAvatar;
      CircleImageView ivHolderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.load_layout;
      ConstraintLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      // A view found under this ID but of another class fails the implicit cast with
      // ClassCastException rather than the null check.
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root itself must also be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivityForbiddanceMenuBinding((LinearLayout) rootView, DialogHudProgress, back,
          content, error, forbiddenAllChkbox, ivHolderAvatar, linearLayout3, loadLayout,
          slidingTabs, viewpager);
    }
    // Resolves the stored numeric id back to its name, for example package:id/load_layout when
    // that view is absent, so the exception names the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
