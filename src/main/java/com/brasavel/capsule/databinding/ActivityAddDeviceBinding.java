/*
 * Binds the activity_add_device layout, whose ConstraintLayout root is exposed twice: as the
 * private root and as the public content field. Besides four plain views, it holds a nested
 * VideosElementsBinding for the view with id videoviewYoutube, so bind first finds that view and
 * then hands it to VideosElementsBinding.bind. Inflation through either overload ends in bind,
 * which returns only after every lookup and the nested bind succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, the layout's root, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headerTextFragment;

  @NonNull
  public final ImageView imgBackToLastFragment;

  @NonNull
  public final ImageView imgHelpToAddDevice;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * A binding object, not a view, built from the view found under the videoviewYoutube id.
   */
  @NonNull
  public final VideosElementsBinding videoviewYoutube;

  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView headerTextFragment,
      @NonNull ImageView imgBackToLastFragment, @NonNull ImageView imgHelpToAddDevice,
      @NonNull LinearLayout linearLayout3, @NonNull VideosElementsBinding videoviewYoutube) {
    this.rootView = rootView;
    this.content = content;
    this.headerTextFragment = headerTextFragment;
    this.imgBackToLastFragment = imgBackToLastFragment;
    this.imgHelpToAddDevice = imgHelpToAddDevice;
    this.linearLayout3 = linearLayout3;
    this.videoviewYoutube = videoviewYoutube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps root as the layout itself. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content is the root itself, cast rather than looked up, because findChildViewById searches
      // only below rootView. A root that is not a ConstraintLayout therefore fails here, before
      // any lookup.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header_text_fragment;
      TextView headerTextFragment = ViewBindings.findChildViewById(rootView, id);
      if (headerTextFragment == null) {
        break missingId;
      }

      id = R.id.imgBackToLastFragment;
      ImageView imgBackToLastFragment = ViewBindings.findChildViewById(rootView, id);
      if (imgBackToLastFragment == null) {
        break missingId;
      }

      id = R.id.imgHelpToAddDevice;
      ImageView imgHelpToAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpToAddDevice == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.videoviewYoutube;
      // Fetched as a plain View, because only VideosElementsBinding.bind, in the next step,
      // decides what the included layout must contain.
      View videoviewYoutube = ViewBindings.findChildViewById(rootView, id);
      if (videoviewYoutube == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It passes straight to the
      // caller instead of producing this method's Missing required view message.
      VideosElementsBinding binding_videoviewYoutube = VideosElementsBinding.bind(videoviewYoutube);

      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, content, headerTextFragment,
          imgBackToLastFragment, imgHelpToAddDevice, linearLayout3, binding_videoviewYoutube);
    }
    // Reached only through a break, with id set to the absent view's id. For example, a missing
    // back image gives a message ending in :id/imgBackToLastFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
