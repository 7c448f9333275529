/*
 * Wraps one inflated screen layout in an object with a typed, non-null field for each view the
 * screen code uses, plus the root ConstraintLayout. Callers either inflate the layout through one
 * of the two inflate methods or hand an already inflated view to bind. Both paths end in bind,
 * which looks up the eleven child views by id in a fixed order. It builds the object only when
 * every lookup succeeds, and otherwise throws naming the first id it could not find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentMainArielBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and exposed through getRoot; bind casts the passed view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBornToken;

  @NonNull
  public final LinearLayout btnHistoryToken;

  @NonNull
  public final LinearLayout btnSetLimits;

  @NonNull
  public final LinearLayout btnStatistics;

  @NonNull
  public final TextView btnTopup;

  /**
   * Found by id among the root's descendants, so it is a nested ConstraintLayout and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final RecyclerView memberRecycler;

  @NonNull
  public final NestedScrollView myview;

  @NonNull
  public final TextView startArielText4;

  @NonNull
  public final TextView textView24;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls this after every
   * lookup returned non-null.
   */
  private FragmentMainArielBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBornToken, @NonNull LinearLayout btnHistoryToken,
      @NonNull LinearLayout btnSetLimits, @NonNull LinearLayout btnStatistics,
      @NonNull TextView btnTopup, @NonNull ConstraintLayout content,
      @NonNull LinearLayout linearLayout17, @NonNull RecyclerView memberRecycler,
      @NonNull NestedScrollView myview, @NonNull TextView startArielText4,
      @NonNull TextView textView24) {
    this.rootView = rootView;
    this.btnBornToken = btnBornToken;
    this.btnHistoryToken = btnHistoryToken;
    this.btnSetLimits = btnSetLimits;
    this.btnStatistics = btnStatistics;
    this.btnTopup = btnTopup;
    this.content = content;
    this.linearLayout17 = linearLayout17;
    this.memberRecycler = memberRecycler;
    this.myview = myview;
    this.startArielText4 = startArielText4;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainArielBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when the caller asks to attach; the parent is
    // still used to produce matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so views are resolved and checked the same way whichever
    // entry point is used.
    return bind(root);
  }

  @NonNull
  public static FragmentMainArielBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw with id still holding the failing id.
    missingId: {
      id = R.id.btn_born_token;
      LinearLayout btnBornToken = ViewBindings.findChildViewById(rootView, id);
      if (btnBornToken == null) {
        break missingId;
      }

      id = R.id.btn_history_token;
      LinearLayout btnHistoryToken = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryToken == null) {
        break missingId;
      }

      id = R.id.btn_set_limits;
      LinearLayout btnSetLimits = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLimits == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      LinearLayout btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      TextView btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.member_recycler;
      RecyclerView memberRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memberRecycler == null) {
        break missingId;
      }

      id = R.id.myview;
      NestedScrollView myview = ViewBindings.findChildViewById(rootView, id);
      if (myview == null) {
        break missingId;
      }

      id = R.id.start_ariel_text_4;
      TextView startArielText4 = ViewBindings.findChildViewById(rootView, id);
      if (startArielText4 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FragmentMainArielBinding((ConstraintLayout) rootView, btnBornToken,
          btnHistoryToken, btnSetLimits, btnStatistics, btnTopup, content, linearLayout17,
          memberRecycler, myview, startArielText4, textView24);
    }
    // Only the first missing id in lookup order is reported; for example, if btn_born_token is
    // found but btn_history_token is not, id holds R.id.btn_history_token and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
