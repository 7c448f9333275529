/*
 * Binds the act_add_capsule_info layout to thirty-two typed fields besides the root. These are one
 * Button, one CircleImageView, two EditTexts, one ScrollView, nine ImageViews, ten LinearLayouts
 * and eight TextViews. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and always finish in bind, which callers may also call on a root they already hold. bind
 * looks up every child by resource ID in declaration order and throws on the first one absent. As
 * a result, a binding exists only when the layout provides every view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Holds final references only. Reading a field never searches the view tree again, so views
 * swapped into the hierarchy later are not reflected here.
 */
public final class ActAddCapsuleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop underscores from their IDs but keep the capitals; for example,
   * AddInfo_FinishBtn becomes AddInfoFinishBtn.
   */
  @NonNull
  public final Button AddInfoFinishBtn;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final LinearLayout birthdayButton;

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
  public final ImageView icPhone;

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
   * Found by ID under the root, so the LinearLayout root contains this scrolling view rather than
   * being it.
   */
  @NonNull
  public final ScrollView main;

  /**
   * name and phone are the only EditText fields in this binding; every other value view here is a
   * plain TextView.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout nameButton;

  @NonNull
  public final EditText phone;

  @NonNull
  public final LinearLayout phoneButton;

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
   * Takes thirty-three views in the order bind passes them. Nine ImageViews and ten LinearLayouts
   * share types, so a reordered argument would still compile but bind the wrong view.
   */
  private ActAddCapsuleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button AddInfoFinishBtn, @NonNull CircleImageView avatar, @NonNull TextView birthday,
      @NonNull LinearLayout birthdayButton, @NonNull ImageView icAvatar,
      @NonNull ImageView icBirthday, @NonNull ImageView icGrade, @NonNull ImageView icHeight,
      @NonNull ImageView icName, @NonNull ImageView icPhone, @NonNull ImageView icRelationship,
      @NonNull ImageView icSex, @NonNull ImageView icWeight, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutSex, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llGrade, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llRelationship, @NonNull LinearLayout llWeight,
      @NonNull ScrollView main, @NonNull EditText name, @NonNull LinearLayout nameButton,
      @NonNull EditText phone, @NonNull LinearLayout phoneButton, @NonNull TextView tvGrade,
      @NonNull TextView tvHeight, @NonNull TextView tvNc, @NonNull TextView tvPhone,
      @NonNull TextView tvRelation, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.AddInfoFinishBtn = AddInfoFinishBtn;
    this.avatar = avatar;
    this.birthday = birthday;
    this.birthdayButton = birthdayButton;
    this.icAvatar = icAvatar;
    this.icBirthday = icBirthday;
    this.icGrade = icGrade;
    this.icHeight = icHeight;
    this.icName = icName;
    this.icPhone = icPhone;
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
    this.phone = phone;
    this.phoneButton = phoneButton;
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
  public static ActAddCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns the layout's root rather than the
    // parent; attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.act_add_capsule_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws while the root is already a child
    // of the parent.
    return bind(root);
  }

  @NonNull
  public static ActAddCapsuleInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if this and later views are all absent, the exception names
      // AddInfo_FinishBtn.
      id = R.id.AddInfo_FinishBtn;
      Button AddInfoFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddInfoFinishBtn == null) {
        break missingId;
      }

      // The field type must match the class the layout declares at this ID, here CircleImageView,
      // or the result assigned to this variable will not be of that type.
      id = R.id.avatar;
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

      id = R.id.ic_avatar;
      ImageView icAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icAvatar == null) {
        break missingId;
      }

      // IDs mix styles. ic_avatar and icBirthday both map to icX fields, so when renaming an ID,
      // change the R.id constant here, since the field name does not show the original form.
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

      id = R.id.ic_phone;
      ImageView icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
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

      // The ID keeps a capital in layout_Sex, while the field is layoutSex. A lookup under
      // layout_sex would fail with the wrong name.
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

      // The field name main matches the ID main; this ScrollView is still a descendant of the
      // root, not the root itself.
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

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_button;
      LinearLayout phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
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

      // The last of thirty-two lookups; only if it also succeeds does control reach the
      // constructor call.
      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise, which happens after all lookups have passed.
      return new ActAddCapsuleInfoBinding((LinearLayout) rootView, AddInfoFinishBtn, avatar,
          birthday, birthdayButton, icAvatar, icBirthday, icGrade, icHeight, icName, icPhone,
          icRelationship, icSex, icWeight, layoutContent, layoutSex, llAvatar, llGrade, llHeight,
          llRelationship, llWeight, main, name, nameButton, phone, phoneButton, tvGrade, tvHeight,
          tvNc, tvPhone, tvRelation, tvSex, tvWeight);
    }
    // getResourceName resolves the ID kept from the failed step, for example giving a name ending
    // in id/tv_nc when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
