/*
 * Binds the dialog_add_device_wizard_bottom_sheet layout, keeping three CardView fields, two
 * LinearLayouts, a separator View and three TextViews beside a ConstraintLayout root. inflate
 * creates the tree without attaching it, adds it to the parent only when attachToParent is true,
 * and passes the root to bind. bind fetches each child by id in a fixed order and builds the
 * object only when all nine are found. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogAddDeviceWizardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three CardView fields are plain cards; no click handling is attached here, so the code
   * holding the binding must set any listeners.
   */
  @NonNull
  public final CardView btnScan;

  @NonNull
  public final CardView btnToKgWizard;

  @NonNull
  public final CardView btnToWatchWizard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout18;

  /**
   * Typed as plain View, so any view class with id separator satisfies bind.
   */
  @NonNull
  public final View separator;

  /**
   * The field names textView20 to textView22 and linearLayout18 mirror their ids; renaming an id
   * in the layout renames the field and breaks its users.
   */
  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * Reached only from bind after every lookup has succeeded. Three CardViews and three TextViews
   * share types, so the argument order in bind must match this list.
   */
  private DialogAddDeviceWizardBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnScan, @NonNull CardView btnToKgWizard,
      @NonNull CardView btnToWatchWizard, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout18, @NonNull View separator, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnToKgWizard = btnToKgWizard;
    this.btnToWatchWizard = btnToWatchWizard;
    this.linearLayout = linearLayout;
    this.linearLayout18 = linearLayout18;
    this.separator = separator;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceWizardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceWizardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built. attachToRoot stays false so
    // the returned view is the layout's root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_add_device_wizard_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceWizardBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.btn_scan;
      // A view found under this id that is not a CardView makes the assignment throw
      // ClassCastException instead of reaching the null check.
      CardView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_to_kg_wizard;
      CardView btnToKgWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnToKgWizard == null) {
        break missingId;
      }

      id = R.id.btn_to_watch_wizard;
      CardView btnToWatchWizard = ViewBindings.findChildViewById(rootView, id);
      if (btnToWatchWizard == null) {
        break missingId;
      }

      // This id constant is shared with DialogAcceptUserAgreementBinding; the search is limited to
      // this rootView's descendants.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogAddDeviceWizardBottomSheetBinding((ConstraintLayout) rootView, btnScan,
          btnToKgWizard, btnToWatchWizard, linearLayout, linearLayout18, separator, textView20,
          textView21, textView22);
    }
    // getResourceName gives the full id name in the form package:type/entry, and it throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
