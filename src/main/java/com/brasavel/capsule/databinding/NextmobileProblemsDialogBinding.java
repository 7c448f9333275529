/*
 * Gives callers typed, final references to the ConstraintLayout root and six child views of the
 * nextmobile_problems_dialog layout. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind called on a root inflated elsewhere. bind resolves the
 * children by ID in a fixed order and constructs the object only after every lookup succeeds, so
 * each child field on a returned instance is non-null.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class NextmobileProblemsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxDisableNextNotification;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout disableNextNotification;

  /**
   * Typed as ConstraintLayout, so the view carrying R.id.linearLayout here must be a
   * ConstraintLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView problemsRecycler;

  @NonNull
  public final TextView textView2;

  private NextmobileProblemsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxDisableNextNotification, @NonNull TextView close,
      @NonNull LinearLayout disableNextNotification, @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView problemsRecycler, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.checkBoxDisableNextNotification = checkBoxDisableNextNotification;
    this.close = close;
    this.disableNextNotification = disableNextNotification;
    this.linearLayout = linearLayout;
    this.problemsRecycler = problemsRecycler;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params and the view
   * is left unattached.
   */
  @NonNull
  public static NextmobileProblemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextmobileProblemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the new root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.nextmobile_problems_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextmobileProblemsDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.check_box_disable_next_notification;
      CheckBox checkBoxDisableNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDisableNextNotification == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.disable_next_notification;
      LinearLayout disableNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (disableNextNotification == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.problems_recycler;
      RecyclerView problemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (problemsRecycler == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new NextmobileProblemsDialogBinding((ConstraintLayout) rootView,
          checkBoxDisableNextNotification, close, disableNextNotification, linearLayout,
          problemsRecycler, textView2);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null: if
    // R.id.close is absent, the check box was already found, id was set to R.id.close, and the
    // last four lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
