/*
 * Binds the three required views of the act_invite_follow layout, a Button and two EditTexts,
 * under a LinearLayout root. Both inflate overloads lead into bind, which fetches the views by id
 * once and either returns a fully filled binding or throws, naming the first missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActInviteFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btInvitation;

  @NonNull
  public final EditText etInviteMemberUsername;

  @NonNull
  public final EditText etInviteMsg;

  private ActInviteFollowBinding(@NonNull LinearLayout rootView, @NonNull Button btInvitation,
      @NonNull EditText etInviteMemberUsername, @NonNull EditText etInviteMsg) {
    this.rootView = rootView;
    this.btInvitation = btInvitation;
    this.etInviteMemberUsername = etInviteMemberUsername;
    this.etInviteMsg = etInviteMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInviteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInviteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is the separate
    // addView below, so the inflated view rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.act_invite_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInviteFollowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so that its resource name can be reported.
    int id;
    missingId: {
      // Checked in the order btInvitation, etInviteMemberUsername, etInviteMsg; if the last two
      // were both absent, only etInviteMemberUsername would be named in the exception.
      id = R.id.btInvitation;
      Button btInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btInvitation == null) {
        break missingId;
      }

      id = R.id.etInviteMemberUsername;
      EditText etInviteMemberUsername = ViewBindings.findChildViewById(rootView, id);
      if (etInviteMemberUsername == null) {
        break missingId;
      }

      id = R.id.etInviteMsg;
      EditText etInviteMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInviteMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here even after
      // all three lookups succeed.
      return new ActInviteFollowBinding((LinearLayout) rootView, btInvitation,
          etInviteMemberUsername, etInviteMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
