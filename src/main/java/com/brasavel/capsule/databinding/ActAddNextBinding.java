/*
 * Holds typed references to the hint text, input field and next button of the act_add_next layout,
 * with a LinearLayout root. inflate builds the layout and passes the root to bind. bind looks up
 * the three ids in order and returns a binding, or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAddNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AddNextHint;

  @NonNull
  public final EditText AddNextInput;

  @NonNull
  public final Button AddNextNextBtn;

  private ActAddNextBinding(@NonNull LinearLayout rootView, @NonNull TextView AddNextHint,
      @NonNull EditText AddNextInput, @NonNull Button AddNextNextBtn) {
    this.rootView = rootView;
    this.AddNextHint = AddNextHint;
    this.AddNextInput = AddNextInput;
    this.AddNextNextBtn = AddNextNextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The returned view is the layout root, which
    // bind expects.
    View root = inflater.inflate(R.layout.act_add_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups search the children of rootView, not rootView itself, so these ids must sit
      // below the root. The first miss ends the block.
      id = R.id.AddNext_Hint;
      TextView AddNextHint = ViewBindings.findChildViewById(rootView, id);
      if (AddNextHint == null) {
        break missingId;
      }

      id = R.id.AddNext_Input;
      EditText AddNextInput = ViewBindings.findChildViewById(rootView, id);
      if (AddNextInput == null) {
        break missingId;
      }

      id = R.id.AddNext_NextBtn;
      Button AddNextNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddNextNextBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActAddNextBinding((LinearLayout) rootView, AddNextHint, AddNextInput,
          AddNextNextBtn);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
