/*
 * Wraps the view tree of the fragment_start_binding layout in typed, non-null references so
 * callers need not look views up themselves. Both inflate overloads build the tree and pass its
 * root to bind, which looks up fourteen children by id in a fixed order. The private constructor
 * runs only after every lookup has succeeded. The root must be a ConstraintLayout and is exposed
 * both through getRoot and as the content field, and any missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentStartBindingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in content as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView btnToSubscription;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Not found by id: bind assigns the root view itself here, so content and getRoot always refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView freePeriodDateEnd;

  @NonNull
  public final TextView freePeriodDateEndLoading;

  @NonNull
  public final LinearLayout freePeriodDateLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout linearForInput;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvInputYourNumber;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked; the
   * constructor stores them without further checks.
   */
  private FragmentStartBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull TextView btnToSubscription, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout content, @NonNull EditText etNumber,
      @NonNull TextView freePeriodDateEnd, @NonNull TextView freePeriodDateEndLoading,
      @NonNull LinearLayout freePeriodDateLayout, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout linearForInput, @NonNull TextView text5, @NonNull TextView textView,
      @NonNull TextView textView11, @NonNull TextView textView15,
      @NonNull TextView tvInputYourNumber) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnToSubscription = btnToSubscription;
    this.checkbox = checkbox;
    this.content = content;
    this.etNumber = etNumber;
    this.freePeriodDateEnd = freePeriodDateEnd;
    this.freePeriodDateEndLoading = freePeriodDateEndLoading;
    this.freePeriodDateLayout = freePeriodDateLayout;
    this.imageView3 = imageView3;
    this.linearForInput = linearForInput;
    this.text5 = text5;
    this.textView = textView;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.tvInputYourNumber = tvInputYourNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must place getRoot into a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentStartBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which bind needs; attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_start_binding, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view, so only that one is reported
   * even when later ones are absent too; rootView must be a ConstraintLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentStartBindingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block and falls through to the throw after it;
    // the only normal exit is the return at its end.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_to_subscription;
      TextView btnToSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnToSubscription == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root itself serves as content, so it needs neither a lookup nor a null check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.free_period_date_end;
      TextView freePeriodDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (freePeriodDateEnd == null) {
        break missingId;
      }

      id = R.id.free_period_date_end_loading;
      TextView freePeriodDateEndLoading = ViewBindings.findChildViewById(rootView, id);
      if (freePeriodDateEndLoading == null) {
        break missingId;
      }

      id = R.id.free_period_date_layout;
      LinearLayout freePeriodDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (freePeriodDateLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linear_for_input;
      ConstraintLayout linearForInput = ViewBindings.findChildViewById(rootView, id);
      if (linearForInput == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tvInputYourNumber;
      TextView tvInputYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInputYourNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned non-null views.
      return new FragmentStartBindingBinding((ConstraintLayout) rootView, btnContinue,
          btnToSubscription, checkbox, content, etNumber, freePeriodDateEnd,
          freePeriodDateEndLoading, freePeriodDateLayout, imageView3, linearForInput, text5,
          textView, textView11, textView15, tvInputYourNumber);
    }
    // id still holds the id whose lookup failed; for example, if checkbox is absent while the two
    // buttons before it were found, getResourceName yields a name ending in ":id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
