/*
 * Holds typed references to the views of the act_holder_settings layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or hand
 * an already inflated tree to bind. Both paths end in bind, which looks up thirty required
 * descendants by id and passes them to the private constructor. The lookups happen only once, so
 * each public field keeps pointing at the same View instance for the life of the binding. If any
 * required view is absent, bind throws rather than return a partly filled binding.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActHolderSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView rather than ImageView, so the view with id avatar must be of that
   * class; any other class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout birthdayButton;

  /**
   * Declared as plain View, so any widget class carrying this id is accepted.
   */
  @NonNull
  public final View holderDetailLine;

  @NonNull
  public final ImageView icAvatar;

  @NonNull
  public final ImageView icBirthday;

  @NonNull
  public final ImageView icGrade;

  @NonNull
  public final ImageView icHeight;

  @NonNull
  public final ImageView icName;

  @NonNull
  public final ImageView icRelationship;

  @NonNull
  public final ImageView icSex;

  @NonNull
  public final ImageView icWeight;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSex;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llRelationship;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * This ScrollView is found beneath the root like any other descendant; it is not the root
   * itself.
   */
  @NonNull
  public final ScrollView main;

  /**
   * name and phoneNumber are the only EditText fields here; the other text-bearing fields are
   * TextViews.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout nameButton;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNc;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind calls this constructor. Arguments are positional and many share a type, so swapping
   * two ImageView or TextView arguments in bind would still compile but wire the wrong views to
   * the fields.
   */
  private ActHolderSettingsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView birthday, @NonNull LinearLayout birthdayButton,
      @NonNull View holderDetailLine, @NonNull ImageView icAvatar, @NonNull ImageView icBirthday,
      @NonNull ImageView icGrade, @NonNull ImageView icHeight, @NonNull ImageView icName,
      @NonNull ImageView icRelationship, @NonNull ImageView icSex, @NonNull ImageView icWeight,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSex,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llGrade, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llRelationship, @NonNull LinearLayout llWeight,
      @NonNull ScrollView main, @NonNull EditText name, @NonNull LinearLayout nameButton,
      @NonNull EditText phoneNumber, @NonNull TextView tvGrade, @NonNull TextView tvHeight,
      @NonNull TextView tvNc, @NonNull TextView tvPhone, @NonNull TextView tvRelation,
      @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthday = birthday;
    this.birthdayButton = birthdayButton;
    this.holderDetailLine = holderDetailLine;
    this.icAvatar = icAvatar;
    this.icBirthday = icBirthday;
    this.icGrade = icGrade;
    this.icHeight = icHeight;
    this.icName = icName;
    this.icRelationship = icRelationship;
    this.icSex = icSex;
    this.icWeight = icWeight;
    this.layoutContent = layoutContent;
    this.layoutSex = layoutSex;
    this.llAvatar = llAvatar;
    this.llGrade = llGrade;
    this.llHeight = llHeight;
    this.llRelationship = llRelationship;
    this.llWeight = llWeight;
    this.main = main;
    this.name = name;
    this.nameButton = nameButton;
    this.phoneNumber = phoneNumber;
    this.tvGrade = tvGrade;
    this.tvHeight = tvHeight;
    this.tvNc = tvNc;
    this.tvPhone = tvPhone;
    this.tvRelation = tvRelation;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHolderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no LayoutParams from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHolderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
    // root's layout attributes while still returning the inflated root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.act_holder_settings, parent, false);
    // On this branch the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, on the inflated root rather than on the parent.
    return bind(root);
  }

  @NonNull
  public static ActHolderSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so that its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several views are missing, only the first one
      // reached, for example avatar before birthday, is reported.
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; a view that has the id but the wrong class fails with ClassCastException on this
      // assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_button;
      LinearLayout birthdayButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.holder_detail_line;
      View holderDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (holderDetailLine == null) {
        break missingId;
      }

      id = R.id.ic_avatar;
      ImageView icAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.icBirthday;
      ImageView icBirthday = ViewBindings.findChildViewById(rootView, id);
      if (icBirthday == null) {
        break missingId;
      }

      id = R.id.icGrade;
      ImageView icGrade = ViewBindings.findChildViewById(rootView, id);
      if (icGrade == null) {
        break missingId;
      }

      id = R.id.icHeight;
      ImageView icHeight = ViewBindings.findChildViewById(rootView, id);
      if (icHeight == null) {
        break missingId;
      }

      id = R.id.ic_name;
      ImageView icName = ViewBindings.findChildViewById(rootView, id);
      if (icName == null) {
        break missingId;
      }

      id = R.id.ic_relationship;
      ImageView icRelationship = ViewBindings.findChildViewById(rootView, id);
      if (icRelationship == null) {
        break missingId;
      }

      id = R.id.icSex;
      ImageView icSex = ViewBindings.findChildViewById(rootView, id);
      if (icSex == null) {
        break missingId;
      }

      id = R.id.icWeight;
      ImageView icWeight = ViewBindings.findChildViewById(rootView, id);
      if (icWeight == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_Sex;
      LinearLayout layoutSex = ViewBindings.findChildViewById(rootView, id);
      if (layoutSex == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_relationship;
      LinearLayout llRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llRelationship == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_button;
      LinearLayout nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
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

      id = R.id.tv_nc;
      TextView tvNc = ViewBindings.findChildViewById(rootView, id);
      if (tvNc == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the cast then requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActHolderSettingsBinding((LinearLayout) rootView, avatar, birthday, birthdayButton,
          holderDetailLine, icAvatar, icBirthday, icGrade, icHeight, icName, icRelationship, icSex,
          icWeight, layoutContent, layoutSex, llAvatar, llGrade, llHeight, llRelationship, llWeight,
          main, name, nameButton, phoneNumber, tvGrade, tvHeight, tvNc, tvPhone, tvRelation, tvSex,
          tvWeight);
    }
    // Example: if avatar through icBirthday are found but icGrade is not, id still holds
    // R.id.icGrade and the message reads "Missing required view with ID: <package>:id/icGrade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
