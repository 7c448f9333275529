/*
 * Lets a subclass get a picture path by one of three activity-result routes and passes it to the
 * abstract handleTakePicture. showPopupMenu starts SelectPictureActivity, and its answer comes
 * back as a path in an extra. Camera and gallery results are turned from a Uri into a file path,
 * and that path is delivered only if the file exists. The camera route reads imageFileUri, so that
 * field must be set before the camera returns.
 */
package com.brasavel.capsule.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.SelectPictureActivity;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.Utility;

import java.io.File;

public abstract class PictureActivity extends BaseActivity implements DialogInterface.OnClickListener {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; they must
     * differ from each other and from any other codes a subclass starts.
     */
    public static final int CAMERA_RESULT = 0x3E9;
    public static final int PIC_RESULT = 0x3EA;
    public static final int REQUEST_SELECT_PICTURE = 0x3EB;

    /**
     * The CAMERA_RESULT branch resolves this field and ignores the returned Intent, so it must
     * point at the capture target before that result arrives.
     */
    protected Uri imageFileUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The picker is started with need_crop set to true, and its answer is handled under
     * REQUEST_SELECT_PICTURE.
     */
    protected void showPopupMenu() {
        final Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("need_crop", true);
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    /**
     * Empty, so dialog button clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String fileStr;
        // Any result other than RESULT_OK skips every branch, so handleTakePicture is not called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_RESULT:
                    fileStr = Utility.getPicPathFromUri(imageFileUri, this);// 根据uri得到路径
                    File file = new File(fileStr);// 根据路径判断文件是否存在
                    if (file.exists()) {
                        handleTakePicture(fileStr);
                    } else {
                        ToastUtil.show(this, R.string.cant_found_select_image);
                    }
                    break;
                case PIC_RESULT:
                    Uri newUri = data.getData();// 从返回的数据得到选中文件的Uri
                    fileStr = Utility.getPicPathFromUri(newUri, this);// 根据uri得到路径
                    File tFile = new File(fileStr);// 根据路径判断文件是否存在
                    if (tFile.exists()) {
                        handleTakePicture(fileStr);
                    } else {
                        ToastUtil.show(this, R.string.cant_found_select_image);
                    }
                    break;
                case REQUEST_SELECT_PICTURE:
                    // A null Intent carries no path extra, so nothing is delivered.
                    if (data == null) {
                        break;
                    }
                    // The path from the picker is passed on as is, without the existence check the
                    // two Uri branches apply; getStringExtra gives null if the extra is missing.
                    String selectedPicturePath = data.getStringExtra("selected_picture_path");
                    handleTakePicture(selectedPicturePath);
                    break;
            }
        }
    }

    public abstract void handleTakePicture(String picPath);

}
