/*
 * Binds the act_cropper layout, a RelativeLayout holding a button and a CropImageView from the
 * com.edmodo.cropper library. Inflation and bind follow the shared pattern: look up each id, throw
 * on the first one missing, and otherwise build the binding.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.edmodo.cropper.CropImageView;
import com.brasavel.capsule.R;

public final class ActCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCrop;

  /**
   * Found through the generic lookup, which returns whatever view carries civ_image. If that view
   * is not a CropImageView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView civImage;

  private ActCropperBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCrop,
      @NonNull CropImageView civImage) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.civImage = civImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root only when asked. Asking with a
   * null parent throws at addView.
   */
  @NonNull
  public static ActCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCropperBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_crop;
      Button btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.civ_image;
      CropImageView civImage = ViewBindings.findChildViewById(rootView, id);
      if (civImage == null) {
        break missingId;
      }

      // Both lookups succeeded here; the final cast requires the root to be a RelativeLayout.
      return new ActCropperBinding((RelativeLayout) rootView, btnCrop, civImage);
    }
    // If btn_crop is missing, id still holds R.id.btn_crop because civ_image was never tried, and
    // the message names btn_crop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
