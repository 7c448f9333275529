/*
 * Holds typed references to the 15 required children of the next_mobile_info_element layout, with
 * a LinearLayout root returned by getRoot. Instances come only from bind, which both inflate
 * methods call on the view they create. Bind looks up each child by id in the order the fields are
 * declared and throws naming the first missing one, so a returned object never has a null field.
 * The fields are final, so changes to the shown views go through these same references.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class NextMobileInfoElementBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot; it is the object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inetVal;

  @NonNull
  public final TextView moneyVal;

  @NonNull
  public final TextView msisdn;

  @NonNull
  public final ImageView nextInternet;

  @NonNull
  public final LinearLayout nextMobileBlock;

  @NonNull
  public final LinearLayout nextMobileTextBlock;

  @NonNull
  public final LinearLayout nextMobileWaitBlock;

  @NonNull
  public final ImageView nextPay;

  @NonNull
  public final ImageView nextPhone;

  @NonNull
  public final ImageView nextSms;

  @NonNull
  public final TextView nextWait;

  @NonNull
  public final ImageView nextmobileIcon;

  @NonNull
  public final ImageView nextmobileStopIcon;

  @NonNull
  public final TextView phoneVal;

  @NonNull
  public final TextView smsVal;

  /**
   * Only bind calls this, after all 15 lookups succeed; it stores the references and performs no
   * checks.
   */
  private NextMobileInfoElementBinding(@NonNull LinearLayout rootView, @NonNull TextView inetVal,
      @NonNull TextView moneyVal, @NonNull TextView msisdn, @NonNull ImageView nextInternet,
      @NonNull LinearLayout nextMobileBlock, @NonNull LinearLayout nextMobileTextBlock,
      @NonNull LinearLayout nextMobileWaitBlock, @NonNull ImageView nextPay,
      @NonNull ImageView nextPhone, @NonNull ImageView nextSms, @NonNull TextView nextWait,
      @NonNull ImageView nextmobileIcon, @NonNull ImageView nextmobileStopIcon,
      @NonNull TextView phoneVal, @NonNull TextView smsVal) {
    this.rootView = rootView;
    this.inetVal = inetVal;
    this.moneyVal = moneyVal;
    this.msisdn = msisdn;
    this.nextInternet = nextInternet;
    this.nextMobileBlock = nextMobileBlock;
    this.nextMobileTextBlock = nextMobileTextBlock;
    this.nextMobileWaitBlock = nextMobileWaitBlock;
    this.nextPay = nextPay;
    this.nextPhone = nextPhone;
    this.nextSms = nextSms;
    this.nextWait = nextWait;
    this.nextmobileIcon = nextmobileIcon;
    this.nextmobileStopIcon = nextmobileStopIcon;
    this.phoneVal = phoneVal;
    this.smsVal = smsVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextMobileInfoElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextMobileInfoElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus the addView below keeps the inflated root as the value bound, while the
    // parent still shapes the root's layout params; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.next_mobile_info_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextMobileInfoElementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Id is set before each lookup so a break leaves it on the failing view; e.g. if inet_val,
    // money_val and msisdn resolve but next_internet does not, id is R.id.next_internet and the 11
    // later lookups never run.
    missingId: {
      id = R.id.inet_val;
      // A view found under this id but of a different class makes the assignment throw
      // ClassCastException rather than take the break.
      TextView inetVal = ViewBindings.findChildViewById(rootView, id);
      if (inetVal == null) {
        break missingId;
      }

      id = R.id.money_val;
      TextView moneyVal = ViewBindings.findChildViewById(rootView, id);
      if (moneyVal == null) {
        break missingId;
      }

      id = R.id.msisdn;
      TextView msisdn = ViewBindings.findChildViewById(rootView, id);
      if (msisdn == null) {
        break missingId;
      }

      id = R.id.next_internet;
      ImageView nextInternet = ViewBindings.findChildViewById(rootView, id);
      if (nextInternet == null) {
        break missingId;
      }

      id = R.id.next_mobile_block;
      LinearLayout nextMobileBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileBlock == null) {
        break missingId;
      }

      id = R.id.next_mobile_text_block;
      LinearLayout nextMobileTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileTextBlock == null) {
        break missingId;
      }

      id = R.id.next_mobile_wait_block;
      LinearLayout nextMobileWaitBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileWaitBlock == null) {
        break missingId;
      }

      id = R.id.next_pay;
      ImageView nextPay = ViewBindings.findChildViewById(rootView, id);
      if (nextPay == null) {
        break missingId;
      }

      id = R.id.next_phone;
      ImageView nextPhone = ViewBindings.findChildViewById(rootView, id);
      if (nextPhone == null) {
        break missingId;
      }

      id = R.id.next_sms;
      ImageView nextSms = ViewBindings.findChildViewById(rootView, id);
      if (nextSms == null) {
        break missingId;
      }

      id = R.id.next_wait;
      TextView nextWait = ViewBindings.findChildViewById(rootView, id);
      if (nextWait == null) {
        break missingId;
      }

      id = R.id.nextmobile_icon;
      ImageView nextmobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextmobileIcon == null) {
        break missingId;
      }

      id = R.id.nextmobile_stop_icon;
      ImageView nextmobileStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextmobileStopIcon == null) {
        break missingId;
      }

      id = R.id.phone_val;
      TextView phoneVal = ViewBindings.findChildViewById(rootView, id);
      if (phoneVal == null) {
        break missingId;
      }

      id = R.id.sms_val;
      TextView smsVal = ViewBindings.findChildViewById(rootView, id);
      if (smsVal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view message.
      return new NextMobileInfoElementBinding((LinearLayout) rootView, inetVal, moneyVal, msisdn,
          nextInternet, nextMobileBlock, nextMobileTextBlock, nextMobileWaitBlock, nextPay,
          nextPhone, nextSms, nextWait, nextmobileIcon, nextmobileStopIcon, phoneVal, smsVal);
    }
    // Only the break path reaches here; the id becomes its full resource name, such as
    // <package>:id/next_internet, and is reported through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
