/*
 * Binds the dialog_remind layout, whose RelativeLayout root is also exposed as the rl field
 * alongside the tvRmind TextView. bind first casts the root and then does a single child lookup.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvRmind;

  private DialogRemindBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl,
      @NonNull TextView tvRmind) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvRmind = tvRmind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings here, the cast happens before any lookup, so a root that is not a
   * RelativeLayout throws ClassCastException before tvRmind is searched for.
   */
  @NonNull
  public static DialogRemindBinding bind(@NonNull View rootView) {
    // The root view itself is the rl layout.
    RelativeLayout rl = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvRmind;
      TextView tvRmind = ViewBindings.findChildViewById(rootView, id);
      if (tvRmind == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rl, so getRoot() and rl
      // return the same object.
      return new DialogRemindBinding((RelativeLayout) rootView, rl, tvRmind);
    }
    // Only the tvRmind lookup can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
