/*
 * Gives typed access to the views of the fragment_history_ariel layout, whose root is a
 * ConstraintLayout. Each inflate overload creates the tree and passes it to bind, which looks up
 * eleven children by id. If any lookup fails, bind throws NullPointerException with that id's
 * resource name. Here, unlike the instruction bindings, content is a child found by id rather than
 * the root itself. getRoot therefore returns a different object from content.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentHistoryArielBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the next three are typed as TextView, not Button. Callers attach clicks through
   * the general View API.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnAllAccruals;

  @NonNull
  public final TextView btnAllCombustion;

  @NonNull
  public final TextView btnChusePeriods;

  /**
   * This field holds an ImageView. It is fetched like the text views and fails bind with
   * ClassCastException if a different view type carries this id.
   */
  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * This field is looked up under the content id, so it is a descendant of rootView, not the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headerText;

  /**
   * The horizontal scroll container is exposed directly, so callers can scroll it from code.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView operationsRecycler;

  private FragmentHistoryArielBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAll,
      @NonNull TextView btnAllAccruals, @NonNull TextView btnAllCombustion,
      @NonNull TextView btnChusePeriods, @NonNull ImageView btnHelp,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout content,
      @NonNull TextView headerText, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView imgBack, @NonNull RecyclerView operationsRecycler) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnAllAccruals = btnAllAccruals;
    this.btnAllCombustion = btnAllCombustion;
    this.btnChusePeriods = btnChusePeriods;
    this.btnHelp = btnHelp;
    this.constraintLayout4 = constraintLayout4;
    this.content = content;
    this.headerText = headerText;
    this.horizontalScrollView = horizontalScrollView;
    this.imgBack = imgBack;
    this.operationsRecycler = operationsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryArielBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never allowed to attach. The parent, if given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_history_ariel, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryArielBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching. For example, if header_text is missing but
    // every earlier view exists, the break leaves id equal to R.id.header_text, and the message
    // names it.
    missingId: {
      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_all_accruals;
      TextView btnAllAccruals = ViewBindings.findChildViewById(rootView, id);
      if (btnAllAccruals == null) {
        break missingId;
      }

      id = R.id.btn_all_combustion;
      TextView btnAllCombustion = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCombustion == null) {
        break missingId;
      }

      id = R.id.btn_chuse_periods;
      TextView btnChusePeriods = ViewBindings.findChildViewById(rootView, id);
      if (btnChusePeriods == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // This lookup is needed because content is a separate child here. A layout without a content
      // view fails bind at this step.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the constructor means all eleven children
      // were found.
      id = R.id.operations_recycler;
      RecyclerView operationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationsRecycler == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentHistoryArielBinding((ConstraintLayout) rootView, btnAll, btnAllAccruals,
          btnAllCombustion, btnChusePeriods, btnHelp, constraintLayout4, content, headerText,
          horizontalScrollView, imgBack, operationsRecycler);
    }
    // This line is reached only by a break. It turns the stored id into the resource name that
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
