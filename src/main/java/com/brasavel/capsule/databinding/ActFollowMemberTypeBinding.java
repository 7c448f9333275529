/*
 * Binds the act_follow_member_type layout, whose ScrollView root contains two buttons, and exposes
 * them as final fields. Both inflate overloads end in bind, which resolves the two ids in turn and
 * throws a NullPointerException naming the first one missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActFollowMemberTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btAddContact;

  @NonNull
  public final Button btAddFamily;

  private ActFollowMemberTypeBinding(@NonNull ScrollView rootView, @NonNull Button btAddContact,
      @NonNull Button btAddFamily) {
    this.rootView = rootView;
    this.btAddContact = btAddContact;
    this.btAddFamily = btAddFamily;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFollowMemberTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFollowMemberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching, when asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_follow_member_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFollowMemberTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If btAddContact is absent, the message names it even when btAddFamily is also missing,
      // because the lookups stop at the first failure.
      id = R.id.btAddContact;
      Button btAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btAddContact == null) {
        break missingId;
      }

      id = R.id.btAddFamily;
      Button btAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (btAddFamily == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActFollowMemberTypeBinding((ScrollView) rootView, btAddContact, btAddFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
