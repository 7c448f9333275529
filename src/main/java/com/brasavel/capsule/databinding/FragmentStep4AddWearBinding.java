/*
 * Binds the fragment_step4_add_wear layout into typed view references. Either inflate overload
 * builds the tree with the inflater's attach flag off, adds it to parent by hand when asked, and
 * hands the root to bind. bind looks up five children by id in a fixed order and takes the root
 * itself as content. It builds the binding only when every lookup succeeds and otherwise throws,
 * naming the first id that was not found.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentStep4AddWearBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also stored in content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueToStep5;

  /**
   * Not looked up by id: bind assigns the root here, so content and getRoot always refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout layoutStep4;

  @NonNull
  public final TextView tv2Step4;

  @NonNull
  public final TextView tv3Step4;

  @NonNull
  public final TextView tvSimCard;

  @NonNull
  public final TextView tvTitleStep4;

  /**
   * Private, so instances come only from bind, with views it has already null-checked.
   */
  private FragmentStep4AddWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueToStep5, @NonNull ConstraintLayout content,
      @NonNull LinearLayout layoutStep4, @NonNull TextView tv2Step4, @NonNull TextView tv3Step4,
      @NonNull TextView tvSimCard, @NonNull TextView tvTitleStep4) {
    this.rootView = rootView;
    this.btnContinueToStep5 = btnContinueToStep5;
    this.content = content;
    this.layoutStep4 = layoutStep4;
    this.tv2Step4 = tv2Step4;
    this.tv3Step4 = tv3Step4;
    this.tvSimCard = tvSimCard;
    this.tvTitleStep4 = tvTitleStep4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep4AddWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep4AddWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step4_add_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view, so later missing views go unreported; rootView must be
   * a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentStep4AddWearBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and reaches the throw.
    missingId: {
      id = R.id.btnContinueToStep5;
      Button btnContinueToStep5 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueToStep5 == null) {
        break missingId;
      }

      // The root serves as content, so no null check is needed; a root of another type fails this
      // cast.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layoutStep4;
      LinearLayout layoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep4 == null) {
        break missingId;
      }

      id = R.id.tv2Step4;
      TextView tv2Step4 = ViewBindings.findChildViewById(rootView, id);
      if (tv2Step4 == null) {
        break missingId;
      }

      id = R.id.tv3Step4;
      TextView tv3Step4 = ViewBindings.findChildViewById(rootView, id);
      if (tv3Step4 == null) {
        break missingId;
      }

      id = R.id.tvSimCard;
      TextView tvSimCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSimCard == null) {
        break missingId;
      }

      id = R.id.tvTitleStep4;
      TextView tvTitleStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStep4 == null) {
        break missingId;
      }

      // Reached only when all five lookups, btnContinueToStep5 through tvTitleStep4, have returned
      // views.
      return new FragmentStep4AddWearBinding((ConstraintLayout) rootView, btnContinueToStep5,
          content, layoutStep4, tv2Step4, tv3Step4, tvSimCard, tvTitleStep4);
    }
    // id is the lookup that failed; for example, if tvSimCard is absent while the three before it
    // were found, the message ends with the tvSimCard resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
