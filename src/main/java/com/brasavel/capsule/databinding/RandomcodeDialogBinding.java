/*
 * Binds the randomcode_dialog layout, exposing its LinearLayout root, two TextViews, four
 * CommonEditText fields, two Buttons and three LinearLayouts. inflate builds the layout and passes
 * its root to bind, which resolves ten children by ID in a fixed order and returns an instance
 * only when all are found. One public field, randomcodeLayout, is not looked up at all: bind fills
 * it with the root itself. On the first missing child, bind throws a NullPointerException naming
 * that ID.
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
import com.brasavel.widget.edittext.CommonEditText;

public final class RandomcodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView randomCode;

  /**
   * randomCode1 through randomCode4 are CommonEditText views bound from random_code1 to
   * random_code4; each must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonEditText randomCode1;

  @NonNull
  public final CommonEditText randomCode2;

  @NonNull
  public final CommonEditText randomCode3;

  @NonNull
  public final CommonEditText randomCode4;

  @NonNull
  public final Button randomCodeCannel;

  @NonNull
  public final Button randomCodeContinue;

  /**
   * Differs from randomcodeLayout only in letter case: this one is the child found under
   * R.id.random_code_layout, while randomcodeLayout is the root.
   */
  @NonNull
  public final LinearLayout randomCodeLayout;

  /**
   * Set from the root in bind rather than found by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout randomcodeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout writeLayout;

  private RandomcodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView randomCode,
      @NonNull CommonEditText randomCode1, @NonNull CommonEditText randomCode2,
      @NonNull CommonEditText randomCode3, @NonNull CommonEditText randomCode4,
      @NonNull Button randomCodeCannel, @NonNull Button randomCodeContinue,
      @NonNull LinearLayout randomCodeLayout, @NonNull LinearLayout randomcodeLayout,
      @NonNull TextView textView, @NonNull LinearLayout writeLayout) {
    this.rootView = rootView;
    this.randomCode = randomCode;
    this.randomCode1 = randomCode1;
    this.randomCode2 = randomCode2;
    this.randomCode3 = randomCode3;
    this.randomCode4 = randomCode4;
    this.randomCodeCannel = randomCodeCannel;
    this.randomCodeContinue = randomCodeContinue;
    this.randomCodeLayout = randomCodeLayout;
    this.randomcodeLayout = randomcodeLayout;
    this.textView = textView;
    this.writeLayout = writeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the dialog root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root for bind; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.randomcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomcodeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.randomCode;
      TextView randomCode = ViewBindings.findChildViewById(rootView, id);
      if (randomCode == null) {
        break missingId;
      }

      id = R.id.random_code1;
      CommonEditText randomCode1 = ViewBindings.findChildViewById(rootView, id);
      if (randomCode1 == null) {
        break missingId;
      }

      id = R.id.random_code2;
      CommonEditText randomCode2 = ViewBindings.findChildViewById(rootView, id);
      if (randomCode2 == null) {
        break missingId;
      }

      id = R.id.random_code3;
      CommonEditText randomCode3 = ViewBindings.findChildViewById(rootView, id);
      if (randomCode3 == null) {
        break missingId;
      }

      id = R.id.random_code4;
      CommonEditText randomCode4 = ViewBindings.findChildViewById(rootView, id);
      if (randomCode4 == null) {
        break missingId;
      }

      id = R.id.random_code_cannel;
      Button randomCodeCannel = ViewBindings.findChildViewById(rootView, id);
      if (randomCodeCannel == null) {
        break missingId;
      }

      id = R.id.random_code_continue;
      Button randomCodeContinue = ViewBindings.findChildViewById(rootView, id);
      if (randomCodeContinue == null) {
        break missingId;
      }

      id = R.id.random_code_layout;
      LinearLayout randomCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomCodeLayout == null) {
        break missingId;
      }

      // The root is cast and used directly with no lookup and no null check, and id is not
      // reassigned, so a failure reported later still names one of the children, never the root.
      LinearLayout randomcodeLayout = (LinearLayout) rootView;

      // A missing R.id.textView leaves id at that value even though the root step ran between the
      // random_code_layout lookup and this one.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.write_layout;
      LinearLayout writeLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeLayout == null) {
        break missingId;
      }

      // rootView is cast twice, here and for randomcodeLayout above; both casts need the top-level
      // view to be a LinearLayout or ClassCastException is thrown.
      return new RandomcodeDialogBinding((LinearLayout) rootView, randomCode, randomCode1,
          randomCode2, randomCode3, randomCode4, randomCodeCannel, randomCodeContinue,
          randomCodeLayout, randomcodeLayout, textView, writeLayout);
    }
    // id is the first of the ten children not found; for example, with all four code fields found
    // but random_code_cannel missing, the message names random_code_cannel and the last four
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
