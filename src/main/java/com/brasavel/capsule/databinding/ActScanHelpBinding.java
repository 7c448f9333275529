/*
 * Maps the act_scan_help layout onto four typed fields: a send button, a progress bar and two
 * spinners under a LinearLayout root. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the children in field order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActScanHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerOperator;

  private ActScanHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendSms,
      @NonNull ProgressBar progressBar, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerOperator) {
    this.rootView = rootView;
    this.btnSendSms = btnSendSms;
    this.progressBar = progressBar;
    this.spinnerCountry = spinnerCountry;
    this.spinnerOperator = spinnerOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters; the caller adds it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_scan_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_sms;
      Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinner_operator;
      Spinner spinnerOperator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperator == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new ActScanHelpBinding((LinearLayout) rootView, btnSendSms, progressBar,
          spinnerCountry, spinnerOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
