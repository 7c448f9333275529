/*
 * Binds the dialog_delete_ariel layout: a ConstraintLayout root containing Cancel and Delete
 * TextViews, a LinearLayout and three more TextViews. bind checks the six children in field order
 * and calls the private constructor only once all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads create the tree and
 * always finish in bind, so callers get the same checks whichever entry point they use.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogDeleteArielBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText1;

  @NonNull
  public final TextView msgText2;

  /**
   * A TextView like the others; the binding exposes it only as a view and holds no count value.
   */
  @NonNull
  public final TextView tokensCount;

  private DialogDeleteArielBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDelete, @NonNull LinearLayout linearLayout, @NonNull TextView msgText1,
      @NonNull TextView msgText2, @NonNull TextView tokensCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.linearLayout = linearLayout;
    this.msgText1 = msgText1;
    this.msgText2 = msgText2;
    this.tokensCount = tokensCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteArielBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root itself, not the parent; attaching
    // happens only below when requested.
    View root = inflater.inflate(R.layout.dialog_delete_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteArielBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Only found if the layout's linearLayout id belongs to a LinearLayout; another view type
      // makes this assignment throw a ClassCastException.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg_text_1;
      TextView msgText1 = ViewBindings.findChildViewById(rootView, id);
      if (msgText1 == null) {
        break missingId;
      }

      id = R.id.msg_text_2;
      TextView msgText2 = ViewBindings.findChildViewById(rootView, id);
      if (msgText2 == null) {
        break missingId;
      }

      // Checked last; if both msg_text_2 and tokens_count are missing, only msg_text_2 is
      // reported.
      id = R.id.tokens_count;
      TextView tokensCount = ViewBindings.findChildViewById(rootView, id);
      if (tokensCount == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, or the cast throws a ClassCastException.
      return new DialogDeleteArielBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          linearLayout, msgText1, msgText2, tokensCount);
    }
    // getResourceName gives the package-qualified name, so the message says which layout id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
