/*
 * Gives typed access to the views of the fragment_dont_see_code layout, which has a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves five children
 * by id in a fixed order and throws NullPointerException naming the first id it cannot find.
 * getRoot returns the outer ConstraintLayout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentDontSeeCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextFromStep6;

  /**
   * This is a separate LinearLayout found under the content id. It is not the object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final Spinner spinnerCountries;

  @NonNull
  public final Spinner spinnerOperators;

  private FragmentDontSeeCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextFromStep6, @NonNull LinearLayout content, @NonNull EditText etNumber,
      @NonNull Spinner spinnerCountries, @NonNull Spinner spinnerOperators) {
    this.rootView = rootView;
    this.btnNextFromStep6 = btnNextFromStep6;
    this.content = content;
    this.etNumber = etNumber;
    this.spinnerCountries = spinnerCountries;
    this.spinnerOperators = spinnerOperators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDontSeeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDontSeeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that parent's layout params. Attaching stays false in this
    // call and is done below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_dont_see_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDontSeeCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id whose view was
    // missing. The message below names that view.
    missingId: {
      id = R.id.btnNextFromStep6;
      Button btnNextFromStep6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextFromStep6 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.spinner_countries;
      Spinner spinnerCountries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountries == null) {
        break missingId;
      }

      id = R.id.spinner_operators;
      Spinner spinnerOperators = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperators == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed. A root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentDontSeeCodeBinding((ConstraintLayout) rootView, btnNextFromStep6, content,
          etNumber, spinnerCountries, spinnerOperators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
