/*
 * Gives typed access to three text views and a round image view in the change_admin_item_layout
 * layout, whose root is a LinearLayout. The inflate overloads both call bind, which checks the
 * four children in order and alone calls the private constructor. The image type comes from
 * com.brasavel.widget.imageview, so its lookup also fails if the layout declares another view
 * class under that id, through the cast in findChildViewById.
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
import com.brasavel.widget.imageview.CircleImageView;

public final class ChangeAdminItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familyMemberItemArrow;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final CircleImageView userHeadImage;

  private ChangeAdminItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView familyMemberItemArrow, @NonNull TextView itemName,
      @NonNull TextView itemPhone, @NonNull CircleImageView userHeadImage) {
    this.rootView = rootView;
    this.familyMemberItemArrow = familyMemberItemArrow;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.userHeadImage = userHeadImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAdminItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the item root itself; attaching happens in addView
    // only for a true attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_admin_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAdminItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves the failed child's id; with item_name
    // and user_head_image both missing, only item_name is reported.
    missingId: {
      id = R.id.family_member_item_arrow;
      TextView familyMemberItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberItemArrow == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      TextView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      // Checked last, so a missing image is reported only when all three text views were found.
      CircleImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or ClassCastException is thrown.
      return new ChangeAdminItemLayoutBinding((LinearLayout) rootView, familyMemberItemArrow,
          itemName, itemPhone, userHeadImage);
    }
    // Reached through a break only; the resource name of the failed id forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
