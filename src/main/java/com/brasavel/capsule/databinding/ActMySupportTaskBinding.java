/*
 * Gives typed access to a support-task screen whose root is a ConstraintLayout holding a content
 * LinearLayout, a SwipeRefreshLayout, the seporator view and a RecyclerView. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child once by id and
 * throws when one is absent, so a binding that is returned never holds a null view.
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

public final class ActMySupportTaskBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the concrete ConstraintLayout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View seporator;

  @NonNull
  public final RecyclerView tasksRecycler;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActMySupportTaskBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View seporator,
      @NonNull RecyclerView tasksRecycler) {
    this.rootView = rootView;
    this.content = content;
    this.refreshLayout = refreshLayout;
    this.seporator = seporator;
    this.tasksRecycler = tasksRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMySupportTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMySupportTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while the branch below does any adding. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.act_my_support_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMySupportTaskBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order content, refresh_layout, seporator, tasks_recycler. If the root
      // has none of them, the message names content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.seporator;
      View seporator = ViewBindings.findChildViewById(rootView, id);
      if (seporator == null) {
        break missingId;
      }

      id = R.id.tasks_recycler;
      RecyclerView tasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four lookups succeed.
      return new ActMySupportTaskBinding((ConstraintLayout) rootView, content, refreshLayout,
          seporator, tasksRecycler);
    }
    // Reached only through a break, when id holds the first missing view's id; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
