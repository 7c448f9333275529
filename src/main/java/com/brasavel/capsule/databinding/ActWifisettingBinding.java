/*
 * Binds the act_wifisetting layout, whose LinearLayout root must hold an ImageView, a TextView and
 * a ListView under the ids ivSearch, tvState and wifiList. Both inflate overloads route into bind,
 * which fills the three fields or throws, so a returned instance never holds a null view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActWifisettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ListView wifiList;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private ActWifisettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull TextView tvState, @NonNull ListView wifiList) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvState = tvState;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWifisettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWifisettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is the inflated layout itself. If
    // attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.act_wifisetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWifisettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its id in id and breaks out here. For instance, a missing tvState
    // skips the wifiList lookup, and the message names tvState.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.wifiList;
      ListView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing view is reported before a wrong root type.
      return new ActWifisettingBinding((LinearLayout) rootView, ivSearch, tvState, wifiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
