/*
 * Gives typed access to the five views of the frag_message layout, including a LoadRecyclerView
 * from a separate library. inflate inflates the layout and passes its root to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when none is missing; otherwise it
 * throws a NullPointerException with the resource name of the first missing id. The root must be a
 * FrameLayout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.brasavel.capsule.R;

public final class FragMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar blankRefreshProgressbar;

  @NonNull
  public final TextView blankTip;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView noMessageImage;

  @NonNull
  public final LoadRecyclerView refreshLoadRecyclerView;

  /**
   * Private, and bind calls it only after every lookup returned non-null, so each public field is
   * set and never null.
   */
  private FragMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar blankRefreshProgressbar, @NonNull TextView blankTip,
      @NonNull LinearLayout noDataLayout, @NonNull ImageView noMessageImage,
      @NonNull LoadRecyclerView refreshLoadRecyclerView) {
    this.rootView = rootView;
    this.blankRefreshProgressbar = blankRefreshProgressbar;
    this.blankTip = blankTip;
    this.noDataLayout = noDataLayout;
    this.noMessageImage = noMessageImage;
    this.refreshLoadRecyclerView = refreshLoadRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked, so bind
    // always gets the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks to the throw below with id left at the failing id. For example, if
    // no_message_image is missing, blank_refresh_progressbar, blank_tip and noDataLayout were
    // found and the message names no_message_image.
    missingId: {
      id = R.id.blank_refresh_progressbar;
      ProgressBar blankRefreshProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blankRefreshProgressbar == null) {
        break missingId;
      }

      id = R.id.blank_tip;
      TextView blankTip = ViewBindings.findChildViewById(rootView, id);
      if (blankTip == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_message_image;
      ImageView noMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (noMessageImage == null) {
        break missingId;
      }

      id = R.id.refresh_load_recyclerView;
      LoadRecyclerView refreshLoadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new FragMessageBinding((FrameLayout) rootView, blankRefreshProgressbar, blankTip,
          noDataLayout, noMessageImage, refreshLoadRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
