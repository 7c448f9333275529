/*
 * Binds the views of the listitem_dir layout, two images and two text views, to typed fields, with
 * a RelativeLayout rather than a LinearLayout at the root. inflate builds the layout from the
 * resource and passes its root to bind, which resolves the four children by id in order. bind
 * returns a complete binding only when every view is found, and otherwise throws with the resource
 * name of the first missing one.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemDirBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView choose;

  @NonNull
  public final TextView idDirItemCount;

  @NonNull
  public final ImageView idDirItemImage;

  @NonNull
  public final TextView idDirItemName;

  /**
   * Private: reached only from bind, after every view has been found.
   */
  private ListitemDirBinding(@NonNull RelativeLayout rootView, @NonNull ImageView choose,
      @NonNull TextView idDirItemCount, @NonNull ImageView idDirItemImage,
      @NonNull TextView idDirItemName) {
    this.rootView = rootView;
    this.choose = choose;
    this.idDirItemCount = idDirItemCount;
    this.idDirItemImage = idDirItemImage;
    this.idDirItemName = idDirItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout parameters.
    // addView runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go choose, id_dir_item_count, id_dir_item_image, id_dir_item_name; if only
    // id_dir_item_image is missing, id holds R.id.id_dir_item_image at the break.
    missingId: {
      id = R.id.choose;
      ImageView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.id_dir_item_count;
      TextView idDirItemCount = ViewBindings.findChildViewById(rootView, id);
      if (idDirItemCount == null) {
        break missingId;
      }

      id = R.id.id_dir_item_image;
      ImageView idDirItemImage = ViewBindings.findChildViewById(rootView, id);
      if (idDirItemImage == null) {
        break missingId;
      }

      id = R.id.id_dir_item_name;
      TextView idDirItemName = ViewBindings.findChildViewById(rootView, id);
      if (idDirItemName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListitemDirBinding((RelativeLayout) rootView, choose, idDirItemCount,
          idDirItemImage, idDirItemName);
    }
    // Runs only after a break; the message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
