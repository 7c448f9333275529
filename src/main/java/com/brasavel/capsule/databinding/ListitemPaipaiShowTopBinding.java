/*
 * Binds the listitem_paipai_show_top row layout. inflate builds the view tree and passes it to
 * bind, which finds the one required ImageView and wraps it, with the LinearLayout root, in a
 * holder of final fields. bind throws if the image view is absent, so a returned binding always
 * has both references set.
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

public final class ListitemPaipaiShowTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paipaiShowTopImage;

  /**
   * Private, so every instance comes from bind, which has already checked that the child exists.
   */
  private ListitemPaipaiShowTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paipaiShowTopImage) {
    this.rootView = rootView;
    this.paipaiShowTopImage = paipaiShowTopImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPaipaiShowTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaipaiShowTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attaching is done by hand below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_paipai_show_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaipaiShowTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.paipai_show_top_image;
      ImageView paipaiShowTopImage = ViewBindings.findChildViewById(rootView, id);
      if (paipaiShowTopImage == null) {
        break missingId;
      }

      return new ListitemPaipaiShowTopBinding((LinearLayout) rootView, paipaiShowTopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
