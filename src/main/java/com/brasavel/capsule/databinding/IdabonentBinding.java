/*
 * Binds the idabonent layout, a LinearLayout holding three Buttons, two TextViews and a CheckBox.
 * The object exposes them as final fields so callers skip repeated findViewById calls. Every route
 * to an instance passes through bind, which checks that all six views exist before calling the
 * private constructor. A binding that exists therefore never holds a null view. getRoot hands back
 * the LinearLayout, for use as an activity's content view or as a container's child.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class IdabonentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chkBtn;

  @NonNull
  public final TextView idabonentInst;

  @NonNull
  public final Button instBtn;

  @NonNull
  public final Button runBtn;

  @NonNull
  public final CheckBox shutdownChkOnoff;

  @NonNull
  public final TextView tvExplained;

  private IdabonentBinding(@NonNull LinearLayout rootView, @NonNull Button chkBtn,
      @NonNull TextView idabonentInst, @NonNull Button instBtn, @NonNull Button runBtn,
      @NonNull CheckBox shutdownChkOnoff, @NonNull TextView tvExplained) {
    this.rootView = rootView;
    this.chkBtn = chkBtn;
    this.idabonentInst = idabonentInst;
    this.instBtn = instBtn;
    this.runBtn = runBtn;
    this.shutdownChkOnoff = shutdownChkOnoff;
    this.tvExplained = tvExplained;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdabonentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdabonentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToParent false still uses parent to build the root's layout params. The
    // root is added to parent below only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.idabonent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdabonentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order chk_btn, idabonent_inst, inst_btn, run_btn, shutdown_chk_onoff,
    // tv_explained. Each writes its ID into id first, so the break leaves behind the ID that
    // failed. For example, if only run_btn is absent, the three lookups before it succeed and the
    // error names run_btn.
    missingId: {
      id = R.id.chk_btn;
      Button chkBtn = ViewBindings.findChildViewById(rootView, id);
      if (chkBtn == null) {
        break missingId;
      }

      id = R.id.idabonent_inst;
      TextView idabonentInst = ViewBindings.findChildViewById(rootView, id);
      if (idabonentInst == null) {
        break missingId;
      }

      id = R.id.inst_btn;
      Button instBtn = ViewBindings.findChildViewById(rootView, id);
      if (instBtn == null) {
        break missingId;
      }

      id = R.id.run_btn;
      Button runBtn = ViewBindings.findChildViewById(rootView, id);
      if (runBtn == null) {
        break missingId;
      }

      id = R.id.shutdown_chk_onoff;
      CheckBox shutdownChkOnoff = ViewBindings.findChildViewById(rootView, id);
      if (shutdownChkOnoff == null) {
        break missingId;
      }

      id = R.id.tv_explained;
      TextView tvExplained = ViewBindings.findChildViewById(rootView, id);
      if (tvExplained == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, the root type this layout is expected to have. Any other
      // root type fails here with ClassCastException.
      return new IdabonentBinding((LinearLayout) rootView, chkBtn, idabonentInst, instBtn, runBtn,
          shutdownChkOnoff, tvExplained);
    }
    // The message carries the full resource name, not the raw integer, so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
