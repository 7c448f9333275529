/*
 * Binds a layout with a ConstraintLayout root and exposes a search EditText, an ImageView, a
 * CheckBox, several text views, nested layouts and a RecyclerView as final fields. The inflate
 * overloads build the tree and pass its root to bind. bind finds each view by id in field order
 * and only then calls the private constructor, so a returned instance has no null field. The first
 * id not found ends construction with a NullPointerException that names it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentTelegramPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowAll;

  @NonNull
  public final CheckBox checkBoxNotification1;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView deniedAll;

  @NonNull
  public final ImageView etBtnClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout notification1Back;

  @NonNull
  public final ConstraintLayout panelAllowAll;

  /**
   * Only the view is bound here; its adapter and layout manager have to be set by whoever uses
   * this binding before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewTelegramRequest;

  @NonNull
  public final TextView textView9;

  private FragmentTelegramPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowAll, @NonNull CheckBox checkBoxNotification1,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView deniedAll,
      @NonNull ImageView etBtnClear, @NonNull EditText etSearch,
      @NonNull LinearLayout notification1Back, @NonNull ConstraintLayout panelAllowAll,
      @NonNull RecyclerView recyclerViewTelegramRequest, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.allowAll = allowAll;
    this.checkBoxNotification1 = checkBoxNotification1;
    this.constraintLayout3 = constraintLayout3;
    this.deniedAll = deniedAll;
    this.etBtnClear = etBtnClear;
    this.etSearch = etSearch;
    this.notification1Back = notification1Back;
    this.panelAllowAll = panelAllowAll;
    this.recyclerViewTelegramRequest = recyclerViewTelegramRequest;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelegramPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are not applied; the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelegramPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_telegram_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelegramPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still set to the failed lookup; the return inside the
    // block runs only when all lookups pass.
    missingId: {
      id = R.id.allow_all;
      TextView allowAll = ViewBindings.findChildViewById(rootView, id);
      if (allowAll == null) {
        break missingId;
      }

      id = R.id.check_box_notification_1;
      // Assigned as CheckBox; a view of another type under this id raises ClassCastException here,
      // not the missing-view error.
      CheckBox checkBoxNotification1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotification1 == null) {
        break missingId;
      }

      // Found by id inside the root, so this ConstraintLayout, like panelAllowAll, is a descendant
      // distinct from getRoot().
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.denied_all;
      TextView deniedAll = ViewBindings.findChildViewById(rootView, id);
      if (deniedAll == null) {
        break missingId;
      }

      id = R.id.et_btn_clear;
      ImageView etBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (etBtnClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.notification_1_back;
      LinearLayout notification1Back = ViewBindings.findChildViewById(rootView, id);
      if (notification1Back == null) {
        break missingId;
      }

      id = R.id.panel_allow_all;
      ConstraintLayout panelAllowAll = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowAll == null) {
        break missingId;
      }

      id = R.id.recycler_view_telegram_request;
      RecyclerView recyclerViewTelegramRequest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTelegramRequest == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups pass.
      return new FragmentTelegramPageBinding((ConstraintLayout) rootView, allowAll,
          checkBoxNotification1, constraintLayout3, deniedAll, etBtnClear, etSearch,
          notification1Back, panelAllowAll, recyclerViewTelegramRequest, textView9);
    }
    // Example: if allow_all and check_box_notification_1 are found but constraintLayout3 is not,
    // the message ends with package:id/constraintLayout3 and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
