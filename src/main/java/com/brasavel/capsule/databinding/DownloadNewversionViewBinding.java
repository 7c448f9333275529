/*
 * Binds the download_newversion_view layout: a LinearLayout root with a ProgressBar and a
 * TextView. Callers get the pair either by inflating the layout or by calling bind on an existing
 * tree. Either way, bind fails at once if either child ID is absent.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DownloadNewversionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvLoadprogress;

  /**
   * Private, so only bind constructs it, after both views are found.
   */
  private DownloadNewversionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvLoadprogress) {
    this.rootView = rootView;
    this.pbDownload = pbDownload;
    this.tvLoadprogress = tvLoadprogress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadNewversionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNewversionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.download_newversion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNewversionViewBinding bind(@NonNull View rootView) {
    int id;
    // pb_download is checked before tv_loadprogress. If both are missing, the reported ID is
    // pb_download, because the first failed lookup breaks out.
    missingId: {
      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_loadprogress;
      TextView tvLoadprogress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadprogress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DownloadNewversionViewBinding((LinearLayout) rootView, pbDownload, tvLoadprogress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
