/*
 * Binds the act_freshdesk_task_info layout, a ConstraintLayout root with a LinearLayout, a
 * SwipeRefreshLayout and a RecyclerView, and exposes those three views as final fields. Inflation
 * goes through bind. bind resolves content, refresh_layout and tasks_recycler in that order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActFreshdeskTaskInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tasksRecycler;

  private ActFreshdeskTaskInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView tasksRecycler) {
    this.rootView = rootView;
    this.content = content;
    this.refreshLayout = refreshLayout;
    this.tasksRecycler = tasksRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFreshdeskTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFreshdeskTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation itself never attaches. The explicit addView below
    // does that only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_freshdesk_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFreshdeskTaskInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // If refresh_layout is missing while content exists, id now holds refresh_layout, so that is
      // the name in the exception.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tasks_recycler;
      RecyclerView tasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this fails with a ClassCastException if the
      // layout's top element is another type.
      return new ActFreshdeskTaskInfoBinding((ConstraintLayout) rootView, content, refreshLayout,
          tasksRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
