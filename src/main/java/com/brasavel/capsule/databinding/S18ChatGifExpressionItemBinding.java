/*
 * Wraps the s18_chat_gif_expression_item layout, whose LinearLayout root also serves as gifItem
 * and contains one ImageView. inflate creates the tree, attaches it only on request, and passes
 * the root to bind. bind casts the root first and then requires the ivGifGirl child, throwing a
 * NullPointerException with its resource name if that child is missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class S18ChatGifExpressionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final LinearLayout gifItem;

  @NonNull
  public final ImageView ivGifGirl;

  private S18ChatGifExpressionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gifItem, @NonNull ImageView ivGifGirl) {
    this.rootView = rootView;
    this.gifItem = gifItem;
    this.ivGifGirl = ivGifGirl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S18ChatGifExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S18ChatGifExpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.s18_chat_gif_expression_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S18ChatGifExpressionItemBinding bind(@NonNull View rootView) {
    // There is only one lookup, so whenever the error path runs, id holds R.id.ivGifGirl.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when ivGifGirl is present.
      LinearLayout gifItem = (LinearLayout) rootView;

      id = R.id.ivGifGirl;
      ImageView ivGifGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGifGirl == null) {
        break missingId;
      }

      return new S18ChatGifExpressionItemBinding((LinearLayout) rootView, gifItem, ivGifGirl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
