/*
 * Holds typed references to the seven child views of the listitem_picture_list row layout and to
 * its RelativeLayout root. Both inflate methods create the tree and pass it to bind, which looks
 * each id up in a fixed order and builds the holder only once all of them are found. The first
 * missing view ends the search and throws, naming that id. The fields are final and assigned once,
 * so a binding can stay with its row and be reused without new lookups.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.MeasureGridView;

public final class ListitemPictureListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView pictureDateDay;

  @NonNull
  public final TextView pictureDateMonth;

  @NonNull
  public final ImageView pictureFavor;

  @NonNull
  public final MeasureGridView pictureGridview;

  @NonNull
  public final TextView pictureLoadMore;

  @NonNull
  public final TextView pictureTitle;

  /**
   * Takes the views in the order bind resolves them and does no checks itself.
   */
  private ListitemPictureListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull TextView pictureDateDay,
      @NonNull TextView pictureDateMonth, @NonNull ImageView pictureFavor,
      @NonNull MeasureGridView pictureGridview, @NonNull TextView pictureLoadMore,
      @NonNull TextView pictureTitle) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.pictureDateDay = pictureDateDay;
    this.pictureDateMonth = pictureDateMonth;
    this.pictureFavor = pictureFavor;
    this.pictureGridview = pictureGridview;
    this.pictureLoadMore = pictureLoadMore;
    this.pictureTitle = pictureTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPictureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPictureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so LayoutInflater
    // returns the row root rather than the parent, and bind receives the row itself.
    View root = inflater.inflate(R.layout.listitem_picture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPictureListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw, and id always holds
    // the last id tried. For example, if date_layout and picture_date_day are found but
    // picture_date_month is not, the break leaves id at R.id.picture_date_month and the message
    // names that resource.
    missingId: {
      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.picture_date_day;
      TextView pictureDateDay = ViewBindings.findChildViewById(rootView, id);
      if (pictureDateDay == null) {
        break missingId;
      }

      id = R.id.picture_date_month;
      TextView pictureDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (pictureDateMonth == null) {
        break missingId;
      }

      id = R.id.picture_favor;
      ImageView pictureFavor = ViewBindings.findChildViewById(rootView, id);
      if (pictureFavor == null) {
        break missingId;
      }

      id = R.id.picture_gridview;
      MeasureGridView pictureGridview = ViewBindings.findChildViewById(rootView, id);
      if (pictureGridview == null) {
        break missingId;
      }

      id = R.id.picture_load_more;
      TextView pictureLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pictureLoadMore == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast needs the inflated root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new ListitemPictureListBinding((RelativeLayout) rootView, dateLayout, pictureDateDay,
          pictureDateMonth, pictureFavor, pictureGridview, pictureLoadMore, pictureTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
