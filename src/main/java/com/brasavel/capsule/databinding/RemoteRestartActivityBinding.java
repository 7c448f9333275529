/*
 * Wraps the remote_restart_activity layout, whose LinearLayout root holds eight LinearLayout rows,
 * four SuperTextView items and one TextView. inflate builds the tree, adds it to the parent only
 * when asked, and hands the root to bind. bind resolves all thirteen child views in a fixed order.
 * Whenever a lookup returns null it leaves the labeled block, and the shared error path names that
 * ID in a NullPointerException. The immutable holder exists only after every lookup has returned a
 * view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.textview.SuperTextView;

public final class RemoteRestartActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoanserLinear;

  @NonNull
  public final LinearLayout funWatchRemovalLinear;

  @NonNull
  public final LinearLayout remoteCallSettings;

  @NonNull
  public final LinearLayout remoteFindeWatchLinear;

  @NonNull
  public final LinearLayout remotePoweroffLinear;

  @NonNull
  public final LinearLayout remoteRestartLinear;

  @NonNull
  public final LinearLayout remoutecallLinear;

  @NonNull
  public final LinearLayout setAutoLocationLiner;

  @NonNull
  public final SuperTextView stvAutomaticAnswer;

  @NonNull
  public final SuperTextView stvFunWatchRemoval;

  @NonNull
  public final SuperTextView stvRemouteCall;

  @NonNull
  public final SuperTextView superSetLocation;

  @NonNull
  public final TextView tvExplained;

  /**
   * The constructor is private, and bind, the only caller shown, passes it only views it has
   * checked for null, so every public field of an existing instance refers to a found view.
   */
  private RemoteRestartActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoanserLinear, @NonNull LinearLayout funWatchRemovalLinear,
      @NonNull LinearLayout remoteCallSettings, @NonNull LinearLayout remoteFindeWatchLinear,
      @NonNull LinearLayout remotePoweroffLinear, @NonNull LinearLayout remoteRestartLinear,
      @NonNull LinearLayout remoutecallLinear, @NonNull LinearLayout setAutoLocationLiner,
      @NonNull SuperTextView stvAutomaticAnswer, @NonNull SuperTextView stvFunWatchRemoval,
      @NonNull SuperTextView stvRemouteCall, @NonNull SuperTextView superSetLocation,
      @NonNull TextView tvExplained) {
    this.rootView = rootView;
    this.autoanserLinear = autoanserLinear;
    this.funWatchRemovalLinear = funWatchRemovalLinear;
    this.remoteCallSettings = remoteCallSettings;
    this.remoteFindeWatchLinear = remoteFindeWatchLinear;
    this.remotePoweroffLinear = remotePoweroffLinear;
    this.remoteRestartLinear = remoteRestartLinear;
    this.remoutecallLinear = remoutecallLinear;
    this.setAutoLocationLiner = setAutoLocationLiner;
    this.stvAutomaticAnswer = stvAutomaticAnswer;
    this.stvFunWatchRemoval = stvFunWatchRemoval;
    this.stvRemouteCall = stvRemouteCall;
    this.superSetLocation = superSetLocation;
    this.tvExplained = tvExplained;
  }

  /**
   * Returns the same view that was passed to bind, cast to LinearLayout, so callers can hand it to
   * setContentView or a parent directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteRestartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteRestartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which runs only when attachToParent is
    // true. Passing true with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.remote_restart_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteRestartActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The labeled block routes all thirteen failed lookups to one shared error path after it.
    // Reaching the return inside the block means every lookup found a view.
    missingId: {
      id = R.id.autoanser_linear;
      // findChildViewById searches the root's descendants, not the root itself, so each ID here
      // must belong to a view below the root.
      LinearLayout autoanserLinear = ViewBindings.findChildViewById(rootView, id);
      if (autoanserLinear == null) {
        break missingId;
      }

      id = R.id.fun_watch_removal_linear;
      LinearLayout funWatchRemovalLinear = ViewBindings.findChildViewById(rootView, id);
      if (funWatchRemovalLinear == null) {
        break missingId;
      }

      id = R.id.remote_call_settings;
      LinearLayout remoteCallSettings = ViewBindings.findChildViewById(rootView, id);
      if (remoteCallSettings == null) {
        break missingId;
      }

      id = R.id.remote_finde_watch_linear;
      LinearLayout remoteFindeWatchLinear = ViewBindings.findChildViewById(rootView, id);
      if (remoteFindeWatchLinear == null) {
        break missingId;
      }

      id = R.id.remote_poweroff_linear;
      LinearLayout remotePoweroffLinear = ViewBindings.findChildViewById(rootView, id);
      if (remotePoweroffLinear == null) {
        break missingId;
      }

      id = R.id.remote_restart_linear;
      LinearLayout remoteRestartLinear = ViewBindings.findChildViewById(rootView, id);
      if (remoteRestartLinear == null) {
        break missingId;
      }

      id = R.id.remoutecall_linear;
      LinearLayout remoutecallLinear = ViewBindings.findChildViewById(rootView, id);
      if (remoutecallLinear == null) {
        break missingId;
      }

      id = R.id.set_auto_location_liner;
      LinearLayout setAutoLocationLiner = ViewBindings.findChildViewById(rootView, id);
      if (setAutoLocationLiner == null) {
        break missingId;
      }

      // The lookup is generic and the cast happens at this assignment, so a view with this ID that
      // is not a SuperTextView throws ClassCastException rather than taking the missing-ID path.
      id = R.id.stvAutomaticAnswer;
      SuperTextView stvAutomaticAnswer = ViewBindings.findChildViewById(rootView, id);
      if (stvAutomaticAnswer == null) {
        break missingId;
      }

      id = R.id.stvFunWatchRemoval;
      SuperTextView stvFunWatchRemoval = ViewBindings.findChildViewById(rootView, id);
      if (stvFunWatchRemoval == null) {
        break missingId;
      }

      id = R.id.stvRemouteCall;
      SuperTextView stvRemouteCall = ViewBindings.findChildViewById(rootView, id);
      if (stvRemouteCall == null) {
        break missingId;
      }

      id = R.id.super_set_location;
      SuperTextView superSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (superSetLocation == null) {
        break missingId;
      }

      // As the last lookup, tv_explained is reported as missing only if all twelve views before it
      // were found.
      id = R.id.tv_explained;
      TextView tvExplained = ViewBindings.findChildViewById(rootView, id);
      if (tvExplained == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout but
      // has every child still fails here with ClassCastException.
      return new RemoteRestartActivityBinding((LinearLayout) rootView, autoanserLinear,
          funWatchRemovalLinear, remoteCallSettings, remoteFindeWatchLinear, remotePoweroffLinear,
          remoteRestartLinear, remoutecallLinear, setAutoLocationLiner, stvAutomaticAnswer,
          stvFunWatchRemoval, stvRemouteCall, superSetLocation, tvExplained);
    }
    // Only a failed lookup reaches this point, and id still holds the constant assigned just
    // before it. For example, a missing remote_poweroff_linear is named even if later views would
    // also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
