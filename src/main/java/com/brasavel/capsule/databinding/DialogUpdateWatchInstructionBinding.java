/*
 * Binds the dialog_update_watch_instruction layout to typed fields: a LinearLayout, the
 * NestedScrollView myview, a separator View, seven TextViews and a VideoView, all under a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind. bind fills the fields
 * from eleven ID lookups made in a fixed order, and fails with the ID of the first view it cannot
 * find. The fields are final and public, so callers use the views directly; the binding never
 * reassigns them.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogUpdateWatchInstructionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView myview;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after checking that each of the eleven views is present.
   */
  private DialogUpdateWatchInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull NestedScrollView myview,
      @NonNull View separator, @NonNull TextView textView20, @NonNull TextView textView22,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.myview = myview;
    this.separator = separator;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateWatchInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root gets no LayoutParams from its
    // XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateWatchInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done only by the explicit addView
    // below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update_watch_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateWatchInstructionBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so on a break it identifies the missing
    // view. With linearLayout, myview and separator found but textView20 absent, the error reports
    // textView20, and nothing after it is searched.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.myview;
      NestedScrollView myview = ViewBindings.findChildViewById(rootView, id);
      if (myview == null) {
        break missingId;
      }

      // Typed as plain View, so this lookup succeeds whatever widget class carries the separator
      // ID.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The XML ID is video_view, while the field is named videoView; renaming the ID in the
      // layout changes this lookup.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new DialogUpdateWatchInstructionBinding((ConstraintLayout) rootView, linearLayout,
          myview, separator, textView20, textView22, textView3, textView4, textView5, textView6,
          textView7, videoView);
    }
    // The resource name, rather than the bare integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
