/*
 * Binds the frag_chat layout, whose ConstraintLayout root holds a TextView, a LinearLayout, a
 * LoadRecyclerView and two included sub-layouts. bind looks up each child in order. For the two
 * includes, it passes the found view to the bind method of FragChatAudioRecordBinding or
 * FragChatReplyboxBinding and stores the resulting nested bindings rather than raw views.
 * Construction therefore succeeds only if this layout and both nested layouts have every required
 * child.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.brasavel.capsule.R;

public final class FragChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chattype;

  /**
   * A nested binding, so callers reach the recording views through fragChatLayoutRecord's fields
   * instead of looking them up again.
   */
  @NonNull
  public final FragChatAudioRecordBinding fragChatLayoutRecord;

  @NonNull
  public final FragChatReplyboxBinding fragChatLayoutReplybox;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LoadRecyclerView refreshView;

  private FragChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chattype,
      @NonNull FragChatAudioRecordBinding fragChatLayoutRecord,
      @NonNull FragChatReplyboxBinding fragChatLayoutReplybox, @NonNull LinearLayout linearLayout7,
      @NonNull LoadRecyclerView refreshView) {
    this.rootView = rootView;
    this.chattype = chattype;
    this.fragChatLayoutRecord = fragChatLayoutRecord;
    this.fragChatLayoutReplybox = fragChatLayoutReplybox;
    this.linearLayout7 = linearLayout7;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chattype;
      TextView chattype = ViewBindings.findChildViewById(rootView, id);
      if (chattype == null) {
        break missingId;
      }

      id = R.id.frag_chat_layout_record;
      // The include is looked up as a plain View because the nested bind checks its type by
      // casting it to its own root type.
      View frag_chat_layout_record = ViewBindings.findChildViewById(rootView, id);
      if (frag_chat_layout_record == null) {
        break missingId;
      }
      // A missing child inside the included layout makes the nested bind throw its own
      // NullPointerException naming that inner ID. The exception propagates from here and does not
      // pass through this method's missingId handling.
      FragChatAudioRecordBinding binding_fragChatLayoutRecord = FragChatAudioRecordBinding.bind(frag_chat_layout_record);

      id = R.id.frag_chat_layout_replybox;
      View frag_chat_layout_replybox = ViewBindings.findChildViewById(rootView, id);
      if (frag_chat_layout_replybox == null) {
        break missingId;
      }
      // Runs only after the recording include was fully bound, so if both includes are incomplete,
      // the error names a view of the recording layout.
      FragChatReplyboxBinding binding_fragChatLayoutReplybox = FragChatReplyboxBinding.bind(frag_chat_layout_replybox);

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      LoadRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragChatBinding((ConstraintLayout) rootView, chattype, binding_fragChatLayoutRecord,
          binding_fragChatLayoutReplybox, linearLayout7, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
