/*
 * Binds a screen layout with a ConstraintLayout root, two buttons, two image and text pairs, and
 * two LinearLayouts. Both inflate methods inflate the layout and hand the root to bind. bind
 * resolves the eight views by id, one after another, and stops at the first one it cannot find. It
 * then throws a NullPointerException carrying that view's resource name, and only builds the
 * binding when all eight are present.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentOtherOperatorsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; it is set from the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnSeeQRCode;

  @NonNull
  public final ImageView imgFirstContainer;

  @NonNull
  public final ImageView imgSecondContainer;

  @NonNull
  public final LinearLayout textFor2G;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView tvFirstContainer;

  @NonNull
  public final TextView tvSecondContainer;

  /**
   * Private, so every instance comes from bind with all eight views already checked as non-null.
   */
  private FragmentOtherOperatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHelp, @NonNull Button btnSeeQRCode,
      @NonNull ImageView imgFirstContainer, @NonNull ImageView imgSecondContainer,
      @NonNull LinearLayout textFor2G, @NonNull LinearLayout thirdContainer,
      @NonNull TextView tvFirstContainer, @NonNull TextView tvSecondContainer) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnSeeQRCode = btnSeeQRCode;
    this.imgFirstContainer = imgFirstContainer;
    this.imgSecondContainer = imgSecondContainer;
    this.textFor2G = textFor2G;
    this.thirdContainer = thirdContainer;
    this.tvFirstContainer = tvFirstContainer;
    this.tvSecondContainer = tvSecondContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherOperatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherOperatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; the attach flag is applied below with addView so
    // that bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_other_operators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the freshly inflated root; view lookup failures surface from bind as
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentOtherOperatorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each break skips the constructor and leaves id at the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, which decides which id the exception names when several
      // are missing.
      id = R.id.btnHelp;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnSeeQRCode;
      Button btnSeeQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeQRCode == null) {
        break missingId;
      }

      id = R.id.imgFirstContainer;
      ImageView imgFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstContainer == null) {
        break missingId;
      }

      id = R.id.imgSecondContainer;
      ImageView imgSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondContainer == null) {
        break missingId;
      }

      id = R.id.textFor2G;
      LinearLayout textFor2G = ViewBindings.findChildViewById(rootView, id);
      if (textFor2G == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.tvFirstContainer;
      TextView tvFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstContainer == null) {
        break missingId;
      }

      id = R.id.tvSecondContainer;
      TextView tvSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOtherOperatorsBinding((ConstraintLayout) rootView, btnHelp, btnSeeQRCode,
          imgFirstContainer, imgSecondContainer, textFor2G, thirdContainer, tvFirstContainer,
          tvSecondContainer);
    }
    // Example: if btnHelp and btnSeeQRCode are found but imgFirstContainer is not, the loop breaks
    // with id equal to R.id.imgFirstContainer and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
