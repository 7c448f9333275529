/*
 * Gives typed access to the views of the fragment_code_velvidor layout. Both inflate overloads
 * build the view tree and pass it to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind finds each required child by id in a fixed order and creates the instance
 * through the private constructor. The root ConstraintLayout is returned by getRoot and is also
 * stored as content, so both are the same object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Binds fragment_code_velvidor. Every public field is non-null once constructed, because bind
 * builds an instance only after all lookups succeed.
 */
public final class FragmentCodeVelvidorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authCodeInfo;

  @NonNull
  public final TextView authCodeInfoComment;

  @NonNull
  public final Button btnContinue;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ProgressBar progressBarCheck;

  @NonNull
  public final Button resendCode;

  private FragmentCodeVelvidorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authCodeInfo, @NonNull TextView authCodeInfoComment,
      @NonNull Button btnContinue, @NonNull ConstraintLayout content, @NonNull EditText etCode,
      @NonNull ProgressBar progressBarCheck, @NonNull Button resendCode) {
    this.rootView = rootView;
    this.authCodeInfo = authCodeInfo;
    this.authCodeInfoComment = authCodeInfoComment;
    this.btnContinue = btnContinue;
    this.content = content;
    this.etCode = etCode;
    this.progressBarCheck = progressBarCheck;
    this.resendCode = resendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no parent-derived layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCodeVelvidorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeVelvidorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false in this call and is done by hand below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_code_velvidor, parent, false);
    if (attachToParent) {
      // parent is nullable, so a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeVelvidorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // came back null. For example, if btnContinue and etCode were both absent, only btnContinue
    // would be reported, because the search stops at the first miss.
    missingId: {
      id = R.id.authCodeInfo;
      TextView authCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (authCodeInfo == null) {
        break missingId;
      }

      id = R.id.authCodeInfoComment;
      TextView authCodeInfoComment = ViewBindings.findChildViewById(rootView, id);
      if (authCodeInfoComment == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // There is no lookup or null check here. If the layout root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.progress_bar_check;
      ProgressBar progressBarCheck = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCheck == null) {
        break missingId;
      }

      id = R.id.resendCode;
      Button resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      return new FragmentCodeVelvidorBinding((ConstraintLayout) rootView, authCodeInfo,
          authCodeInfoComment, btnContinue, content, etCode, progressBarCheck, resendCode);
    }
    // This line is reached only through a break. It turns the saved numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
