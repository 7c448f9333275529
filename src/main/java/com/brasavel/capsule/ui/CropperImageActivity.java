/*
 * Lets the user crop an image and returns the cropped file's path. onCreate reads the path from
 * the IMAGE_PATH extra, decodes it with the screen size as bounds, and shows it in the cropper
 * with guidelines and a fixed aspect ratio. The crop button writes the cropped bitmap as a
 * timestamped JPEG under App.getSdCardPath and may recompress it. It then returns the path under
 * IMAGE_PATH with RESULT_CODE_IMG_URI.
 */
package com.brasavel.capsule.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;

import java.io.File;

public class CropperImageActivity extends BaseActivity {


    public static final String IMAGE_PATH = "imagePath";
    public static final int RESULT_CODE_IMG_URI = 10000;
    private static final int ON_TOUCH = 1;

    @ViewInject(R.id.civ_image)
    private CropImageView cropImageView;

    private int screenWidth;
    private int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_cropper, R.string.cropper_photo_tiltle, true);
        ViewUtils.inject(this);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        Bitmap bitmap = null;
        String imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (StringUtil.isValid(imagePath)) {
            // Screen width and height are passed as the decode bounds.
            bitmap = ImageUtils.decodeFile(imagePath, screenWidth, screenHeight);
        }

        // If the path is missing or decoding fails, the cropper shows no image.
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }

        cropImageView.setGuidelines(1);// 辅助线模式

        cropImageView.setFixedAspectRatio(true);

    }

    @OnClick({R.id.btn_crop})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop) {
            // The file name is the current millisecond time, so successive crops get distinct
            // files.
            String imageName = App.getSdCardPath(this) + File.separator + System.currentTimeMillis() + ".jpg";
            Bitmap image = cropImageView.getCroppedImage();
            if (image != null) {
                int length = image.getWidth();
                ImageUtils.writeToFile(imageName, image, 90);

                // The crop width sets both target sides. Width 1200 is capped to 400, so the file
                // is recompressed in place to 400 by 400 at quality 80. Width 250 gives 250 by
                // 250. Width 100 or less keeps the quality-90 file unchanged.
                if (length > 100) {
                    if (length > 400) {
                        length = 400;
                    }
                    ImageUtils.compressImage(imageName, imageName, length, length, 80);
                }

                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH, imageName);
                setResult(RESULT_CODE_IMG_URI, intent);
            }
            // If getCroppedImage returns null, no result is set and the caller receives the
            // default canceled result.
            finish();
        }
    }


}
