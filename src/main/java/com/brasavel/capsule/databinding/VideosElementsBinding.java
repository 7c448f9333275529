/*
 * Holds the four required child views of the videos_elements layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which finds each child by
 * id. bind throws on the first child that is absent and otherwise returns a holder whose final
 * fields are all set.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class VideosElementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoVideo;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final CardView videoViewCard;

  @NonNull
  public final LinearLayout youtubeVideoviewLayout;

  private VideosElementsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNoVideo,
      @NonNull VideoView videoView, @NonNull CardView videoViewCard,
      @NonNull LinearLayout youtubeVideoviewLayout) {
    this.rootView = rootView;
    this.imgNoVideo = imgNoVideo;
    this.videoView = videoView;
    this.videoViewCard = videoViewCard;
    this.youtubeVideoviewLayout = youtubeVideoviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the inflater returns the layout root, which bind needs;
    // attaching is done by hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.videos_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosElementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; id is updated first so that a miss reports the id just tried.
      id = R.id.img_no_video;
      ImageView imgNoVideo = ViewBindings.findChildViewById(rootView, R.id.img_no_video);
      if (imgNoVideo == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewCard;
      CardView videoViewCard = ViewBindings.findChildViewById(rootView, R.id.videoViewCard);
      if (videoViewCard == null) {
        break missingId;
      }

      id = R.id.youtube_videoview_layout;
      LinearLayout youtubeVideoviewLayout = ViewBindings.findChildViewById(rootView, R.id.youtube_videoview_layout);
      if (youtubeVideoviewLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all lookups, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new VideosElementsBinding((ConstraintLayout) rootView, imgNoVideo, videoView,
          videoViewCard, youtubeVideoviewLayout);
    }
    // Turns the failing numeric id into its resource name, for example the img_no_video entry if
    // that first lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
