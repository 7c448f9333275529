/*
 * Binds the dialog_share layout, which holds a Button and two EditTexts under a RelativeLayout
 * root. The inflate overloads feed the inflated root to bind, which resolves the three views in
 * order. bind then either returns a complete binding or throws, naming the first absent id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogShareBtn;

  @NonNull
  public final EditText dialogShareContentEt;

  @NonNull
  public final EditText dialogShareTitleEt;

  /**
   * Fields are final and set once here. The EditText fields hold the views themselves, so reading
   * their text later gives what is in them at that moment.
   */
  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogShareBtn,
      @NonNull EditText dialogShareContentEt, @NonNull EditText dialogShareTitleEt) {
    this.rootView = rootView;
    this.dialogShareBtn = dialogShareBtn;
    this.dialogShareContentEt = dialogShareContentEt;
    this.dialogShareTitleEt = dialogShareTitleEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflation.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The button is looked up before the two inputs, so a layout missing all three reports
    // dialog_share_btn.
    missingId: {
      id = R.id.dialog_share_btn;
      Button dialogShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareBtn == null) {
        break missingId;
      }

      id = R.id.dialog_share_content_et;
      EditText dialogShareContentEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareContentEt == null) {
        break missingId;
      }

      id = R.id.dialog_share_title_et;
      EditText dialogShareTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareTitleEt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all
      // three lookups succeed.
      return new DialogShareBinding((RelativeLayout) rootView, dialogShareBtn, dialogShareContentEt,
          dialogShareTitleEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
