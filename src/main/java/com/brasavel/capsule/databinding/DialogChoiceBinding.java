/*
 * Binds the dialog_choice layout: a LinearLayout root holding two AppCompatImageView children,
 * watchoutCallCloud and watchoutCallSim. bind locates both by id in that order and builds the
 * binding only when both exist. Otherwise it throws and names the first one it could not find.
 * Both inflate overloads end in bind; the one-argument form passes no parent and does not attach.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView watchoutCallCloud;

  @NonNull
  public final AppCompatImageView watchoutCallSim;

  private DialogChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView watchoutCallCloud, @NonNull AppCompatImageView watchoutCallSim) {
    this.rootView = rootView;
    this.watchoutCallCloud = watchoutCallCloud;
    this.watchoutCallSim = watchoutCallSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only shapes the root's layout params; it is not attached until the
    // check below.
    View root = inflater.inflate(R.layout.dialog_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.watchoutCallCloud;
      AppCompatImageView watchoutCallCloud = ViewBindings.findChildViewById(rootView, id);
      if (watchoutCallCloud == null) {
        break missingId;
      }

      // Checked only after watchoutCallCloud was found, so if both are missing the error names
      // watchoutCallCloud.
      id = R.id.watchoutCallSim;
      AppCompatImageView watchoutCallSim = ViewBindings.findChildViewById(rootView, id);
      if (watchoutCallSim == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a LinearLayout.
      return new DialogChoiceBinding((LinearLayout) rootView, watchoutCallCloud, watchoutCallSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
