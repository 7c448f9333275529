/*
 * Wraps the rewards_activity layout, whose LinearLayout root holds a send button, three image
 * views and a CommonEditText input. The inflate overloads create the tree, attach it to a parent
 * only on request, and delegate to bind. bind looks up the five child views in declaration order.
 * It builds the holder only when all five are found. The first missing one is reported by resource
 * name through a NullPointerException thrown from the shared path after the labeled block.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

public final class RewardsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendRewards;

  @NonNull
  public final ImageView imageAddRewards;

  @NonNull
  public final ImageView imageClearUp;

  @NonNull
  public final ImageView imageDestroyRewards;

  /**
   * Typed as the CommonEditText widget, so bind requires the view with ID input_rewards_quantity
   * to be of that type.
   */
  @NonNull
  public final CommonEditText inputRewardsQuantity;

  private RewardsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendRewards, @NonNull ImageView imageAddRewards,
      @NonNull ImageView imageClearUp, @NonNull ImageView imageDestroyRewards,
      @NonNull CommonEditText inputRewardsQuantity) {
    this.rootView = rootView;
    this.buttonSendRewards = buttonSendRewards;
    this.imageAddRewards = imageAddRewards;
    this.imageClearUp = imageClearUp;
    this.imageDestroyRewards = imageDestroyRewards;
    this.inputRewardsQuantity = inputRewardsQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach the root, so it cannot end up added twice when
    // attachToParent triggers the addView below.
    View root = inflater.inflate(R.layout.rewards_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this block to the error path, so later lookups do not run
    // once one has failed.
    missingId: {
      id = R.id.button_send_rewards;
      Button buttonSendRewards = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendRewards == null) {
        break missingId;
      }

      id = R.id.image_add_rewards;
      ImageView imageAddRewards = ViewBindings.findChildViewById(rootView, id);
      if (imageAddRewards == null) {
        break missingId;
      }

      id = R.id.image_clear_up;
      ImageView imageClearUp = ViewBindings.findChildViewById(rootView, id);
      if (imageClearUp == null) {
        break missingId;
      }

      id = R.id.image_destroy_rewards;
      ImageView imageDestroyRewards = ViewBindings.findChildViewById(rootView, id);
      if (imageDestroyRewards == null) {
        break missingId;
      }

      // The generic lookup is cast at this assignment, so a view with this ID that is not a
      // CommonEditText throws ClassCastException instead of the missing-view NullPointerException.
      id = R.id.input_rewards_quantity;
      CommonEditText inputRewardsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputRewardsQuantity == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root fails with ClassCastException only after
      // all five children are found.
      return new RewardsActivityBinding((LinearLayout) rootView, buttonSendRewards, imageAddRewards,
          imageClearUp, imageDestroyRewards, inputRewardsQuantity);
    }
    // The name comes from the ID of the first failed lookup; for example, if image_clear_up is
    // missing, image_destroy_rewards is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
