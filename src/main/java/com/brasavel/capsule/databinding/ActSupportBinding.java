/*
 * Binds the act_support layout, a ConstraintLayout root holding four SuperTextView buttons and a
 * Spinner, to typed fields. inflate parses the layout and passes its root to bind, which resolves
 * the five children by id. bind constructs the binding only if all five are found; otherwise it
 * throws NullPointerException naming the missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.textview.SuperTextView;

public final class ActSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnCall;

  @NonNull
  public final SuperTextView btnChat;

  @NonNull
  public final SuperTextView btnTask;

  @NonNull
  public final SuperTextView btnTasks;

  @NonNull
  public final Spinner countries;

  private ActSupportBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView btnCall,
      @NonNull SuperTextView btnChat, @NonNull SuperTextView btnTask,
      @NonNull SuperTextView btnTasks, @NonNull Spinner countries) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnTask = btnTask;
    this.btnTasks = btnTasks;
    this.countries = countries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout
    // root. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.act_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this block skips the constructor, and id then holds the resource whose
    // lookup returned null.
    missingId: {
      id = R.id.btn_call;
      SuperTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      SuperTextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_task;
      SuperTextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.btn_tasks;
      SuperTextView btnTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTasks == null) {
        break missingId;
      }

      id = R.id.countries;
      Spinner countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new ActSupportBinding((ConstraintLayout) rootView, btnCall, btnChat, btnTask, btnTasks,
          countries);
    }
    // Resolves the numeric id to its resource name, so the message names the view, such as
    // id/btn_chat, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
