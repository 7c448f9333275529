/*
 * Wraps layout activity_velvidor_instruction, rooted in a ConstraintLayout, and exposes four views
 * found inside it plus the root a second time as content. inflate builds and optionally attaches
 * the tree and hands it to bind. bind looks up the four child IDs in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasavel.capsule.R;

public final class ActivityVelvidorInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Holds the same object as rootView, since bind sets it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityVelvidorInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout content,
      @NonNull ImageView imgBack, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.content = content;
    this.imgBack = imgBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVelvidorInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVelvidorInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true flag adds the view with parent.addView, so a null parent must
    // not be combined with true.
    View root = inflater.inflate(R.layout.activity_velvidor_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVelvidorInstructionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view. With
    // imgBack absent, id equals R.id.imgBack and tabLayout and viewPager are skipped.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // content needs no lookup or null check: it is the root itself, cast to ConstraintLayout,
      // and id is left unchanged for it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVelvidorInstructionBinding((ConstraintLayout) rootView, constraintLayout2,
          content, imgBack, tabLayout, viewPager);
    }
    // Maps the failing id to its resource name for the message, for example package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
