/*
 * Wraps one screen's view tree in an object whose public fields give typed access to its buttons,
 * image, text views and panel. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind resolves each required view by id and only then calls the private
 * constructor, so a returned instance never has a null field. The root must be a ConstraintLayout
 * and also serves as the content field. A view missing from the tree stops construction with a
 * NullPointerException that names its id.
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

public final class FragmentStep5AddWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanQRCodeStep5;

  @NonNull
  public final Button cantSeeCodeStep5;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout paragraph2Panel;

  @NonNull
  public final TextView textOnImage;

  @NonNull
  public final TextView txtParagraph1;

  @NonNull
  public final TextView txtParagraph2;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentStep5AddWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanQRCodeStep5, @NonNull Button cantSeeCodeStep5,
      @NonNull ConstraintLayout content, @NonNull ImageView imgTop,
      @NonNull LinearLayout paragraph2Panel, @NonNull TextView textOnImage,
      @NonNull TextView txtParagraph1, @NonNull TextView txtParagraph2) {
    this.rootView = rootView;
    this.btnScanQRCodeStep5 = btnScanQRCodeStep5;
    this.cantSeeCodeStep5 = cantSeeCodeStep5;
    this.content = content;
    this.imgTop = imgTop;
    this.paragraph2Panel = paragraph2Panel;
    this.textOnImage = textOnImage;
    this.txtParagraph1 = txtParagraph1;
    this.txtParagraph2 = txtParagraph2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep5AddWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not resolved
    // against a container; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep5AddWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and the addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step5_add_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep5AddWearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first view not found; success returns from inside
    // the block, so the lines after it run only after a break.
    missingId: {
      id = R.id.btnScanQRCodeStep5;
      Button btnScanQRCodeStep5 = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQRCodeStep5 == null) {
        break missingId;
      }

      id = R.id.cantSeeCodeStep5;
      Button cantSeeCodeStep5 = ViewBindings.findChildViewById(rootView, id);
      if (cantSeeCodeStep5 == null) {
        break missingId;
      }

      // No lookup is made for content; this cast throws ClassCastException if the root is some
      // other view type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.paragraph2Panel;
      LinearLayout paragraph2Panel = ViewBindings.findChildViewById(rootView, id);
      if (paragraph2Panel == null) {
        break missingId;
      }

      id = R.id.textOnImage;
      TextView textOnImage = ViewBindings.findChildViewById(rootView, id);
      if (textOnImage == null) {
        break missingId;
      }

      id = R.id.txtParagraph1;
      TextView txtParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph1 == null) {
        break missingId;
      }

      id = R.id.txtParagraph2;
      TextView txtParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph2 == null) {
        break missingId;
      }

      return new FragmentStep5AddWearBinding((ConstraintLayout) rootView, btnScanQRCodeStep5,
          cantSeeCodeStep5, content, imgTop, paragraph2Panel, textOnImage, txtParagraph1,
          txtParagraph2);
    }
    // Example: if both buttons are found but imgTop is not, id still holds R.id.imgTop and the
    // message ends with its resource name in the form package:id/imgTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
