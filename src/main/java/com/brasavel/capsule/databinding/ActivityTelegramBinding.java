/*
 * Connects the activity_telegram layout to 26 typed child views plus its ConstraintLayout root. An
 * inflate overload builds the tree and calls bind, which looks up every required ID in a fixed
 * order and stops at the first one that is absent. The private constructor only stores what bind
 * has already checked, so a binding that exists has every field non-null. Callers keep the
 * returned object and use getRoot for the content view. They reach the checkboxes, tab layout,
 * view pager and text views through the public fields.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Every field is final and set once in the private constructor, so the references never change
 * after bind returns. The views they point to stay mutable.
 */
public final class ActivityTelegramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstruction;

  @NonNull
  public final TextView btnToSubscription;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CheckBox checkBoxNotification0;

  @NonNull
  public final CheckBox checkBoxNotification1;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView kgLink;

  @NonNull
  public final ConstraintLayout kgUnavalible;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * Filled from the no_kid_gram_view ID, not from an ID matching the field name. When editing the
   * layout, search for that ID rather than the field name.
   */
  @NonNull
  public final ConstraintLayout noVelviDorView;

  @NonNull
  public final TextView notFoundAccountMessage;

  @NonNull
  public final LinearLayout notification0Back;

  @NonNull
  public final ConstraintLayout notification0Content;

  @NonNull
  public final LinearLayout notification1Back;

  @NonNull
  public final CheckBox searchCheckbox;

  @NonNull
  public final ImageView searchCheckboxBlock;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout text2;

  @NonNull
  public final LinearLayout text3;

  @NonNull
  public final LinearLayout text4;

  @NonNull
  public final LinearLayout text5;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the constructor call at the end of bind.
   */
  private ActivityTelegramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstruction, @NonNull TextView btnToSubscription,
      @NonNull CardView cardView2, @NonNull CheckBox checkBoxNotification0,
      @NonNull CheckBox checkBoxNotification1, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView4, @NonNull TextView kgLink,
      @NonNull ConstraintLayout kgUnavalible, @NonNull LinearLayout linearLayout9,
      @NonNull ConstraintLayout noVelviDorView, @NonNull TextView notFoundAccountMessage,
      @NonNull LinearLayout notification0Back, @NonNull ConstraintLayout notification0Content,
      @NonNull LinearLayout notification1Back, @NonNull CheckBox searchCheckbox,
      @NonNull ImageView searchCheckboxBlock, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout text2, @NonNull LinearLayout text3, @NonNull LinearLayout text4,
      @NonNull LinearLayout text5, @NonNull TextView textDesc, @NonNull TextView textView12,
      @NonNull TextView textView9, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnInstruction = btnInstruction;
    this.btnToSubscription = btnToSubscription;
    this.cardView2 = cardView2;
    this.checkBoxNotification0 = checkBoxNotification0;
    this.checkBoxNotification1 = checkBoxNotification1;
    this.constraintLayout3 = constraintLayout3;
    this.imageView4 = imageView4;
    this.kgLink = kgLink;
    this.kgUnavalible = kgUnavalible;
    this.linearLayout9 = linearLayout9;
    this.noVelviDorView = noVelviDorView;
    this.notFoundAccountMessage = notFoundAccountMessage;
    this.notification0Back = notification0Back;
    this.notification0Content = notification0Content;
    this.notification1Back = notification1Back;
    this.searchCheckbox = searchCheckbox;
    this.searchCheckboxBlock = searchCheckboxBlock;
    this.tabLayout = tabLayout;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textDesc = textDesc;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelegramBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters. The caller is expected to attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelegramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only provides layout parameters.
    // The explicit addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_telegram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelegramBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Checks run in field order, from btn_instruction to viewPager. Each assignment to id comes
      // before its lookup, so id always names the view being checked when the block is left.
      id = R.id.btn_instruction;
      TextView btnInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnInstruction == null) {
        break missingId;
      }

      id = R.id.btn_to_subscription;
      TextView btnToSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnToSubscription == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // Layout IDs and field names differ in style: check_box_notification_0 feeds
      // checkBoxNotification0 and text_2 feeds text2. It is the layout's IDs, not the field names,
      // that must exist.
      id = R.id.check_box_notification_0;
      CheckBox checkBoxNotification0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotification0 == null) {
        break missingId;
      }

      id = R.id.check_box_notification_1;
      CheckBox checkBoxNotification1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotification1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.kg_link;
      TextView kgLink = ViewBindings.findChildViewById(rootView, id);
      if (kgLink == null) {
        break missingId;
      }

      id = R.id.kg_unavalible;
      ConstraintLayout kgUnavalible = ViewBindings.findChildViewById(rootView, id);
      if (kgUnavalible == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // The lookup result is cast to the declared local type. If a view with this ID exists but
      // has another class, bind throws ClassCastException instead of taking the missing-view path.
      id = R.id.no_kid_gram_view;
      ConstraintLayout noVelviDorView = ViewBindings.findChildViewById(rootView, id);
      if (noVelviDorView == null) {
        break missingId;
      }

      id = R.id.not_found_account_message;
      TextView notFoundAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundAccountMessage == null) {
        break missingId;
      }

      id = R.id.notification_0_back;
      LinearLayout notification0Back = ViewBindings.findChildViewById(rootView, id);
      if (notification0Back == null) {
        break missingId;
      }

      id = R.id.notification_0_content;
      ConstraintLayout notification0Content = ViewBindings.findChildViewById(rootView, id);
      if (notification0Content == null) {
        break missingId;
      }

      id = R.id.notification_1_back;
      LinearLayout notification1Back = ViewBindings.findChildViewById(rootView, id);
      if (notification1Back == null) {
        break missingId;
      }

      id = R.id.search_checkbox;
      CheckBox searchCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (searchCheckbox == null) {
        break missingId;
      }

      id = R.id.search_checkbox_block;
      ImageView searchCheckboxBlock = ViewBindings.findChildViewById(rootView, id);
      if (searchCheckboxBlock == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material components library and ViewPager from androidx. The
      // layout's tags must match these classes, or the implicit cast fails.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_2;
      LinearLayout text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      LinearLayout text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      LinearLayout text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      LinearLayout text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all 26 lookups succeed. A root that contains every ID but is
      // not a ConstraintLayout fails here with ClassCastException.
      return new ActivityTelegramBinding((ConstraintLayout) rootView, btnInstruction,
          btnToSubscription, cardView2, checkBoxNotification0, checkBoxNotification1,
          constraintLayout3, imageView4, kgLink, kgUnavalible, linearLayout9, noVelviDorView,
          notFoundAccountMessage, notification0Back, notification0Content, notification1Back,
          searchCheckbox, searchCheckboxBlock, tabLayout, text2, text3, text4, text5, textDesc,
          textView12, textView9, viewPager);
    }
    // getResourceName turns the int ID back into a readable name of the form package:id/kg_link.
    // It throws Resources.NotFoundException if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate need no try block. A layout
    // missing any view fails at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
