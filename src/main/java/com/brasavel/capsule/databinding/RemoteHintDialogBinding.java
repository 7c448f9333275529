/*
 * Wraps the remote_hint_dialog layout, whose root is a LinearLayout holding two buttons and a
 * title text view. inflate builds the tree, attaches it to the parent only on request, and passes
 * the root to bind. bind finds dialogCancle, dialogDetermine and remotoOpreationDialogTitle in
 * that order. It returns the holder only once all three are found. A missing view ends the labeled
 * block and is reported by resource name in a NullPointerException.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class RemoteHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancle;

  @NonNull
  public final Button dialogDetermine;

  @NonNull
  public final TextView remotoOpreationDialogTitle;

  private RemoteHintDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancle,
      @NonNull Button dialogDetermine, @NonNull TextView remotoOpreationDialogTitle) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogDetermine = dialogDetermine;
    this.remotoOpreationDialogTitle = remotoOpreationDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows parent's layout parameters, so the explicit addView
    // below is the sole attach and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteHintDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. For example, with
      // both buttons missing, dialog_cancle is named, because the block exits at the first null.
      id = R.id.dialog_cancle;
      Button dialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancle == null) {
        break missingId;
      }

      id = R.id.dialog_determine;
      Button dialogDetermine = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetermine == null) {
        break missingId;
      }

      id = R.id.remoto_opreation_dialog_title;
      TextView remotoOpreationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (remotoOpreationDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // passes all the checks and fails here with ClassCastException.
      return new RemoteHintDialogBinding((LinearLayout) rootView, dialogCancle, dialogDetermine,
          remotoOpreationDialogTitle);
    }
    // Reads the ID of the failed lookup, so the message carries its resource name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
