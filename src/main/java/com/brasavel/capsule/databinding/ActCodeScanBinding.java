/*
 * Binds the act_code_scan layout, whose root is a RelativeLayout, to four typed fields: a button,
 * a FrameLayout, an ImageView and a TextView. Both inflate methods funnel into bind. bind checks
 * each required id in field order and fails on the first one that is absent.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActCodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name is the id ActScan_FindBtn without the underscore, which keeps its leading
   * capital.
   */
  @NonNull
  public final Button ActScanFindBtn;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final ImageView scanBg;

  @NonNull
  public final TextView scanCodeTips;

  private ActCodeScanBinding(@NonNull RelativeLayout rootView, @NonNull Button ActScanFindBtn,
      @NonNull FrameLayout cameraPreview, @NonNull ImageView scanBg,
      @NonNull TextView scanCodeTips) {
    this.rootView = rootView;
    this.ActScanFindBtn = ActScanFindBtn;
    this.cameraPreview = cameraPreview;
    this.scanBg = scanBg;
    this.scanCodeTips = scanCodeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params only, since the inflater is told not to attach. attachToParent set
   * to true needs a non-null parent for the manual addView.
   */
  @NonNull
  public static ActCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups, in field order. A view of the wrong class under a matching id fails with
   * ClassCastException on assignment, not with the missing-view error.
   */
  @NonNull
  public static ActCodeScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.ActScan_FindBtn;
      Button ActScanFindBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActScanFindBtn == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.scan_bg;
      ImageView scanBg = ViewBindings.findChildViewById(rootView, id);
      if (scanBg == null) {
        break missingId;
      }

      id = R.id.scan_code_tips;
      TextView scanCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeTips == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and runs only after all four children were found.
      return new ActCodeScanBinding((RelativeLayout) rootView, ActScanFindBtn, cameraPreview,
          scanBg, scanCodeTips);
    }
    // Example: if scan_bg is absent, the button and frame lookups pass, id is left at
    // R.id.scan_bg, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
