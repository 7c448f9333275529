/*
 * Binds the act_my_subscriptions layout to typed fields: two ConstraintLayout sections
 * (has_subscribe and no_subscribe), a tab layout, a view pager, a web view, a card view, several
 * text views and an included loading section. inflate builds the layout from
 * R.layout.act_my_subscriptions and passes its root to bind. bind looks up each id under the root
 * in order and wraps the included view in its own LoadingElementsBinding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasavel.capsule.R;

public final class ActMySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetNewSub;

  @NonNull
  public final TextView btnGetSub;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout hasSubscribe;

  @NonNull
  public final ImageView imageView2;

  /**
   * A nested binding rather than a view. It is built from the view found under R.id.include, and
   * the views inside it are reached through this binding's own fields.
   */
  @NonNull
  public final LoadingElementsBinding include;

  @NonNull
  public final TextView noSubText;

  @NonNull
  public final ConstraintLayout noSubscribe;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after all lookups have succeeded, so each argument is already non-null.
   */
  private ActMySubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetNewSub, @NonNull TextView btnGetSub, @NonNull CardView cardView,
      @NonNull ConstraintLayout hasSubscribe, @NonNull ImageView imageView2,
      @NonNull LoadingElementsBinding include, @NonNull TextView noSubText,
      @NonNull ConstraintLayout noSubscribe, @NonNull TabLayout tabLayout,
      @NonNull TextView textView7, @NonNull ViewPager viewPager, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnGetNewSub = btnGetNewSub;
    this.btnGetSub = btnGetSub;
    this.cardView = cardView;
    this.hasSubscribe = hasSubscribe;
    this.imageView2 = imageView2;
    this.include = include;
    this.noSubText = noSubText;
    this.noSubscribe = noSubscribe;
    this.tabLayout = tabLayout;
    this.textView7 = textView7;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout's own root, then adds it to
   * parent only if asked. parent must be non-null in that case.
   */
  @NonNull
  public static ActMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_my_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only under rootView; the root itself is supplied through the cast at the end
   * rather than found by id.
   */
  @NonNull
  public static ActMySubscriptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_get_new_sub;
      TextView btnGetNewSub = ViewBindings.findChildViewById(rootView, id);
      if (btnGetNewSub == null) {
        break missingId;
      }

      id = R.id.btn_get_sub;
      TextView btnGetSub = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSub == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.has_subscribe;
      ConstraintLayout hasSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (hasSubscribe == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View because only its presence is checked
      // here. Its inner views are left to LoadingElementsBinding.bind.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from LoadingElementsBinding.bind is not caught here and leaves this method
      // as it is. The message below covers only lookups made in this method.
      LoadingElementsBinding binding_include = LoadingElementsBinding.bind(include);

      id = R.id.no_sub_text;
      TextView noSubText = ViewBindings.findChildViewById(rootView, id);
      if (noSubText == null) {
        break missingId;
      }

      id = R.id.no_subscribe;
      ConstraintLayout noSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (noSubscribe == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown after all lookups have succeeded.
      return new ActMySubscriptionsBinding((ConstraintLayout) rootView, btnGetNewSub, btnGetSub,
          cardView, hasSubscribe, imageView2, binding_include, noSubText, noSubscribe, tabLayout,
          textView7, viewPager, webView);
    }
    // Reached only through a break, with id set to the lookup that failed, for example
    // R.id.webView if every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
