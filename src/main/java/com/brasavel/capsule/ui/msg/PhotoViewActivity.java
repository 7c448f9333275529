/*
 * Shows one image, loaded from the "url" intent extra, at full screen width, and titles the screen
 * with the "nickname" extra when it is not empty. onCreate sizes the image view to a 4:3
 * placeholder, shows a progress indicator and starts a Glide bitmap load. When the bitmap arrives,
 * the callback dismisses the indicator, lets the height wrap, stores the bitmap in a static field
 * and shows the download icon. Tapping that icon passes the same URL to GlideUtil for saving, and
 * onDestroy clears the static bitmap.
 */
package com.brasavel.capsule.ui.msg;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.ProgressHUD;

import java.util.Date;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Static, so every instance shares one bitmap; it holds the last loaded image until onDestroy
     * sets it back to null.
     */
    private static Bitmap mInsertPicture;


    public Bitmap getmInsertPicture() {
        return mInsertPicture;
    }

    public static void setmInsertPicture(Bitmap _insertPicture) {
        mInsertPicture = _insertPicture;
    }

    private String mUrl;
    private String fileName;

    private ImageView mIv_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_view, R.string.image, true);
        ProgressHUD.showProgress(this, R.string.loading, false);

        mIv_download = findViewById(R.id.ivDownload);

        Extras.NEED_REFRESH = false;

        mUrl = getIntent().getStringExtra("url");

        String date = getIntent().getStringExtra("date");
        String imei = getIntent().getStringExtra("imei");
        String nickname = getIntent().getStringExtra("nickname");

        if(StringUtil.isEmpty(nickname)){
            setTitle(R.string.image);
        }else{
            setTitle(nickname);
        }

        // Joins the "imei" extra and the "date" extra, reformatted as a 14-digit yyyyMMddHHmmss
        // stamp, with an underscore.
        fileName = imei + "_" + CommonUtils.time2Date(CommonUtils.getDateLong(date), "yyyyMMddHHmmss");

        final ImageView mImageView = findViewById(R.id.ivPhoto);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        final  ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = screenWidth;

        // 640x480 placeholder aspect ratio until the image is loaded
        lp.height = 480 * screenWidth / 640;

        // On a 1080 px wide screen the placeholder is 480 * 1080 / 640 = 810 px tall; the
        // multiplication comes first so integer division does not cut the ratio to zero.
        mImageView.setLayoutParams(lp);
        final int finalScreenWidth = screenWidth;

        
        // Of the two disk cache settings, the later NONE call is the one applied, so Glide does
        // not write this bitmap to its disk cache.
        Glide.with(PhotoViewActivity.this).asBitmap().load(mUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ProgressHUD.dismissProgress(PhotoViewActivity.this);

                        lp.width = finalScreenWidth;
                        // The width stays at screen width and the height switches to wrap content,
                        // replacing the placeholder height.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mImageView.setLayoutParams(lp);
                        LogUtils.e("屏幕宽度:" + finalScreenWidth + ";照片宽:" + resource.getWidth() + ";高" + resource.getHeight());

                        mImageView.setMaxWidth(finalScreenWidth);
                        // Caps the height at the bitmap's aspect ratio scaled to screen width; a
                        // 4000 x 3000 bitmap on a 1080 px screen gives 1080 * 3000 / 4000 = 810.
                        mImageView.setMaxHeight(finalScreenWidth * resource.getHeight() / resource.getWidth());
                        // The bitmap goes into the static field first and is then read back from
                        // it for display.
                        setmInsertPicture(resource);
                        mImageView.setImageBitmap(mInsertPicture);
                        mIv_download.setVisibility(View.VISIBLE);
                    }

                    // On failure only the progress indicator is dismissed; the view keeps its
                    // placeholder size and the download icon is not shown here.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ProgressHUD.dismissProgress(PhotoViewActivity.this);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the field is static, closing any one instance clears the bitmap for all open
        // instances.
        setmInsertPicture(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so that the dialog_exit animation replaces the default
        // closing transition.
        overridePendingTransition(R.anim.dialog_exit, 0);
    }


    /**
     * Reacts only to ivDownload, and does nothing when no URL was passed.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivDownload) {
            if(mUrl == null){
                return;
            }

            // Names the download with the current time in milliseconds as a decimal string; a
            // short success toast appears once GlideUtil reports completion.
            GlideUtil.downloadImage(this, System.currentTimeMillis() + "", mUrl, new GlideUtil.OnDownloadListener() {
                @Override
                public void onDownloadComplete(String path) {
                    Toast.makeText(PhotoViewActivity.this, R.string.sucess, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Registers an existing file path with the media store as a JPEG dated now. Returns false only
     * when external storage is not mounted; if the insert throws, the exception is printed and
     * true is still returned.
     */
    public boolean saveImgToGallery(String imgPath) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(Media.DATE_TAKEN, new Date().getTime());
            values.put(Media.MIME_TYPE, "image/jpg");
            values.put(Media.DATA, imgPath);

            getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
