/*
 * Binds the yes_no_dialog layout: a RelativeLayout root with the btnIdAbonent and btnIdAbonentDone
 * text views, a LinearLayout, and the msgText and msgText1 text views. inflate produces the view
 * tree and passes it to bind. bind looks up the five children and either builds the binding
 * through the private constructor or throws, naming the first missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class YesNoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnIdAbonent;

  @NonNull
  public final TextView btnIdAbonentDone;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView msgText1;

  private YesNoDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnIdAbonent,
      @NonNull TextView btnIdAbonentDone, @NonNull LinearLayout linearLayout,
      @NonNull TextView msgText, @NonNull TextView msgText1) {
    this.rootView = rootView;
    this.btnIdAbonent = btnIdAbonent;
    this.btnIdAbonentDone = btnIdAbonentDone;
    this.linearLayout = linearLayout;
    this.msgText = msgText;
    this.msgText1 = msgText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.yes_no_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If only msg_text1 is missing, the first four lookups succeed, id holds msg_text1, and the
    // message ends with ":id/msg_text1". msg_text and msg_text1 are separate ids, so finding one
    // never satisfies the other.
    missingId: {
      id = R.id.btn_id_abonent;
      TextView btnIdAbonent = ViewBindings.findChildViewById(rootView, id);
      if (btnIdAbonent == null) {
        break missingId;
      }

      id = R.id.btn_id_abonent_done;
      TextView btnIdAbonentDone = ViewBindings.findChildViewById(rootView, id);
      if (btnIdAbonentDone == null) {
        break missingId;
      }

      // R.id.linearLayout and R.id.msg_text are the same constants YesNoDialog2Binding uses. Each
      // binding searches only under its own root, so the shared names do not clash.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msg_text1;
      TextView msgText1 = ViewBindings.findChildViewById(rootView, id);
      if (msgText1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException after all
      // five children were found.
      return new YesNoDialogBinding((RelativeLayout) rootView, btnIdAbonent, btnIdAbonentDone,
          linearLayout, msgText, msgText1);
    }
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException,
    // and that exception is raised instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
