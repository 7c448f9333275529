/*
 * Wraps the s18_chat_stick_expression_item layout, whose LinearLayout root also serves as
 * stickerItem and contains the ImageView ivLastStickABot. inflate builds the tree, attaches it
 * only when asked, and passes the root to bind. bind first requires the image child, reporting it
 * by resource name if it is missing, and then casts the root for both LinearLayout fields.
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

public final class S18ChatStickExpressionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLastStickABot;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout stickerItem;

  private S18ChatStickExpressionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLastStickABot, @NonNull LinearLayout stickerItem) {
    this.rootView = rootView;
    this.ivLastStickABot = ivLastStickABot;
    this.stickerItem = stickerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S18ChatStickExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S18ChatStickExpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView, which runs only for attachToParent true.
    View root = inflater.inflate(R.layout.s18_chat_stick_expression_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S18ChatStickExpressionItemBinding bind(@NonNull View rootView) {
    // The only lookup is ivLastStickABot, so whenever the error path runs, id holds
    // R.id.ivLastStickABot.
    int id;
    missingId: {
      id = R.id.ivLastStickABot;
      ImageView ivLastStickABot = ViewBindings.findChildViewById(rootView, id);
      if (ivLastStickABot == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a LinearLayout reports the missing
      // image if it is absent, and otherwise throws ClassCastException here.
      LinearLayout stickerItem = (LinearLayout) rootView;

      return new S18ChatStickExpressionItemBinding((LinearLayout) rootView, ivLastStickABot,
          stickerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
