/*
 * Binds a scrolling layout with a ConstraintLayout root, a help image, a next control, an image
 * and four text views. Callers get an instance from the inflate methods, which inflate the layout
 * and pass it to bind, or from bind on an existing root. bind finds the nine child views by id in
 * a fixed order and throws NullPointerException naming the first missing id. It constructs the
 * binding only after all nine are found.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentStartArielBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; it is distinct from content, which is looked up as a
   * descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final TextView btnNext;

  /**
   * Found by id under the root, so it is a nested ConstraintLayout and not the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final NestedScrollView myview;

  @NonNull
  public final TextView startArielText1;

  @NonNull
  public final TextView startArielText2;

  @NonNull
  public final TextView startArielText3;

  @NonNull
  public final TextView startArielText4;

  /**
   * Private, so bind is the only creator and all fields are checked as non-null before assignment.
   */
  private FragmentStartArielBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnHelp,
      @NonNull TextView btnNext, @NonNull ConstraintLayout content, @NonNull ImageView imageView5,
      @NonNull NestedScrollView myview, @NonNull TextView startArielText1,
      @NonNull TextView startArielText2, @NonNull TextView startArielText3,
      @NonNull TextView startArielText4) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnNext = btnNext;
    this.content = content;
    this.imageView5 = imageView5;
    this.myview = myview;
    this.startArielText1 = startArielText1;
    this.startArielText2 = startArielText2;
    this.startArielText3 = startArielText3;
    this.startArielText4 = startArielText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartArielBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartArielBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to; the parent only supplies layout params here,
    // and attaching follows via addView.
    View root = inflater.inflate(R.layout.fragment_start_ariel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths resolve views through bind, so a malformed layout fails the same way in
    // each.
    return bind(root);
  }

  @NonNull
  public static FragmentStartArielBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break exits this labeled block, skipping construction and keeping id at the failed
    // lookup.
    missingId: {
      // The order of these lookups fixes which missing view is reported when several are absent.
      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.myview;
      NestedScrollView myview = ViewBindings.findChildViewById(rootView, id);
      if (myview == null) {
        break missingId;
      }

      id = R.id.start_ariel_text_1;
      TextView startArielText1 = ViewBindings.findChildViewById(rootView, id);
      if (startArielText1 == null) {
        break missingId;
      }

      id = R.id.start_ariel_text_2;
      TextView startArielText2 = ViewBindings.findChildViewById(rootView, id);
      if (startArielText2 == null) {
        break missingId;
      }

      id = R.id.start_ariel_text_3;
      TextView startArielText3 = ViewBindings.findChildViewById(rootView, id);
      if (startArielText3 == null) {
        break missingId;
      }

      id = R.id.start_ariel_text_4;
      TextView startArielText4 = ViewBindings.findChildViewById(rootView, id);
      if (startArielText4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentStartArielBinding((ConstraintLayout) rootView, btnHelp, btnNext, content,
          imageView5, myview, startArielText1, startArielText2, startArielText3, startArielText4);
    }
    // Example: if btn_help is found but btn_next is not, id holds R.id.btn_next and the message
    // ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
