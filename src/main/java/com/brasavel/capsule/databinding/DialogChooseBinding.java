/*
 * Binds the dialog_choose layout: a LinearLayout root with three TextViews and a WheelView from
 * com.brasavel.widget.wheel. inflate creates the tree and hands it to bind. bind checks the four
 * children in a fixed order and calls the private constructor only when all are present. Each
 * field is final, so a binding keeps pointing at the views of the tree it was made from.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.wheel.WheelView;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingCancel;

  @NonNull
  public final TextView settingOk;

  @NonNull
  public final TextView settingTitle;

  /**
   * If the view with id wv_choose is not a WheelView, the assignment in bind throws a
   * ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public final WheelView wvChoose;

  private DialogChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView settingCancel,
      @NonNull TextView settingOk, @NonNull TextView settingTitle, @NonNull WheelView wvChoose) {
    this.rootView = rootView;
    this.settingCancel = settingCancel;
    this.settingOk = settingOk;
    this.settingTitle = settingTitle;
    this.wvChoose = wvChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.setting_cancel;
      TextView settingCancel = ViewBindings.findChildViewById(rootView, id);
      if (settingCancel == null) {
        break missingId;
      }

      id = R.id.setting_ok;
      TextView settingOk = ViewBindings.findChildViewById(rootView, id);
      if (settingOk == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported ahead of a missing wheel.
      id = R.id.wv_choose;
      WheelView wvChoose = ViewBindings.findChildViewById(rootView, id);
      if (wvChoose == null) {
        break missingId;
      }

      return new DialogChooseBinding((LinearLayout) rootView, settingCancel, settingOk, settingTitle,
          wvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent id; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
