/*
 * Holds typed references to the views of the act_main_content layout, so callers use fields
 * instead of repeated id lookups. A binding comes from inflate, which builds the layout from
 * R.layout.act_main_content and hands its root to bind, or from bind alone when the view tree
 * already exists. bind looks up each required id under the root in a fixed order. The private
 * constructor only stores what bind found, so every public field of a returned binding is
 * non-null. If any id is absent, no binding is made and a NullPointerException names the first
 * missing one.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.rounded.RoundedImageView;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from. After the layout is inflated again, a new binding must be made with inflate or bind.
 */
public final class ActMainContentBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the passed root to that
   * type; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout funFrame;

  @NonNull
  public final ImageView ivRow1Cloumn1;

  @NonNull
  public final ImageView ivRow1Cloumn2;

  @NonNull
  public final ImageView ivRow2Cloumn1;

  @NonNull
  public final ImageView ivRow2Cloumn2;

  @NonNull
  public final TextView lblCallsLeft;

  @NonNull
  public final RoundedImageView mainPagePicture1;

  @NonNull
  public final RoundedImageView mainPagePicture2;

  @NonNull
  public final RoundedImageView mainPagePicture3;

  @NonNull
  public final RoundedImageView mainPagePicture4;

  @NonNull
  public final RelativeLayout mapFrame;

  @NonNull
  public final LinearLayout nextMobileBigStub;

  @NonNull
  public final LinearLayout nextMobileMainBlock;

  @NonNull
  public final LinearLayout nextMobileMainBlockSmall;

  @NonNull
  public final LinearLayout nextMobileSmallStub;

  @NonNull
  public final ProgressBar pbRow2Cloumn1;

  @NonNull
  public final ProgressBar pbRow2Cloumn2;

  @NonNull
  public final LinearLayout picFrame;

  @NonNull
  public final LinearLayout row1Cloumn1Layout;

  @NonNull
  public final LinearLayout row1Cloumn2Layout;

  @NonNull
  public final RelativeLayout row2Cloumn1Layout;

  @NonNull
  public final RelativeLayout row2Cloumn2Layout;

  @NonNull
  public final RelativeLayout smallMapFrame;

  @NonNull
  public final TextView tvFileUpdateNum;

  private ActMainContentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout funFrame,
      @NonNull ImageView ivRow1Cloumn1, @NonNull ImageView ivRow1Cloumn2,
      @NonNull ImageView ivRow2Cloumn1, @NonNull ImageView ivRow2Cloumn2,
      @NonNull TextView lblCallsLeft, @NonNull RoundedImageView mainPagePicture1,
      @NonNull RoundedImageView mainPagePicture2, @NonNull RoundedImageView mainPagePicture3,
      @NonNull RoundedImageView mainPagePicture4, @NonNull RelativeLayout mapFrame,
      @NonNull LinearLayout nextMobileBigStub, @NonNull LinearLayout nextMobileMainBlock,
      @NonNull LinearLayout nextMobileMainBlockSmall, @NonNull LinearLayout nextMobileSmallStub,
      @NonNull ProgressBar pbRow2Cloumn1, @NonNull ProgressBar pbRow2Cloumn2,
      @NonNull LinearLayout picFrame, @NonNull LinearLayout row1Cloumn1Layout,
      @NonNull LinearLayout row1Cloumn2Layout, @NonNull RelativeLayout row2Cloumn1Layout,
      @NonNull RelativeLayout row2Cloumn2Layout, @NonNull RelativeLayout smallMapFrame,
      @NonNull TextView tvFileUpdateNum) {
    this.rootView = rootView;
    this.funFrame = funFrame;
    this.ivRow1Cloumn1 = ivRow1Cloumn1;
    this.ivRow1Cloumn2 = ivRow1Cloumn2;
    this.ivRow2Cloumn1 = ivRow2Cloumn1;
    this.ivRow2Cloumn2 = ivRow2Cloumn2;
    this.lblCallsLeft = lblCallsLeft;
    this.mainPagePicture1 = mainPagePicture1;
    this.mainPagePicture2 = mainPagePicture2;
    this.mainPagePicture3 = mainPagePicture3;
    this.mainPagePicture4 = mainPagePicture4;
    this.mapFrame = mapFrame;
    this.nextMobileBigStub = nextMobileBigStub;
    this.nextMobileMainBlock = nextMobileMainBlock;
    this.nextMobileMainBlockSmall = nextMobileMainBlockSmall;
    this.nextMobileSmallStub = nextMobileSmallStub;
    this.pbRow2Cloumn1 = pbRow2Cloumn1;
    this.pbRow2Cloumn2 = pbRow2Cloumn2;
    this.picFrame = picFrame;
    this.row1Cloumn1Layout = row1Cloumn1Layout;
    this.row1Cloumn2Layout = row1Cloumn2Layout;
    this.row2Cloumn1Layout = row2Cloumn1Layout;
    this.row2Cloumn2Layout = row2Cloumn2Layout;
    this.smallMapFrame = smallMapFrame;
    this.tvFileUpdateNum = tvFileUpdateNum;
  }

  /**
   * Returns the same object that was passed to bind, and every other field is a view found under
   * it; this is the view a caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand, so that inflater.inflate returns
   * the layout's own root rather than the parent, which is what bind needs. When attachToParent is
   * true, parent must not be null, because it is dereferenced at addView.
   */
  @NonNull
  public static ActMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build the root's layout params from
    // that parent.
    View root = inflater.inflate(R.layout.act_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below.
   * ViewBindings.findChildViewById searches the views under rootView, not rootView itself.
   */
  @NonNull
  public static ActMainContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks out of the labeled block with id still holding the id that failed.
    // The return at the end of the block is reached only when all 24 lookups succeed.
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view just found missing.
      // For example, if funFrame is present but ivRow1Cloumn1 is not, id is R.id.ivRow1Cloumn1
      // when the block is left.
      id = R.id.funFrame;
      LinearLayout funFrame = ViewBindings.findChildViewById(rootView, id);
      if (funFrame == null) {
        break missingId;
      }

      id = R.id.ivRow1Cloumn1;
      ImageView ivRow1Cloumn1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Cloumn1 == null) {
        break missingId;
      }

      id = R.id.ivRow1Cloumn2;
      ImageView ivRow1Cloumn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Cloumn2 == null) {
        break missingId;
      }

      id = R.id.ivRow2Cloumn1;
      ImageView ivRow2Cloumn1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Cloumn1 == null) {
        break missingId;
      }

      id = R.id.ivRow2Cloumn2;
      ImageView ivRow2Cloumn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Cloumn2 == null) {
        break missingId;
      }

      id = R.id.lblCallsLeft;
      TextView lblCallsLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblCallsLeft == null) {
        break missingId;
      }

      // From here some ids use snake_case, such as main_page_picture_1, while the field keeps the
      // camelCase name mainPagePicture1. Search the layout by the id, not by the field name.
      id = R.id.main_page_picture_1;
      RoundedImageView mainPagePicture1 = ViewBindings.findChildViewById(rootView, id);
      if (mainPagePicture1 == null) {
        break missingId;
      }

      id = R.id.main_page_picture_2;
      RoundedImageView mainPagePicture2 = ViewBindings.findChildViewById(rootView, id);
      if (mainPagePicture2 == null) {
        break missingId;
      }

      id = R.id.main_page_picture_3;
      RoundedImageView mainPagePicture3 = ViewBindings.findChildViewById(rootView, id);
      if (mainPagePicture3 == null) {
        break missingId;
      }

      id = R.id.main_page_picture_4;
      RoundedImageView mainPagePicture4 = ViewBindings.findChildViewById(rootView, id);
      if (mainPagePicture4 == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      RelativeLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.next_mobile_big_stub;
      LinearLayout nextMobileBigStub = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileBigStub == null) {
        break missingId;
      }

      id = R.id.next_mobile_main_block;
      LinearLayout nextMobileMainBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileMainBlock == null) {
        break missingId;
      }

      id = R.id.next_mobile_main_block_small;
      LinearLayout nextMobileMainBlockSmall = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileMainBlockSmall == null) {
        break missingId;
      }

      id = R.id.next_mobile_small_stub;
      LinearLayout nextMobileSmallStub = ViewBindings.findChildViewById(rootView, id);
      if (nextMobileSmallStub == null) {
        break missingId;
      }

      id = R.id.pbRow2Cloumn1;
      ProgressBar pbRow2Cloumn1 = ViewBindings.findChildViewById(rootView, id);
      if (pbRow2Cloumn1 == null) {
        break missingId;
      }

      id = R.id.pbRow2Cloumn2;
      ProgressBar pbRow2Cloumn2 = ViewBindings.findChildViewById(rootView, id);
      if (pbRow2Cloumn2 == null) {
        break missingId;
      }

      id = R.id.picFrame;
      LinearLayout picFrame = ViewBindings.findChildViewById(rootView, id);
      if (picFrame == null) {
        break missingId;
      }

      id = R.id.row1Cloumn1Layout;
      LinearLayout row1Cloumn1Layout = ViewBindings.findChildViewById(rootView, id);
      if (row1Cloumn1Layout == null) {
        break missingId;
      }

      id = R.id.row1Cloumn2Layout;
      LinearLayout row1Cloumn2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row1Cloumn2Layout == null) {
        break missingId;
      }

      id = R.id.row2Cloumn1Layout;
      RelativeLayout row2Cloumn1Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Cloumn1Layout == null) {
        break missingId;
      }

      id = R.id.row2Cloumn2Layout;
      RelativeLayout row2Cloumn2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Cloumn2Layout == null) {
        break missingId;
      }

      id = R.id.smallMapFrame;
      RelativeLayout smallMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (smallMapFrame == null) {
        break missingId;
      }

      id = R.id.tvFileUpdateNum;
      TextView tvFileUpdateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUpdateNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type gives a
      // ClassCastException here, after all lookups have passed, rather than the
      // NullPointerException below.
      return new ActMainContentBinding((ConstraintLayout) rootView, funFrame, ivRow1Cloumn1,
          ivRow1Cloumn2, ivRow2Cloumn1, ivRow2Cloumn2, lblCallsLeft, mainPagePicture1,
          mainPagePicture2, mainPagePicture3, mainPagePicture4, mapFrame, nextMobileBigStub,
          nextMobileMainBlock, nextMobileMainBlockSmall, nextMobileSmallStub, pbRow2Cloumn1,
          pbRow2Cloumn2, picFrame, row1Cloumn1Layout, row1Cloumn2Layout, row2Cloumn1Layout,
          row2Cloumn2Layout, smallMapFrame, tvFileUpdateNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
