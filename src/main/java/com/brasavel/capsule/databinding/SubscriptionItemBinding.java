/*
 * Binds a subscription list item whose ConstraintLayout root holds a cancel Button, six
 * LinearLayouts, a separator View and eight TextViews. inflate loads the layout, adds it to a
 * parent if asked, and passes it to bind. bind looks up each child by ID in a fixed order. At the
 * first one that is absent it throws a NullPointerException naming that ID. Only when all sixteen
 * are found does it build the binding with the cast root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelSub;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  /**
   * Typed as plain View, so bind accepts any view type that carries this ID.
   */
  @NonNull
  public final View seporator;

  @NonNull
  public final TextView subItemChildeName;

  @NonNull
  public final TextView subItemDevice;

  @NonNull
  public final TextView subItemNextPay;

  @NonNull
  public final TextView subItemNextPayLbl;

  @NonNull
  public final TextView subItemSubNumber;

  @NonNull
  public final TextView subItemSubStartTime;

  @NonNull
  public final TextView subItemSubStatus;

  @NonNull
  public final TextView subName;

  /**
   * Takes the root and every child in field order; bind checks each argument for null before
   * calling, so the constructor does no checks of its own.
   */
  private SubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSub, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull View seporator,
      @NonNull TextView subItemChildeName, @NonNull TextView subItemDevice,
      @NonNull TextView subItemNextPay, @NonNull TextView subItemNextPayLbl,
      @NonNull TextView subItemSubNumber, @NonNull TextView subItemSubStartTime,
      @NonNull TextView subItemSubStatus, @NonNull TextView subName) {
    this.rootView = rootView;
    this.btnCancelSub = btnCancelSub;
    this.linearLayout10 = linearLayout10;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.seporator = seporator;
    this.subItemChildeName = subItemChildeName;
    this.subItemDevice = subItemDevice;
    this.subItemNextPay = subItemNextPay;
    this.subItemNextPayLbl = subItemNextPayLbl;
    this.subItemSubNumber = subItemSubNumber;
    this.subItemSubStartTime = subItemSubStartTime;
    this.subItemSubStatus = subItemSubStatus;
    this.subName = subName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens through addView
    // below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the last attempted lookup
    // when control reaches the throw.
    int id;
    missingId: {
      // Lookup order decides only which ID the error names: if both btn_cancel_sub and sub_name
      // are missing, the exception names btn_cancel_sub, because the first failure breaks out.
      id = R.id.btn_cancel_sub;
      Button btnCancelSub = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSub == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      // findChildViewById returns its result through a generic cast, so an ID attached to a view
      // of another type fails here with ClassCastException rather than the missing-ID message.
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.seporator;
      View seporator = ViewBindings.findChildViewById(rootView, id);
      if (seporator == null) {
        break missingId;
      }

      id = R.id.sub_item_childe_name;
      TextView subItemChildeName = ViewBindings.findChildViewById(rootView, id);
      if (subItemChildeName == null) {
        break missingId;
      }

      id = R.id.sub_item_device;
      TextView subItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (subItemDevice == null) {
        break missingId;
      }

      id = R.id.sub_item_next_pay;
      TextView subItemNextPay = ViewBindings.findChildViewById(rootView, id);
      if (subItemNextPay == null) {
        break missingId;
      }

      id = R.id.sub_item_next_pay_lbl;
      TextView subItemNextPayLbl = ViewBindings.findChildViewById(rootView, id);
      if (subItemNextPayLbl == null) {
        break missingId;
      }

      id = R.id.sub_item_sub_number;
      TextView subItemSubNumber = ViewBindings.findChildViewById(rootView, id);
      if (subItemSubNumber == null) {
        break missingId;
      }

      id = R.id.sub_item_sub_start_time;
      TextView subItemSubStartTime = ViewBindings.findChildViewById(rootView, id);
      if (subItemSubStartTime == null) {
        break missingId;
      }

      id = R.id.sub_item_sub_status;
      TextView subItemSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (subItemSubStatus == null) {
        break missingId;
      }

      id = R.id.sub_name;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast to ConstraintLayout only
      // at this point, so a root of another type fails after its children have been found.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, btnCancelSub, linearLayout10,
          linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, seporator,
          subItemChildeName, subItemDevice, subItemNextPay, subItemNextPayLbl, subItemSubNumber,
          subItemSubStartTime, subItemSubStatus, subName);
    }
    // Example: with only sub_item_device absent, the first nine lookups pass and the tenth breaks
    // with id set to R.id.sub_item_device, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
