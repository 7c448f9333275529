/*
 * Builds a typed holder for the views of the frag_setting layout, so callers reach them through
 * final fields instead of repeated id lookups. A caller either inflates the layout with one of the
 * two inflate methods, both of which end in bind, or passes an already inflated root to bind
 * directly. bind looks up twenty-nine views by id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. Only when all are found does it call the
 * private constructor. The resulting object holds no other state, and getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class FragSettingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object bind received, cast to
   * LinearLayout, so a root of any other type fails in bind with a ClassCastException before a
   * binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor from a lookup that bind has
   * already checked against null, so a binding that exists has no null fields.
   */
  @NonNull
  public final CheckBox chkboxFallOff;

  @NonNull
  public final CheckBox chkboxForbidVideo;

  @NonNull
  public final CheckBox chkboxRefusePhone;

  @NonNull
  public final CheckBox chkboxShutdownProhibition;

  /**
   * Despite the chkbox prefix, this is typed and bound as a TextView. The view carrying that id in
   * the layout has to be a TextView or a subclass, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final TextView chkboxShutdownProhibitionDiscription;

  @NonNull
  public final ConstraintLayout fallOffElement;

  @NonNull
  public final View fallOffSeparator;

  @NonNull
  public final ConstraintLayout forbidVideoElement;

  @NonNull
  public final View forbidVideoSeparator;

  @NonNull
  public final RecyclerView gvMenus;

  @NonNull
  public final ImageView iconTakeoff;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final ImageView iconWhitelist;

  @NonNull
  public final ImageView imageView6;

  /**
   * Typed as CircleImageView from the com.brasavel.widget.imageview package, so the view with that
   * id must be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView ivHolderAvatar;

  @NonNull
  public final FrameLayout layoutPhoto;

  @NonNull
  public final CardView quckSettingsPanel;

  @NonNull
  public final TextView quckSettingsText;

  @NonNull
  public final ConstraintLayout refusePhoneElement;

  @NonNull
  public final View refusePhoneSeparator;

  @NonNull
  public final LinearLayout setFragBaseInfo;

  @NonNull
  public final TextView setFragDetailTv;

  @NonNull
  public final ImageView setFragPhotoIv;

  @NonNull
  public final ConstraintLayout shutdownElement;

  @NonNull
  public final TextView textTakeoff;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textWhitelist;

  @NonNull
  public final TextView tvHolderNickname;

  /**
   * Private, so instances come only from bind, which calls it only after all twenty-nine lookups
   * have succeeded. The constructor only stores references and does no checking of its own.
   */
  private FragSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkboxFallOff,
      @NonNull CheckBox chkboxForbidVideo, @NonNull CheckBox chkboxRefusePhone,
      @NonNull CheckBox chkboxShutdownProhibition, @NonNull TextView chkboxShutdownProhibitionDiscription,
      @NonNull ConstraintLayout fallOffElement, @NonNull View fallOffSeparator,
      @NonNull ConstraintLayout forbidVideoElement, @NonNull View forbidVideoSeparator,
      @NonNull RecyclerView gvMenus, @NonNull ImageView iconTakeoff, @NonNull ImageView iconVideo,
      @NonNull ImageView iconWhitelist, @NonNull ImageView imageView6,
      @NonNull CircleImageView ivHolderAvatar, @NonNull FrameLayout layoutPhoto,
      @NonNull CardView quckSettingsPanel, @NonNull TextView quckSettingsText,
      @NonNull ConstraintLayout refusePhoneElement, @NonNull View refusePhoneSeparator,
      @NonNull LinearLayout setFragBaseInfo, @NonNull TextView setFragDetailTv,
      @NonNull ImageView setFragPhotoIv, @NonNull ConstraintLayout shutdownElement,
      @NonNull TextView textTakeoff, @NonNull TextView textVideo, @NonNull TextView textView16,
      @NonNull TextView textWhitelist, @NonNull TextView tvHolderNickname) {
    this.rootView = rootView;
    this.chkboxFallOff = chkboxFallOff;
    this.chkboxForbidVideo = chkboxForbidVideo;
    this.chkboxRefusePhone = chkboxRefusePhone;
    this.chkboxShutdownProhibition = chkboxShutdownProhibition;
    this.chkboxShutdownProhibitionDiscription = chkboxShutdownProhibitionDiscription;
    this.fallOffElement = fallOffElement;
    this.fallOffSeparator = fallOffSeparator;
    this.forbidVideoElement = forbidVideoElement;
    this.forbidVideoSeparator = forbidVideoSeparator;
    this.gvMenus = gvMenus;
    this.iconTakeoff = iconTakeoff;
    this.iconVideo = iconVideo;
    this.iconWhitelist = iconWhitelist;
    this.imageView6 = imageView6;
    this.ivHolderAvatar = ivHolderAvatar;
    this.layoutPhoto = layoutPhoto;
    this.quckSettingsPanel = quckSettingsPanel;
    this.quckSettingsText = quckSettingsText;
    this.refusePhoneElement = refusePhoneElement;
    this.refusePhoneSeparator = refusePhoneSeparator;
    this.setFragBaseInfo = setFragBaseInfo;
    this.setFragDetailTv = setFragDetailTv;
    this.setFragPhotoIv = setFragPhotoIv;
    this.shutdownElement = shutdownElement;
    this.textTakeoff = textTakeoff;
    this.textVideo = textVideo;
    this.textView16 = textView16;
    this.textWhitelist = textWhitelist;
    this.tvHolderNickname = tvHolderNickname;
  }

  /**
   * Required by ViewBinding. Callers hand this view to whatever container displays the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached. This is equivalent to calling the three-argument form with null and false.
   */
  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent then only supplies
    // layout parameters, and inflate returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.frag_setting, parent, false);
    // Attaching is done here by hand after inflation, so a true attachToParent requires a non-null
    // parent. This order keeps the returned root the inflated view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that was inflated elsewhere as well as on one from inflate. Nothing here
   * inflates or attaches views; it only looks them up and checks them.
   */
  @NonNull
  public static FragSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code below can name it.
    int id;
    // Each lookup assigns id first, then searches under rootView, and breaks out of this block on
    // null; the block is left normally only through the return at its end. For example, if the
    // layout lacked icon_video, the first eleven lookups would succeed and the twelfth would
    // return null. id would still hold R.id.icon_video, and the exception below would name that
    // id.
    missingId: {
      id = R.id.chkbox_fall_off;
      CheckBox chkboxFallOff = ViewBindings.findChildViewById(rootView, id);
      if (chkboxFallOff == null) {
        break missingId;
      }

      id = R.id.chkbox_forbid_video;
      CheckBox chkboxForbidVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkboxForbidVideo == null) {
        break missingId;
      }

      id = R.id.chkbox_refuse_phone;
      CheckBox chkboxRefusePhone = ViewBindings.findChildViewById(rootView, id);
      if (chkboxRefusePhone == null) {
        break missingId;
      }

      id = R.id.chkbox_shutdown_prohibition;
      CheckBox chkboxShutdownProhibition = ViewBindings.findChildViewById(rootView, id);
      if (chkboxShutdownProhibition == null) {
        break missingId;
      }

      id = R.id.chkbox_shutdown_prohibition_discription;
      TextView chkboxShutdownProhibitionDiscription = ViewBindings.findChildViewById(rootView, id);
      if (chkboxShutdownProhibitionDiscription == null) {
        break missingId;
      }

      id = R.id.fall_off_element;
      ConstraintLayout fallOffElement = ViewBindings.findChildViewById(rootView, id);
      if (fallOffElement == null) {
        break missingId;
      }

      id = R.id.fall_off_separator;
      View fallOffSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fallOffSeparator == null) {
        break missingId;
      }

      id = R.id.forbid_video_element;
      ConstraintLayout forbidVideoElement = ViewBindings.findChildViewById(rootView, id);
      if (forbidVideoElement == null) {
        break missingId;
      }

      id = R.id.forbid_video_separator;
      View forbidVideoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (forbidVideoSeparator == null) {
        break missingId;
      }

      id = R.id.gvMenus;
      RecyclerView gvMenus = ViewBindings.findChildViewById(rootView, id);
      if (gvMenus == null) {
        break missingId;
      }

      id = R.id.icon_takeoff;
      ImageView iconTakeoff = ViewBindings.findChildViewById(rootView, id);
      if (iconTakeoff == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.icon_whitelist;
      ImageView iconWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (iconWhitelist == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivHolderAvatar;
      CircleImageView ivHolderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderAvatar == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      FrameLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.quck_settings_panel;
      CardView quckSettingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (quckSettingsPanel == null) {
        break missingId;
      }

      id = R.id.quck_settings_text;
      TextView quckSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (quckSettingsText == null) {
        break missingId;
      }

      id = R.id.refuse_phone_element;
      ConstraintLayout refusePhoneElement = ViewBindings.findChildViewById(rootView, id);
      if (refusePhoneElement == null) {
        break missingId;
      }

      id = R.id.refuse_phone_separator;
      View refusePhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (refusePhoneSeparator == null) {
        break missingId;
      }

      id = R.id.set_frag_base_info;
      LinearLayout setFragBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (setFragBaseInfo == null) {
        break missingId;
      }

      id = R.id.set_frag_detail_tv;
      TextView setFragDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (setFragDetailTv == null) {
        break missingId;
      }

      id = R.id.set_frag_photo_iv;
      ImageView setFragPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (setFragPhotoIv == null) {
        break missingId;
      }

      id = R.id.shutdown_element;
      ConstraintLayout shutdownElement = ViewBindings.findChildViewById(rootView, id);
      if (shutdownElement == null) {
        break missingId;
      }

      id = R.id.text_takeoff;
      TextView textTakeoff = ViewBindings.findChildViewById(rootView, id);
      if (textTakeoff == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.text_whitelist;
      TextView textWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (textWhitelist == null) {
        break missingId;
      }

      // Last of the twenty-nine lookups; reaching the return below means none of them broke out of
      // the block.
      id = R.id.tvHolderNickname;
      TextView tvHolderNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderNickname == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, matching the type of the
      // rootView field.
      return new FragSettingBinding((LinearLayout) rootView, chkboxFallOff, chkboxForbidVideo,
          chkboxRefusePhone, chkboxShutdownProhibition, chkboxShutdownProhibitionDiscription,
          fallOffElement, fallOffSeparator, forbidVideoElement, forbidVideoSeparator, gvMenus,
          iconTakeoff, iconVideo, iconWhitelist, imageView6, ivHolderAvatar, layoutPhoto,
          quckSettingsPanel, quckSettingsText, refusePhoneElement, refusePhoneSeparator,
          setFragBaseInfo, setFragDetailTv, setFragPhotoIv, shutdownElement, textTakeoff, textVideo,
          textView16, textWhitelist, tvHolderNickname);
    }
    // Turns the numeric id left in id into its full resource name, of the form package:id/entry,
    // so the message says which view is missing rather than giving a bare number. Only the first
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so a layout missing any required
    // view fails at binding time instead of later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
