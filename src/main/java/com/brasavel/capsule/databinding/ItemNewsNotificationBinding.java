/*
 * Binds the item_news_notification layout, exposing its ad text, more link, news image, time text
 * and the LinearLayout around the time under a ConstraintLayout root. inflate builds the view tree
 * and passes it to bind, which checks the five children in order and throws on the first missing
 * one, reporting its resource name. An instance therefore exists only when every child was found,
 * and its final fields never change.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ItemNewsNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView moreLink;

  @NonNull
  public final ImageView newsImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  private ItemNewsNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adText, @NonNull TextView moreLink, @NonNull ImageView newsImg,
      @NonNull TextView time, @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.adText = adText;
    this.moreLink = moreLink;
    this.newsImg = newsImg;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the inflated root, not the parent, while parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_news_notification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so the code after this block can report
    // exactly which child was absent.
    missingId: {
      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.more_link;
      TextView moreLink = ViewBindings.findChildViewById(rootView, id);
      if (moreLink == null) {
        break missingId;
      }

      id = R.id.news_img;
      ImageView newsImg = ViewBindings.findChildViewById(rootView, id);
      if (newsImg == null) {
        break missingId;
      }

      // R.id.time is also used by item_callshistory; the search is limited to this root's
      // descendants, so only this layout's time view can match.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, which
      // happens after all five lookups have succeeded.
      return new ItemNewsNotificationBinding((ConstraintLayout) rootView, adText, moreLink,
          newsImg, time, timeLayout);
    }
    // Reached only through a break; id is the ID of the first child that findChildViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
