/*
 * Binds the dialog_spycall_autoanser layout, the largest dialog in this package, which exposes
 * thirteen child views under a ConstraintLayout root. The children are three ConstraintLayouts,
 * seven TextViews and three ImageViews. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each id in a fixed order. The binding is built only when all thirteen
 * are found. The first id that cannot be found ends the lookups and is named in a
 * NullPointerException, so a partial binding is never returned.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogSpycallAutoanserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoanserIs;

  /**
   * This is a ConstraintLayout rather than a Button, so a click listener set on it responds to
   * touches anywhere in that container.
   */
  @NonNull
  public final ConstraintLayout btnAutoanser;

  /**
   * btnClose is an ImageView here, while the other dialogs in this package bind btnClose as a
   * TextView, so text-setting calls used on those will not compile against this field.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout btnSpycall;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView spycallIs;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView whatIsAutoanser;

  @NonNull
  public final ImageView whatIsAutoanserId;

  @NonNull
  public final TextView whatIsSpycall;

  @NonNull
  public final ImageView whatIsSpycallImg;

  /**
   * The arguments follow the lookup order in bind. Many parameters share a type (seven TextViews,
   * three ImageViews, three ConstraintLayouts), so swapping two of the same type still compiles
   * but silently mislabels the fields.
   */
  private DialogSpycallAutoanserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoanserIs, @NonNull ConstraintLayout btnAutoanser,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout btnSpycall,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView msgText,
      @NonNull TextView spycallIs, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView whatIsAutoanser, @NonNull ImageView whatIsAutoanserId,
      @NonNull TextView whatIsSpycall, @NonNull ImageView whatIsSpycallImg) {
    this.rootView = rootView;
    this.autoanserIs = autoanserIs;
    this.btnAutoanser = btnAutoanser;
    this.btnClose = btnClose;
    this.btnSpycall = btnSpycall;
    this.constraintLayout4 = constraintLayout4;
    this.msgText = msgText;
    this.spycallIs = spycallIs;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.whatIsAutoanser = whatIsAutoanser;
    this.whatIsAutoanserId = whatIsAutoanserId;
    this.whatIsSpycall = whatIsSpycall;
    this.whatIsSpycallImg = whatIsSpycallImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpycallAutoanserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is attached with addView
   * only after inflation.
   */
  @NonNull
  public static DialogSpycallAutoanserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_spycall_autoanser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpycallAutoanserBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // With thirteen lookups in sequence, a view missing late in the list, such as
    // what_is_spycall_img, is reported only after the twelve before it succeed. The message never
    // lists more than one absent id.
    missingId: {
      id = R.id.autoanser_is;
      TextView autoanserIs = ViewBindings.findChildViewById(rootView, id);
      if (autoanserIs == null) {
        break missingId;
      }

      id = R.id.btn_autoanser;
      ConstraintLayout btnAutoanser = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoanser == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_spycall;
      ConstraintLayout btnSpycall = ViewBindings.findChildViewById(rootView, id);
      if (btnSpycall == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.spycall_is;
      TextView spycallIs = ViewBindings.findChildViewById(rootView, id);
      if (spycallIs == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.what_is_autoanser;
      TextView whatIsAutoanser = ViewBindings.findChildViewById(rootView, id);
      if (whatIsAutoanser == null) {
        break missingId;
      }

      id = R.id.what_is_autoanser_id;
      // The lookup result is cast to ImageView at this assignment, so the layout must declare
      // what_is_autoanser_id as an ImageView or a subclass of it.
      ImageView whatIsAutoanserId = ViewBindings.findChildViewById(rootView, id);
      if (whatIsAutoanserId == null) {
        break missingId;
      }

      id = R.id.what_is_spycall;
      TextView whatIsSpycall = ViewBindings.findChildViewById(rootView, id);
      if (whatIsSpycall == null) {
        break missingId;
      }

      id = R.id.what_is_spycall_img;
      ImageView whatIsSpycallImg = ViewBindings.findChildViewById(rootView, id);
      if (whatIsSpycallImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException even after all
      // thirteen lookups succeed.
      return new DialogSpycallAutoanserBinding((ConstraintLayout) rootView, autoanserIs,
          btnAutoanser, btnClose, btnSpycall, constraintLayout4, msgText, spycallIs, textView10,
          textView11, whatIsAutoanser, whatIsAutoanserId, whatIsSpycall, whatIsSpycallImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
