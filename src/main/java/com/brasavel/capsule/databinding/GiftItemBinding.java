/*
 * Binds the gift_item layout to typed fields for nine child views: a button, three text fields,
 * three LinearLayouts, a separator and two sub-item texts. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves every child by id in a fixed order and constructs the
 * binding only when all nine are found. The first missing id is reported by a NullPointerException
 * carrying its resource name. After construction, each field points into the single hierarchy
 * under rootView.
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

public final class GiftItemBinding implements ViewBinding {
  /**
   * Row root. bind casts the given view to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final View seporator;

  @NonNull
  public final TextView subItemDevice;

  @NonNull
  public final TextView subItemSubNumber;

  /**
   * Parameters follow field order. bind passes the looked-up views positionally, so reordering
   * here must be matched there.
   */
  private GiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGet,
      @NonNull TextView description, @NonNull TextView giftName,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout12,
      @NonNull LinearLayout linearLayout13, @NonNull View seporator,
      @NonNull TextView subItemDevice, @NonNull TextView subItemSubNumber) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.description = description;
    this.giftName = giftName;
    this.linearLayout10 = linearLayout10;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.seporator = seporator;
    this.subItemDevice = subItemDevice;
    this.subItemSubNumber = subItemSubNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The view is attached afterwards when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Nine lookups in order: btn_get, description, gift_name, linearLayout10, linearLayout12,
    // linearLayout13, seporator, sub_item_device, sub_item_sub_number. Each assigns id before
    // searching, so a break leaves id on the failed entry.
    missingId: {
      id = R.id.btn_get;
      // findChildViewById is generic, so a view found under this id but not of type Button fails
      // with ClassCastException at this assignment rather than returning null.
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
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

      id = R.id.seporator;
      View seporator = ViewBindings.findChildViewById(rootView, id);
      if (seporator == null) {
        break missingId;
      }

      id = R.id.sub_item_device;
      TextView subItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (subItemDevice == null) {
        break missingId;
      }

      // Last lookup. If only sub_item_sub_number is missing, the eight earlier views were found
      // but are discarded when the exception is thrown.
      id = R.id.sub_item_sub_number;
      TextView subItemSubNumber = ViewBindings.findChildViewById(rootView, id);
      if (subItemSubNumber == null) {
        break missingId;
      }

      return new GiftItemBinding((ConstraintLayout) rootView, btnGet, description, giftName,
          linearLayout10, linearLayout12, linearLayout13, seporator, subItemDevice,
          subItemSubNumber);
    }
    // For example, a layout without linearLayout12 yields "Missing required view with ID:
    // com.brasavel.capsule:id/linearLayout12".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
