/*
 * Binds the item_sticker layout, a ConstraintLayout root with a single sticker ImageView. bind
 * takes the root directly and searches for the sticker only, so both the root field and getRoot()
 * hold the same ConstraintLayout. A missing sticker leads to a NullPointerException naming its ID.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root view carries this ID.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView sticker;

  private ItemStickerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView sticker) {
    this.rootView = rootView;
    this.root = root;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below on request, and a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for, since findChildViewById looks only below
      // rootView and would not match the root's own ID; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sticker;
      ImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // rootView and root are passed as the same object, so getRoot() and the root field are
      // interchangeable.
      return new ItemStickerBinding((ConstraintLayout) rootView, root, sticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
