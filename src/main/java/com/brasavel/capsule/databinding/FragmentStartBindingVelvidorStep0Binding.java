/*
 * Binds the fragment_start_binding_velvidor_step0 layout: inflate builds the tree with the
 * inflater's attach flag off, adds it to parent by hand if asked, then passes the root to bind.
 * bind looks up the more-info text view, the next Button and the ScrollView by id in that order,
 * takes the root itself as content, and throws naming the first id it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Typed references to the views of fragment_start_binding_velvidor_step0. An instance exists only
 * after all three child lookups have succeeded.
 */
public final class FragmentStartBindingVelvidorStep0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMoreInfo;

  @NonNull
  public final Button btnNext;

  /**
   * Same object as rootView; bind fills it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView scrollView;

  private FragmentStartBindingVelvidorStep0Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMoreInfo, @NonNull Button btnNext, @NonNull ConstraintLayout content,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.btnNext = btnNext;
    this.content = content;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBindingVelvidorStep0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBindingVelvidorStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the result is always the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start_binding_velvidor_step0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast both for content and for the root field.
   */
  @NonNull
  public static FragmentStartBindingVelvidorStep0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and lands on the throw.
    missingId: {
      id = R.id.btn_more_info;
      TextView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // No null check is needed here because the root is the content view; the cast throws
      // ClassCastException if the root is of another type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentStartBindingVelvidorStep0Binding((ConstraintLayout) rootView, btnMoreInfo,
          btnNext, content, scrollView);
    }
    // id is the lookup that failed, so if btnNext is absent the message names the btnNext id even
    // though btn_more_info was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
