/*
 * Gives typed access to two buttons and three text views in the cancel_attention_dialog layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which checks the five children
 * in order and is the only caller of the private constructor. Any instance therefore holds five
 * non-null children plus the root returned by getRoot.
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

public final class CancelAttentionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSbgg;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecondLine;

  private CancelAttentionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSbgg, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSecondLine) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSbgg = btnSbgg;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitleSecondLine = tvTitleSecondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAttentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than the parent; attaching is done
    // by addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_attention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAttentionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks with id still set to that child, so later checks are skipped;
    // with btn_sbgg and tv_title both absent, the message names btn_sbgg.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Looked up as a Button, like btn_add, unlike the TextView children that follow.
      id = R.id.btn_sbgg;
      Button btnSbgg = ViewBindings.findChildViewById(rootView, id);
      if (btnSbgg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second_line;
      TextView tvTitleSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException once all five
      // children are found.
      return new CancelAttentionDialogBinding((LinearLayout) rootView, btnAdd, btnSbgg, tvMessage,
          tvTitle, tvTitleSecondLine);
    }
    // Only a break reaches this; the id's resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
