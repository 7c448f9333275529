/*
 * Gives typed access to the views of the dialog_get_country layout, among them an EditText, an
 * ImageView and a RecyclerView. inflate builds the tree from that resource and hands its root to
 * bind. bind finds the seven required children by id, stopping at the first one absent, and the
 * private constructor stores them with the ConstraintLayout root returned by getRoot. The
 * RecyclerView is only located here; no adapter or layout manager is set on it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogGetCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose and btnNext are declared as TextView, so the layout may use any TextView subclass
   * under these ids.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final ImageView etBtnClear;

  @NonNull
  public final EditText etSearch;

  /**
   * Declared as ConstraintLayout; bind assigns the lookup to this type, so the view under
   * R.id.linearLayout in this layout must be a ConstraintLayout or a subclass, or a
   * ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textView14;

  private DialogGetCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnNext, @NonNull RecyclerView countryRecyclerView,
      @NonNull ImageView etBtnClear, @NonNull EditText etSearch,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.countryRecyclerView = countryRecyclerView;
    this.etBtnClear = etBtnClear;
    this.etSearch = etSearch;
    this.linearLayout = linearLayout;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_country, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.countryRecyclerView;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_btn_clear;
      ImageView etBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (etBtnClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root is cast to
      // ConstraintLayout.
      return new DialogGetCountryBinding((ConstraintLayout) rootView, btnClose, btnNext,
          countryRecyclerView, etBtnClear, etSearch, linearLayout, textView14);
    }
    // id is still the id of the failed lookup, for example R.id.et_search if that field is absent,
    // and the exception names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
