/*
 * Binds the layout_offline_city_list layout: a LinearLayout root holding a search EditText, a
 * clear ImageButton and an ExpandableListView. inflate builds the tree and delegates to bind,
 * which resolves the list first, then the search field, then the clear button, and throws
 * NullPointerException naming the first missing one. Only a fully resolved root yields a binding,
 * and its fields are final.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class LayoutOfflineCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView allcitylist;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibSearchClear;

  private LayoutOfflineCityListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView allcitylist, @NonNull EditText etSearch,
      @NonNull ImageButton ibSearchClear) {
    this.rootView = rootView;
    this.allcitylist = allcitylist;
    this.etSearch = etSearch;
    this.ibSearchClear = ibSearchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params without attaching it; a null parent with
    // attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.layout_offline_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineCityListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The order of lookups fixes which ID is reported when several are missing: allcitylist is
    // checked before et_search and ib_search_clear.
    missingId: {
      id = R.id.allcitylist;
      ExpandableListView allcitylist = ViewBindings.findChildViewById(rootView, id);
      if (allcitylist == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_search_clear;
      ImageButton ibSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchClear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though all
      // three children were found.
      return new LayoutOfflineCityListBinding((LinearLayout) rootView, allcitylist, etSearch,
          ibSearchClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
