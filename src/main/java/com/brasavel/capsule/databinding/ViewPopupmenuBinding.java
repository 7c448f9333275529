/*
 * Gives typed access to the three buttons of the view_popupmenu layout, under a RelativeLayout
 * root. inflate produces the tree and delegates to bind, which resolves each button by id. bind
 * either returns a fully populated holder or throws an exception naming the missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ViewPopupmenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonChoiceFromPhoto;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final Button buttonTakePicture;

  private ViewPopupmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonChoiceFromPhoto, @NonNull Button buttonDismiss,
      @NonNull Button buttonTakePicture) {
    this.rootView = rootView;
    this.buttonChoiceFromPhoto = buttonChoiceFromPhoto;
    this.buttonDismiss = buttonDismiss;
    this.buttonTakePicture = buttonTakePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, comes back for bind; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_popupmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order choice-from-photo, dismiss, take-picture, and the first null stops
      // the rest.
      id = R.id.button_choice_from_photo;
      Button buttonChoiceFromPhoto = ViewBindings.findChildViewById(rootView, R.id.button_choice_from_photo);
      if (buttonChoiceFromPhoto == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, R.id.button_dismiss);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_take_picture;
      Button buttonTakePicture = ViewBindings.findChildViewById(rootView, R.id.button_take_picture);
      if (buttonTakePicture == null) {
        break missingId;
      }

      // The root cast is deferred until here, so a missing button is reported before a root that
      // is not a RelativeLayout.
      return new ViewPopupmenuBinding((RelativeLayout) rootView, buttonChoiceFromPhoto,
          buttonDismiss, buttonTakePicture);
    }
    // id was assigned just before the lookup that failed, so a missing button_dismiss, for
    // example, yields its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
