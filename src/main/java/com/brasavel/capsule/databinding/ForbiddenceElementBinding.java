/*
 * Holds typed references to the views of the forbiddence_element layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each required child by ID and passes them to the private constructor, and it can also
 * be called directly on a view inflated elsewhere. Every field is final and set once, so a binding
 * reflects only the tree it was built from. A missing child stops construction with a
 * NullPointerException that names its resource ID.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;

public final class ForbiddenceElementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appListSettingsLayout;

  @NonNull
  public final LinearLayout appsLayout;

  @NonNull
  public final RecyclerView appsRecycler;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ConstraintLayout element;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView showSettings;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView to;

  /**
   * Private, so bind, which checks every view first, is the only way an instance is created; the
   * arguments are stored as given.
   */
  private ForbiddenceElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appListSettingsLayout, @NonNull LinearLayout appsLayout,
      @NonNull RecyclerView appsRecycler, @NonNull FrameLayout background,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit,
      @NonNull ConstraintLayout element, @NonNull TextView from, @NonNull ImageView imgArrow,
      @NonNull ImageView showSettings, @NonNull SwipeRevealLayout swipeLayout,
      @NonNull TextView textView13, @NonNull TextView to) {
    this.rootView = rootView;
    this.appListSettingsLayout = appListSettingsLayout;
    this.appsLayout = appsLayout;
    this.appsRecycler = appsRecycler;
    this.background = background;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.element = element;
    this.from = from;
    this.imgArrow = imgArrow;
    this.showSettings = showSettings;
    this.swipeLayout = swipeLayout;
    this.textView13 = textView13;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbiddenceElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbiddenceElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root by
    // hand below; the parent is still passed so the root's layout params are built for it. When
    // attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.forbiddence_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbiddenceElementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any lookup that returns null breaks out of this labeled block. Because id always holds the
    // ID last tried, the code after the block can name exactly the view that failed. Lookups run
    // in declaration order, so if both btn_delete and to are missing, only btn_delete is reported.
    missingId: {
      id = R.id.app_list_settings_layout;
      LinearLayout appListSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appListSettingsLayout == null) {
        break missingId;
      }

      id = R.id.apps_layout;
      LinearLayout appsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLayout == null) {
        break missingId;
      }

      id = R.id.apps_recycler;
      RecyclerView appsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appsRecycler == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.element;
      ConstraintLayout element = ViewBindings.findChildViewById(rootView, id);
      if (element == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.show_settings;
      ImageView showSettings = ViewBindings.findChildViewById(rootView, id);
      if (showSettings == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root itself to be
      // a LinearLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ForbiddenceElementBinding((LinearLayout) rootView, appListSettingsLayout,
          appsLayout, appsRecycler, background, btnDelete, btnEdit, element, from, imgArrow,
          showSettings, swipeLayout, textView13, to);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
