/*
 * Wraps fragment_velvidor_instruction and exposes its root, a tab strip and a pager as fields.
 * Both inflate overloads build the tree and call bind, which can also take an existing tree. bind
 * casts the root for content, then finds tabLayout and then viewPager by id. The first of those
 * two that is missing ends bind with a NullPointerException naming it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasavel.capsule.R;

/**
 * Binds fragment_velvidor_instruction: a ConstraintLayout root holding a TabLayout and a ViewPager.
 */
public final class FragmentVelvidorInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentVelvidorInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelvidorInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelvidorInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A given parent only shapes the root's layout params, and
    // any attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_velvidor_instruction, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelvidorInstructionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast needs no null check because rootView is the argument itself. A root of another
      // type throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // tabLayout is checked before viewPager, so if both are missing, only tabLayout is named in
      // the error.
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

      // Reaching this line means both children were found. rootView and content are the same
      // ConstraintLayout.
      return new FragmentVelvidorInstructionBinding((ConstraintLayout) rootView, content, tabLayout,
          viewPager);
    }
    // This line runs only after a break. id then holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
