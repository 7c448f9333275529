/*
 * Binds the act_about_capsule layout to typed fields: eight SuperTextView rows and one TextView
 * below a LinearLayout root. Callers either use an inflate overload, which inflates the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind resolves every child by
 * resource ID and builds a holder whose references are final. If any child is absent it throws
 * instead of returning a partly filled binding, so a returned instance always has every field set.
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

/**
 * Instances come only from bind, because the constructor is private, and no field changes after
 * construction.
 */
public final class ActAboutCapsuleBinding implements ViewBinding {
  /**
   * The object getRoot returns. bind fills it by casting the view it was given, so it is the same
   * view the caller inflated or passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView stvFacebook;

  @NonNull
  public final SuperTextView stvFaq;

  @NonNull
  public final SuperTextView stvLicense;

  @NonNull
  public final SuperTextView stvRate;

  @NonNull
  public final SuperTextView stvTermOfUse;

  @NonNull
  public final SuperTextView stvWebsite;

  @NonNull
  public final SuperTextView stvWechat;

  @NonNull
  public final SuperTextView stvWeibo;

  /**
   * Resolved from the version_name ID. It is the only child here typed as a plain TextView rather
   * than a SuperTextView.
   */
  @NonNull
  public final TextView versionName;

  private ActAboutCapsuleBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView stvFacebook,
      @NonNull SuperTextView stvFaq, @NonNull SuperTextView stvLicense,
      @NonNull SuperTextView stvRate, @NonNull SuperTextView stvTermOfUse,
      @NonNull SuperTextView stvWebsite, @NonNull SuperTextView stvWechat,
      @NonNull SuperTextView stvWeibo, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.stvFacebook = stvFacebook;
    this.stvFaq = stvFaq;
    this.stvLicense = stvLicense;
    this.stvRate = stvRate;
    this.stvTermOfUse = stvTermOfUse;
    this.stvWebsite = stvWebsite;
    this.stvWechat = stvWechat;
    this.stvWeibo = stvWeibo;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToRoot true the inflater would return the
    // parent instead of the layout's root, and bind needs the layout's own root to search beneath
    // it.
    View root = inflater.inflate(R.layout.act_about_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutCapsuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.stvFacebook;
      SuperTextView stvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (stvFacebook == null) {
        break missingId;
      }

      id = R.id.stvFaq;
      SuperTextView stvFaq = ViewBindings.findChildViewById(rootView, id);
      if (stvFaq == null) {
        break missingId;
      }

      id = R.id.stvLicense;
      SuperTextView stvLicense = ViewBindings.findChildViewById(rootView, id);
      if (stvLicense == null) {
        break missingId;
      }

      id = R.id.stvRate;
      SuperTextView stvRate = ViewBindings.findChildViewById(rootView, id);
      if (stvRate == null) {
        break missingId;
      }

      id = R.id.stvTermOfUse;
      SuperTextView stvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (stvTermOfUse == null) {
        break missingId;
      }

      id = R.id.stvWebsite;
      SuperTextView stvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (stvWebsite == null) {
        break missingId;
      }

      id = R.id.stvWechat;
      SuperTextView stvWechat = ViewBindings.findChildViewById(rootView, id);
      if (stvWechat == null) {
        break missingId;
      }

      id = R.id.stvWeibo;
      SuperTextView stvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (stvWeibo == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActAboutCapsuleBinding((LinearLayout) rootView, stvFacebook, stvFaq, stvLicense,
          stvRate, stvTermOfUse, stvWebsite, stvWechat, stvWeibo, versionName);
    }
    // Turns the integer ID left by the failed lookup into its package:id/entry name. For example,
    // a missing stvRate produces a message ending in id/stvRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
