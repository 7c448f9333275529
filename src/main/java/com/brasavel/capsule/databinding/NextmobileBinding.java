/*
 * Wraps one inflated screen layout in an object that holds typed references to forty-seven of its
 * views plus the root ScrollView, so callers need no repeated lookups. Either inflate method
 * builds the view tree from the layout resource and hands its root to bind, or a caller passes an
 * already inflated root to bind directly. bind resolves every id in a fixed order and only then
 * calls the private constructor, so an instance exists only when all lookups succeeded. A layout
 * that lacks any of the ids makes bind throw instead of returning a partly filled object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and no
 * method changes them, so a binding stays tied to the view tree it was built from.
 */
public final class NextmobileBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ScrollView; reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field from here down holds a view found by id under the root; none can be null in
   * a constructed instance, because bind throws before reaching the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final LinearLayout activation;

  @NonNull
  public final TextView activationDate;

  @NonNull
  public final TextView addBalance;

  @NonNull
  public final TextView balResult;

  @NonNull
  public final LinearLayout balance;

  @NonNull
  public final Button balanceBtn;

  @NonNull
  public final TextView balanceLbl;

  @NonNull
  public final TextView changeTarif;

  @NonNull
  public final Button checkAiStatus;

  @NonNull
  public final TextView checkResult;

  @NonNull
  public final Button constcode;

  @NonNull
  public final TextView constcodeResult;

  @NonNull
  public final TextView det;

  @NonNull
  public final LinearLayout details;

  /**
   * These three fields are the EditText views themselves, not their text, so reading from them
   * gives whatever text is present at that moment rather than a value captured at bind time.
   */
  @NonNull
  public final EditText editTextBalanceMSISDN;

  @NonNull
  public final EditText editTextIccid;

  @NonNull
  public final EditText editTextMsisdn;

  /**
   * Typed as ProgressBar, like minPb and smsPb, so the layout's view with this id must be a
   * ProgressBar or a subclass for bind to succeed.
   */
  @NonNull
  public final ProgressBar inetPb;

  @NonNull
  public final TextView inetPbTv;

  @NonNull
  public final TextView inetTxtPb;

  @NonNull
  public final LinearLayout internet;

  @NonNull
  public final TextView internetNum;

  @NonNull
  public final LinearLayout internetUsed;

  @NonNull
  public final TextView internetUsedNum;

  @NonNull
  public final TextView longread;

  @NonNull
  public final ProgressBar minPb;

  @NonNull
  public final TextView minPbTv;

  @NonNull
  public final TextView minTxtPb;

  @NonNull
  public final LinearLayout minutes;

  @NonNull
  public final TextView minutesNum;

  @NonNull
  public final LinearLayout minutesUsed;

  @NonNull
  public final TextView minutesUsedNum;

  @NonNull
  public final LinearLayout pay;

  @NonNull
  public final TextView payDate;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final TextView priceNum;

  @NonNull
  public final LinearLayout priceUsed;

  @NonNull
  public final TextView priceUsedNum;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final LinearLayout sms;

  @NonNull
  public final TextView smsNum;

  @NonNull
  public final ProgressBar smsPb;

  @NonNull
  public final TextView smsPbTv;

  @NonNull
  public final TextView smsTxtPb;

  @NonNull
  public final LinearLayout smsUsed;

  @NonNull
  public final TextView smsUsedNum;

  @NonNull
  public final TextView tarifName;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate; the
   * parameters arrive in the same order as the single call in bind, which passes the root cast to
   * ScrollView first.
   */
  private NextmobileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout activation,
      @NonNull TextView activationDate, @NonNull TextView addBalance, @NonNull TextView balResult,
      @NonNull LinearLayout balance, @NonNull Button balanceBtn, @NonNull TextView balanceLbl,
      @NonNull TextView changeTarif, @NonNull Button checkAiStatus, @NonNull TextView checkResult,
      @NonNull Button constcode, @NonNull TextView constcodeResult, @NonNull TextView det,
      @NonNull LinearLayout details, @NonNull EditText editTextBalanceMSISDN,
      @NonNull EditText editTextIccid, @NonNull EditText editTextMsisdn, @NonNull ProgressBar inetPb,
      @NonNull TextView inetPbTv, @NonNull TextView inetTxtPb, @NonNull LinearLayout internet,
      @NonNull TextView internetNum, @NonNull LinearLayout internetUsed,
      @NonNull TextView internetUsedNum, @NonNull TextView longread, @NonNull ProgressBar minPb,
      @NonNull TextView minPbTv, @NonNull TextView minTxtPb, @NonNull LinearLayout minutes,
      @NonNull TextView minutesNum, @NonNull LinearLayout minutesUsed,
      @NonNull TextView minutesUsedNum, @NonNull LinearLayout pay, @NonNull TextView payDate,
      @NonNull LinearLayout price, @NonNull TextView priceNum, @NonNull LinearLayout priceUsed,
      @NonNull TextView priceUsedNum, @NonNull TextView purchase, @NonNull LinearLayout sms,
      @NonNull TextView smsNum, @NonNull ProgressBar smsPb, @NonNull TextView smsPbTv,
      @NonNull TextView smsTxtPb, @NonNull LinearLayout smsUsed, @NonNull TextView smsUsedNum,
      @NonNull TextView tarifName) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.activation = activation;
    this.activationDate = activationDate;
    this.addBalance = addBalance;
    this.balResult = balResult;
    this.balance = balance;
    this.balanceBtn = balanceBtn;
    this.balanceLbl = balanceLbl;
    this.changeTarif = changeTarif;
    this.checkAiStatus = checkAiStatus;
    this.checkResult = checkResult;
    this.constcode = constcode;
    this.constcodeResult = constcodeResult;
    this.det = det;
    this.details = details;
    this.editTextBalanceMSISDN = editTextBalanceMSISDN;
    this.editTextIccid = editTextIccid;
    this.editTextMsisdn = editTextMsisdn;
    this.inetPb = inetPb;
    this.inetPbTv = inetPbTv;
    this.inetTxtPb = inetTxtPb;
    this.internet = internet;
    this.internetNum = internetNum;
    this.internetUsed = internetUsed;
    this.internetUsedNum = internetUsedNum;
    this.longread = longread;
    this.minPb = minPb;
    this.minPbTv = minPbTv;
    this.minTxtPb = minTxtPb;
    this.minutes = minutes;
    this.minutesNum = minutesNum;
    this.minutesUsed = minutesUsed;
    this.minutesUsedNum = minutesUsedNum;
    this.pay = pay;
    this.payDate = payDate;
    this.price = price;
    this.priceNum = priceNum;
    this.priceUsed = priceUsed;
    this.priceUsedNum = priceUsedNum;
    this.purchase = purchase;
    this.sms = sms;
    this.smsNum = smsNum;
    this.smsPb = smsPb;
    this.smsPbTv = smsPbTv;
    this.smsTxtPb = smsTxtPb;
    this.smsUsed = smsUsed;
    this.smsUsedNum = smsUsedNum;
    this.tarifName = tarifName;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, so callers get the
   * scroll container without a cast; it returns the root given to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout root is inflated without layout params from any parent and is
   * left unattached; the three-argument form is the one to use when the view will live inside a
   * known container.
   */
  @NonNull
  public static NextmobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; with
   * false, parent may be null and only shapes the inflated root.
   */
  @NonNull
  public static NextmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because the inflater would otherwise return
    // the parent instead of the layout's own root; the parent is still passed so the root's layout
    // params are generated from it.
    View root = inflater.inflate(R.layout.nextmobile, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so when bind throws over a missing id the incomplete view
      // has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ScrollView holding every id looked up below; each lookup
   * searches the root's descendants with ViewBindings.findChildViewById, one id at a time.
   */
  @NonNull
  public static NextmobileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed and the error message can name it.
    int id;
    // Each lookup sets id first, then breaks out on null, so only the first missing id in this
    // order is ever reported. For example, if the layout had neither activation_date nor
    // tarif_name, id would be R.id.activation_date when the block exits, and the later ids would
    // never be checked.
    missingId: {
      id = R.id.activation;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class throws ClassCastException here, not
      // the missing-id error.
      LinearLayout activation = ViewBindings.findChildViewById(rootView, id);
      if (activation == null) {
        break missingId;
      }

      id = R.id.activation_date;
      TextView activationDate = ViewBindings.findChildViewById(rootView, id);
      if (activationDate == null) {
        break missingId;
      }

      id = R.id.add_balance;
      TextView addBalance = ViewBindings.findChildViewById(rootView, id);
      if (addBalance == null) {
        break missingId;
      }

      id = R.id.bal_result;
      TextView balResult = ViewBindings.findChildViewById(rootView, id);
      if (balResult == null) {
        break missingId;
      }

      id = R.id.balance;
      LinearLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceBtn;
      Button balanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (balanceBtn == null) {
        break missingId;
      }

      id = R.id.balance_lbl;
      TextView balanceLbl = ViewBindings.findChildViewById(rootView, id);
      if (balanceLbl == null) {
        break missingId;
      }

      id = R.id.change_tarif;
      TextView changeTarif = ViewBindings.findChildViewById(rootView, id);
      if (changeTarif == null) {
        break missingId;
      }

      id = R.id.check_ai_status;
      Button checkAiStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkAiStatus == null) {
        break missingId;
      }

      id = R.id.check_result;
      TextView checkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkResult == null) {
        break missingId;
      }

      id = R.id.constcode;
      Button constcode = ViewBindings.findChildViewById(rootView, id);
      if (constcode == null) {
        break missingId;
      }

      id = R.id.constcode_result;
      TextView constcodeResult = ViewBindings.findChildViewById(rootView, id);
      if (constcodeResult == null) {
        break missingId;
      }

      id = R.id.det;
      TextView det = ViewBindings.findChildViewById(rootView, id);
      if (det == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.editTextBalanceMSISDN;
      EditText editTextBalanceMSISDN = ViewBindings.findChildViewById(rootView, id);
      if (editTextBalanceMSISDN == null) {
        break missingId;
      }

      id = R.id.editTextIccid;
      EditText editTextIccid = ViewBindings.findChildViewById(rootView, id);
      if (editTextIccid == null) {
        break missingId;
      }

      id = R.id.editTextMsisdn;
      EditText editTextMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsisdn == null) {
        break missingId;
      }

      id = R.id.inet_pb;
      ProgressBar inetPb = ViewBindings.findChildViewById(rootView, id);
      if (inetPb == null) {
        break missingId;
      }

      id = R.id.inet_pb_tv;
      TextView inetPbTv = ViewBindings.findChildViewById(rootView, id);
      if (inetPbTv == null) {
        break missingId;
      }

      id = R.id.inet_txt_pb;
      TextView inetTxtPb = ViewBindings.findChildViewById(rootView, id);
      if (inetTxtPb == null) {
        break missingId;
      }

      id = R.id.internet;
      LinearLayout internet = ViewBindings.findChildViewById(rootView, id);
      if (internet == null) {
        break missingId;
      }

      id = R.id.internet_num;
      TextView internetNum = ViewBindings.findChildViewById(rootView, id);
      if (internetNum == null) {
        break missingId;
      }

      id = R.id.internet_used;
      LinearLayout internetUsed = ViewBindings.findChildViewById(rootView, id);
      if (internetUsed == null) {
        break missingId;
      }

      id = R.id.internet_used_num;
      TextView internetUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (internetUsedNum == null) {
        break missingId;
      }

      id = R.id.longread;
      TextView longread = ViewBindings.findChildViewById(rootView, id);
      if (longread == null) {
        break missingId;
      }

      id = R.id.min_pb;
      ProgressBar minPb = ViewBindings.findChildViewById(rootView, id);
      if (minPb == null) {
        break missingId;
      }

      id = R.id.min_pb_tv;
      TextView minPbTv = ViewBindings.findChildViewById(rootView, id);
      if (minPbTv == null) {
        break missingId;
      }

      id = R.id.min_txt_pb;
      TextView minTxtPb = ViewBindings.findChildViewById(rootView, id);
      if (minTxtPb == null) {
        break missingId;
      }

      id = R.id.minutes;
      LinearLayout minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutes_num;
      TextView minutesNum = ViewBindings.findChildViewById(rootView, id);
      if (minutesNum == null) {
        break missingId;
      }

      id = R.id.minutes_used;
      LinearLayout minutesUsed = ViewBindings.findChildViewById(rootView, id);
      if (minutesUsed == null) {
        break missingId;
      }

      id = R.id.minutes_used_num;
      TextView minutesUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (minutesUsedNum == null) {
        break missingId;
      }

      id = R.id.pay;
      LinearLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_date;
      TextView payDate = ViewBindings.findChildViewById(rootView, id);
      if (payDate == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_num;
      TextView priceNum = ViewBindings.findChildViewById(rootView, id);
      if (priceNum == null) {
        break missingId;
      }

      id = R.id.price_used;
      LinearLayout priceUsed = ViewBindings.findChildViewById(rootView, id);
      if (priceUsed == null) {
        break missingId;
      }

      id = R.id.price_used_num;
      TextView priceUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (priceUsedNum == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.sms;
      LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.sms_num;
      TextView smsNum = ViewBindings.findChildViewById(rootView, id);
      if (smsNum == null) {
        break missingId;
      }

      id = R.id.sms_pb;
      ProgressBar smsPb = ViewBindings.findChildViewById(rootView, id);
      if (smsPb == null) {
        break missingId;
      }

      id = R.id.sms_pb_tv;
      TextView smsPbTv = ViewBindings.findChildViewById(rootView, id);
      if (smsPbTv == null) {
        break missingId;
      }

      id = R.id.sms_txt_pb;
      TextView smsTxtPb = ViewBindings.findChildViewById(rootView, id);
      if (smsTxtPb == null) {
        break missingId;
      }

      id = R.id.sms_used;
      LinearLayout smsUsed = ViewBindings.findChildViewById(rootView, id);
      if (smsUsed == null) {
        break missingId;
      }

      id = R.id.sms_used_num;
      TextView smsUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (smsUsedNum == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty-seven ids resolved, so every
      // constructor argument is non-null.
      id = R.id.tarif_name;
      TextView tarifName = ViewBindings.findChildViewById(rootView, id);
      if (tarifName == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups pass, so a root of the wrong class
      // fails with ClassCastException rather than a missing-id error, even when every child
      // exists.
      return new NextmobileBinding((ScrollView) rootView, activation, activationDate, addBalance,
          balResult, balance, balanceBtn, balanceLbl, changeTarif, checkAiStatus, checkResult,
          constcode, constcodeResult, det, details, editTextBalanceMSISDN, editTextIccid,
          editTextMsisdn, inetPb, inetPbTv, inetTxtPb, internet, internetNum, internetUsed,
          internetUsedNum, longread, minPb, minPbTv, minTxtPb, minutes, minutesNum, minutesUsed,
          minutesUsedNum, pay, payDate, price, priceNum, priceUsed, priceUsedNum, purchase, sms,
          smsNum, smsPb, smsPbTv, smsTxtPb, smsUsed, smsUsedNum, tarifName);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // "com.brasavel.capsule:id/tarif_name" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying the full resource name, so the
    // failure surfaces at bind time instead of later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
