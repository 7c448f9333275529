/*
 * Holds references to the six child views of the listitem_sos_number row layout and to its
 * LinearLayout root. Either inflate overload builds the tree and calls bind, which resolves the
 * ids in the order declared. bind creates the binding only when every view is found and otherwise
 * throws, naming the first id that was missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemSosNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivHead;

  /**
   * Despite its iv prefix this field is a Button. bind types the lookup for iv_isnumber as Button,
   * so the layout's view must be one.
   */
  @NonNull
  public final Button ivIsnumber;

  /**
   * Typed as ImageView though named with a tv prefix, so the view at tv_admin must be an
   * ImageView.
   */
  @NonNull
  public final ImageView tvAdmin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ListitemSosNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAttention, @NonNull ImageView ivHead, @NonNull Button ivIsnumber,
      @NonNull ImageView tvAdmin, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivAttention = ivAttention;
    this.ivHead = ivHead;
    this.ivIsnumber = ivIsnumber;
    this.tvAdmin = tvAdmin;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSosNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSosNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns the row root rather than the parent, and
    // bind gets the row view.
    View root = inflater.inflate(R.layout.listitem_sos_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSosNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Example of the exit path: if iv_attention, iv_head and iv_isnumber resolve but tv_admin does
    // not, id equals R.id.tv_admin at the break and the exception names it. tv_name and tv_number
    // are never looked up.
    missingId: {
      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_isnumber;
      Button ivIsnumber = ViewBindings.findChildViewById(rootView, id);
      if (ivIsnumber == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      ImageView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new ListitemSosNumberBinding((LinearLayout) rootView, ivAttention, ivHead, ivIsnumber,
          tvAdmin, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
