/*
 * Binds the grid_bt_send_emoji layout, a LinearLayout with one Button. The inflate overloads
 * inflate the layout and delegate to bind. bind finds the button by id and builds the binding, or
 * throws with the id's resource name if it is missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class GridBtSendEmojiBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a LinearLayout, because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  private GridBtSendEmojiBinding(@NonNull LinearLayout rootView, @NonNull Button btSend) {
    this.rootView = rootView;
    this.btSend = btSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBtSendEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridBtSendEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.grid_bt_send_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridBtSendEmojiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Only btSend is looked up, so the error path always reports that id.
    missingId: {
      id = R.id.btSend;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      return new GridBtSendEmojiBinding((LinearLayout) rootView, btSend);
    }
    // Yields a message such as "Missing required view with ID: com.brasavel.capsule:id/btSend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
