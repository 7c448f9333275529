/*
 * Gives typed access to the arrow, progress bar, header text container and tip text of the
 * arrow_refresh layout, whose root is a LinearLayout. Both inflate overloads lead to bind, the
 * sole caller of the private constructor, which looks the four children up by id in a fixed order.
 * An instance therefore exists only when all four were found.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ArrowRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final ProgressBar refreshProgressbar;

  @NonNull
  public final LinearLayout refreshviewHeaderText;

  @NonNull
  public final TextView refreshviewTip;

  private ArrowRefreshBinding(@NonNull LinearLayout rootView, @NonNull ImageView refreshImage,
      @NonNull ProgressBar refreshProgressbar, @NonNull LinearLayout refreshviewHeaderText,
      @NonNull TextView refreshviewTip) {
    this.rootView = rootView;
    this.refreshImage = refreshImage;
    this.refreshProgressbar = refreshProgressbar;
    this.refreshviewHeaderText = refreshviewHeaderText;
    this.refreshviewTip = refreshviewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and takes no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the arrow_refresh root itself; addView
    // attaches it afterwards on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.arrow_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is updated before each one, so the exception names the
    // first absent child even if later ones are missing too.
    missingId: {
      id = R.id.refresh_image;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.refresh_progressbar;
      ProgressBar refreshProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressbar == null) {
        break missingId;
      }

      // This header container is a LinearLayout found by its own id among the root's descendants;
      // it is a separate view from rootView, even though both share the LinearLayout type.
      id = R.id.refreshview_header_text;
      LinearLayout refreshviewHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (refreshviewHeaderText == null) {
        break missingId;
      }

      id = R.id.refreshview_tip;
      TextView refreshviewTip = ViewBindings.findChildViewById(rootView, id);
      if (refreshviewTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; the cast comes
      // after the lookups, so a missing child is reported first.
      return new ArrowRefreshBinding((LinearLayout) rootView, refreshImage, refreshProgressbar,
          refreshviewHeaderText, refreshviewTip);
    }
    // The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
