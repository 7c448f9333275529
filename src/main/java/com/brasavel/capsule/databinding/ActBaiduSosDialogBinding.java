/*
 * Binds a dialog layout whose root is a LinearLayout holding two buttons, a divider view and three
 * text views, and exposes them as fields. inflate creates the tree and passes it to bind. bind
 * checks every child by id and throws if any one is absent, so a binding that gets constructed
 * never holds a null field.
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

public final class ActBaiduSosDialogBinding implements ViewBinding {
  /**
   * This is the LinearLayout root returned by getRoot(). Unlike the other fields, it is not looked
   * up but cast from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLook;

  @NonNull
  public final View diLine;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ActBaiduSosDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnLook, @NonNull View diLine, @NonNull TextView tvAdress,
      @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLook = btnLook;
    this.diLine = diLine;
    this.tvAdress = tvAdress;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBaiduSosDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attach set to false, so the returned binding's root is
   * the inflated layout itself and not the parent. A null parent with attachToParent set to true
   * throws at addView.
   */
  @NonNull
  public static ActBaiduSosDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_baidu_sos_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBaiduSosDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The six lookups run in the order of the constructor's arguments. The first null breaks out
    // with id still naming that view. For example, a layout that lacks tv_message but has every
    // view before it reports tv_message, even if tv_time is also absent.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_look;
      Button btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActBaiduSosDialogBinding((LinearLayout) rootView, btnClose, btnLook, diLine,
          tvAdress, tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
