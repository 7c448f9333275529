/*
 * Wraps the act_select_picture layout in typed fields under a LinearLayout root: a grid view, a
 * list view, two buttons, two relative layouts and a linear layout. Both inflate overloads end in
 * bind, which searches the given tree for each of the seven IDs. It either returns a full binding
 * or throws, naming the first absent view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActSelectPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bottom. Like every field, it is set once and holds the same view for the life
   * of the binding.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnBack;

  /**
   * btnBack and btnBackLayout are looked up separately by ID, so the layout must give both views
   * an ID.
   */
  @NonNull
  public final RelativeLayout btnBackLayout;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final GridView gvPictures;

  @NonNull
  public final LinearLayout layoutChooseDir;

  @NonNull
  public final ListView listview;

  private ActSelectPictureBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull Button btnBack, @NonNull RelativeLayout btnBackLayout, @NonNull Button btnSelect,
      @NonNull GridView gvPictures, @NonNull LinearLayout layoutChooseDir,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.btnBackLayout = btnBackLayout;
    this.btnSelect = btnSelect;
    this.gvPictures = gvPictures;
    this.layoutChooseDir = layoutChooseDir;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below attaches the root, so the
    // binding's root is the layout's own root.
    View root = inflater.inflate(R.layout.act_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name the missing view. For
      // example, a tree lacking gv_pictures passes the first four checks and the message reports
      // gv_pictures.
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_layout;
      RelativeLayout btnBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLayout == null) {
        break missingId;
      }

      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.gv_pictures;
      GridView gvPictures = ViewBindings.findChildViewById(rootView, id);
      if (gvPictures == null) {
        break missingId;
      }

      id = R.id.layout_choose_dir;
      LinearLayout layoutChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDir == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new ActSelectPictureBinding((LinearLayout) rootView, bottom, btnBack, btnBackLayout,
          btnSelect, gvPictures, layoutChooseDir, listview);
    }
    // Resolving the name needs the root's Resources, so the message shows the full resource name
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
