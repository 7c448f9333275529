/*
 * Binds the fragment_add_new_wear layout to typed fields: inflate creates the layout and calls
 * bind, and bind looks up three views under the ConstraintLayout root. It throws a
 * NullPointerException that names the first id not found. Unlike the other fields, content is
 * taken from the root itself rather than from a lookup, so content and getRoot return the same
 * object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentAddNewWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanQR;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button startSettingNewDevice;

  private FragmentAddNewWearBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScanQR,
      @NonNull ConstraintLayout content, @NonNull ScrollView scrollView,
      @NonNull Button startSettingNewDevice) {
    this.rootView = rootView;
    this.btnScanQR = btnScanQR;
    this.content = content;
    this.scrollView = scrollView;
    this.startSettingNewDevice = startSettingNewDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root. When
    // attachToParent is true, the root is added to the parent explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_new_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewWearBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnScanQR, scrollView, startSettingNewDevice, and a null result
    // breaks out with id still holding the failed lookup's id. The content assignment inside needs
    // no null check, but it throws a ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.btnScanQR;
      Button btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      // The root layout itself is the "content" view
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startSettingNewDevice;
      Button startSettingNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (startSettingNewDevice == null) {
        break missingId;
      }

      return new FragmentAddNewWearBinding((ConstraintLayout) rootView, btnScanQR, content,
          scrollView, startSettingNewDevice);
    }
    // Converts the id left by the break into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
