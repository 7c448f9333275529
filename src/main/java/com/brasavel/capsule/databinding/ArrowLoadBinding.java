/*
 * Gives typed access to the image, progress bar and tip text inside the arrow_load layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance has all three children found and non-null. Callers read
 * the public fields directly and reach the root through getRoot.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ArrowLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final TextView loadTip;

  private ArrowLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadImage,
      @NonNull ProgressBar loadProgressbar, @NonNull TextView loadTip) {
    this.rootView = rootView;
    this.loadImage = loadImage;
    this.loadProgressbar = loadProgressbar;
    this.loadTip = loadTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching, when asked, happens through the separate addView call, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.arrow_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the child that failed.
    // For example, with both load_image and load_tip absent, the first check breaks and the
    // message names load_image only.
    missingId: {
      id = R.id.load_image;
      ImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.load_progressbar;
      ProgressBar loadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressbar == null) {
        break missingId;
      }

      id = R.id.load_tip;
      TextView loadTip = ViewBindings.findChildViewById(rootView, id);
      if (loadTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after the three children were found.
      return new ArrowLoadBinding((RelativeLayout) rootView, loadImage, loadProgressbar, loadTip);
    }
    // Only reached through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
