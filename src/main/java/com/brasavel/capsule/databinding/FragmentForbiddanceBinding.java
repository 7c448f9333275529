/*
 * Gives typed access to the views of the fragment_forbiddance layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and delegate to bind. bind fetches six
 * children by id, stops at the first absent one, and reports that one's resource name in a
 * NullPointerException. The finished binding keeps the root for getRoot, alongside the two
 * buttons, the RecyclerView and three container views.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentForbiddanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddInterval;

  @NonNull
  public final Button btnCopyInterval;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * This field is typed as ConstraintLayout whatever its id suggests. A view of another type under
   * that id makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  /**
   * This field is held as a plain View, so callers get only View methods unless they cast it
   * themselves.
   */
  @NonNull
  public final View linearLayout6;

  @NonNull
  public final RecyclerView timeRecycler;

  private FragmentForbiddanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddInterval, @NonNull Button btnCopyInterval,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout linearLayout5,
      @NonNull View linearLayout6, @NonNull RecyclerView timeRecycler) {
    this.rootView = rootView;
    this.btnAddInterval = btnAddInterval;
    this.btnCopyInterval = btnCopyInterval;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.timeRecycler = timeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForbiddanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForbiddanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here and done by hand, so a true attachToParent adds the root
    // exactly once.
    View root = inflater.inflate(R.layout.fragment_forbiddance, parent, false);
    if (attachToParent) {
      // This call throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForbiddanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id always holds the current one. The first lookup to
    // return null ends the block, and id keeps that id for the error below.
    missingId: {
      id = R.id.btn_add_interval;
      Button btnAddInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInterval == null) {
        break missingId;
      }

      id = R.id.btn_copy_interval;
      Button btnCopyInterval = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyInterval == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      ConstraintLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      View linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.time_recycler;
      RecyclerView timeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeRecycler == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException, even though
      // every child was found.
      return new FragmentForbiddanceBinding((LinearLayout) rootView, btnAddInterval,
          btnCopyInterval, linearLayout4, linearLayout5, linearLayout6, timeRecycler);
    }
    // This line runs only after a break. getResourceName converts the remembered id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
