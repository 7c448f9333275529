/*
 * Gives typed access to the image in the chat_expression_item layout and to its LinearLayout root.
 * Both inflate overloads call bind, the only caller of the private constructor; bind finds the
 * image by id and takes the root itself for the stickerItem field.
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

public final class ChatExpressionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpre;

  @NonNull
  public final LinearLayout stickerItem;

  private ChatExpressionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpre,
      @NonNull LinearLayout stickerItem) {
    this.rootView = rootView;
    this.ivExpre = ivExpre;
    this.stickerItem = stickerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatExpressionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatExpressionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root; addView attaches it only on request and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.chat_expression_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatExpressionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivExpre;
      ImageView ivExpre = ViewBindings.findChildViewById(rootView, id);
      if (ivExpre == null) {
        break missingId;
      }

      // stickerItem is the root view itself, so it is taken by casting rootView rather than by a
      // child lookup; a non-LinearLayout root throws ClassCastException here.
      LinearLayout stickerItem = (LinearLayout) rootView;

      // rootView and stickerItem end up as the same object, so getRoot and stickerItem return one
      // view.
      return new ChatExpressionItemBinding((LinearLayout) rootView, ivExpre, stickerItem);
    }
    // Only ivExpre can be missing, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
