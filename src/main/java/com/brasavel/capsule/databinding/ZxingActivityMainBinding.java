/*
 * Binds the zxing_activity_main layout: a LinearLayout root holding the contentEt edit text, two
 * image views, three buttons, the result text view and an androidx appcompat Toolbar. inflate
 * builds the tree and hands it to bind. bind fetches all eight children in a fixed order and
 * builds the binding through the private constructor only when every one is found. Otherwise it
 * throws with the first missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ZxingActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ImageView contentIvWithLogo;

  @NonNull
  public final Button encodeBtn;

  @NonNull
  public final Button encodeBtnWithLogo;

  @NonNull
  public final TextView result;

  @NonNull
  public final Button scanBtn;

  /**
   * Typed as the appcompat Toolbar, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  private ZxingActivityMainBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEt,
      @NonNull ImageView contentIv, @NonNull ImageView contentIvWithLogo,
      @NonNull Button encodeBtn, @NonNull Button encodeBtnWithLogo, @NonNull TextView result,
      @NonNull Button scanBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentIv = contentIv;
    this.contentIvWithLogo = contentIvWithLogo;
    this.encodeBtn = encodeBtn;
    this.encodeBtnWithLogo = encodeBtnWithLogo;
    this.result = result;
    this.scanBtn = scanBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_* attributes until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.zxing_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the report: if contentIv and scanBtn are both absent, only contentEt is
    // found before the block breaks at contentIv, so contentIv is named and scanBtn is never
    // looked up.
    missingId: {
      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentIv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.contentIvWithLogo;
      ImageView contentIvWithLogo = ViewBindings.findChildViewById(rootView, id);
      if (contentIvWithLogo == null) {
        break missingId;
      }

      id = R.id.encodeBtn;
      Button encodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (encodeBtn == null) {
        break missingId;
      }

      id = R.id.encodeBtnWithLogo;
      Button encodeBtnWithLogo = ViewBindings.findChildViewById(rootView, id);
      if (encodeBtnWithLogo == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById returns an unchecked generic type, so a platform android.widget.Toolbar
      // with this id passes the null check but fails this assignment with a ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all eight children non-null. A root other than a LinearLayout throws a
      // ClassCastException at this cast.
      return new ZxingActivityMainBinding((LinearLayout) rootView, contentEt, contentIv,
          contentIvWithLogo, encodeBtn, encodeBtnWithLogo, result, scanBtn, toolbar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
