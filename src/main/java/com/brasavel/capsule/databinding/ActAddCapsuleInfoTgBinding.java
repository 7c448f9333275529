/*
 * Holds typed references to the views of the act_add_capsule_info_tg layout, so callers can reach
 * each view without repeated lookups. A caller gets an instance in one of two ways: from inflate,
 * which builds the layout and passes its root to bind, or from bind called directly on a tree that
 * was inflated elsewhere. bind looks up each required child by id in a fixed order and hands the
 * results, with the root cast to ConstraintLayout, to the private constructor. The resulting
 * object only stores those references and exposes the root through getRoot. If a required view is
 * absent, no instance is built and a NullPointerException names the first id that was missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

/**
 * Every public field is final and set once in the constructor. A binding therefore keeps pointing
 * at the views of the tree it was bound to, and a new tree needs a new instance.
 */
public final class ActAddCapsuleInfoTgBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose covariant return type gives callers the
   * concrete ConstraintLayout instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button AddInfoFinishBtn;

  /**
   * Declared as CircleImageView, so bind's generic lookup is cast to that type on assignment. If a
   * view with this id has another class, bind throws ClassCastException instead of
   * NullPointerException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout birthdayButton;

  @NonNull
  public final TextView bithdayDay;

  @NonNull
  public final TextView bithdayMonth;

  @NonNull
  public final TextView bithdayYear;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final ImageView icAddAvatar;

  @NonNull
  public final ImageView icAvatar;

  @NonNull
  public final LinearLayout layoutSex;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ConstraintLayout llAvatar;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  private ActAddCapsuleInfoTgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button AddInfoFinishBtn, @NonNull CircleImageView avatar,
      @NonNull LinearLayout birthdayButton, @NonNull TextView bithdayDay,
      @NonNull TextView bithdayMonth, @NonNull TextView bithdayYear, @NonNull RadioButton female,
      @NonNull ImageView icAddAvatar, @NonNull ImageView icAvatar, @NonNull LinearLayout layoutSex,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout8,
      @NonNull ConstraintLayout llAvatar, @NonNull LinearLayout llGrade,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llWeight, @NonNull RadioButton male,
      @NonNull EditText name, @NonNull RadioGroup radioGroup, @NonNull TextView tvGrade,
      @NonNull TextView tvHeight, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.AddInfoFinishBtn = AddInfoFinishBtn;
    this.avatar = avatar;
    this.birthdayButton = birthdayButton;
    this.bithdayDay = bithdayDay;
    this.bithdayMonth = bithdayMonth;
    this.bithdayYear = bithdayYear;
    this.female = female;
    this.icAddAvatar = icAddAvatar;
    this.icAvatar = icAvatar;
    this.layoutSex = layoutSex;
    this.linearLayout2 = linearLayout2;
    this.linearLayout8 = linearLayout8;
    this.llAvatar = llAvatar;
    this.llGrade = llGrade;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.male = male;
    this.name = name;
    this.radioGroup = radioGroup;
    this.tvGrade = tvGrade;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same object bind received, not a copy. Adding it to a hierarchy moves every bound
   * child along with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no container, the inflater
   * cannot build layout params for the root from a parent.
   */
  @NonNull
  public static ActAddCapsuleInfoTgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCapsuleInfoTgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // and that root is what bind casts.
    View root = inflater.inflate(R.layout.act_add_capsule_info_tg, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent as true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree that holds every required id. If the ids are all present but the
   * root is not a ConstraintLayout, the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActAddCapsuleInfoTgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call and landing
    // on the throw below. Lookups stop at the first miss, so later ids are never checked. For
    // example, if AddInfo_FinishBtn and avatar are found but birthday_button is not, id ends as
    // R.id.birthday_button and the message names that view.
    missingId: {
      id = R.id.AddInfo_FinishBtn;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when no view carries the id.
      Button AddInfoFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddInfoFinishBtn == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday_button;
      LinearLayout birthdayButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.bithday_day;
      TextView bithdayDay = ViewBindings.findChildViewById(rootView, id);
      if (bithdayDay == null) {
        break missingId;
      }

      id = R.id.bithday_month;
      TextView bithdayMonth = ViewBindings.findChildViewById(rootView, id);
      if (bithdayMonth == null) {
        break missingId;
      }

      id = R.id.bithday_year;
      TextView bithdayYear = ViewBindings.findChildViewById(rootView, id);
      if (bithdayYear == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.ic_add_avatar;
      ImageView icAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icAddAvatar == null) {
        break missingId;
      }

      id = R.id.ic_avatar;
      ImageView icAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.layout_Sex;
      LinearLayout layoutSex = ViewBindings.findChildViewById(rootView, id);
      if (layoutSex == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      ConstraintLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. A swap between two views of the
      // same type would still compile, so the order has to be kept in step with the parameters.
      return new ActAddCapsuleInfoTgBinding((ConstraintLayout) rootView, AddInfoFinishBtn, avatar,
          birthdayButton, bithdayDay, bithdayMonth, bithdayYear, female, icAddAvatar, icAvatar,
          layoutSex, linearLayout2, linearLayout8, llAvatar, llGrade, llHeight, llWeight, male,
          name, radioGroup, tvGrade, tvHeight, tvWeight);
    }
    // getResourceName returns the full package:id/entry form, so the message reads like Missing
    // required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
