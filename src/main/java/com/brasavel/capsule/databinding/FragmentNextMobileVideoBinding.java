/*
 * Binds a layout that has a ConstraintLayout root and one required Button. Inflating with either
 * inflate method funnels into bind, which looks up the button by id and throws
 * NullPointerException naming it if it is absent. Here the content field is the root itself rather
 * than a separate child.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentNextMobileVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartScanNextMobile;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Private; bind passes the same root object as both rootView and content.
   */
  private FragmentNextMobileVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartScanNextMobile, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.btnStartScanNextMobile = btnStartScanNextMobile;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNextMobileVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNextMobileVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching to the parent, when requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.fragment_next_mobile_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNextMobileVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set, so control reaches the throw.
    missingId: {
      id = R.id.btnStartScanNextMobile;
      Button btnStartScanNextMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScanNextMobile == null) {
        break missingId;
      }

      // No lookup is needed, because content is the root view cast directly; the lookup search
      // covers only the root's descendants.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new FragmentNextMobileVideoBinding((ConstraintLayout) rootView,
          btnStartScanNextMobile, content);
    }
    // Reached only when btnStartScanNextMobile was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
