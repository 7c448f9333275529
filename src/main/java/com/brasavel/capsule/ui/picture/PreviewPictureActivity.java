/*
 * Shows the picture paths passed in the "shareList" extra as 4:3 images in a grid. When the title
 * bar's right button is pressed, it renders the whole grid into a bitmap, writes it as a JPEG
 * under the app directory and offers it through the system share chooser. onCreate reads the
 * extra, computes the image width and builds the nested adapter, whose getView sizes each image
 * through setLayout. generatePicture keeps a copy of the rendered bitmap in a field, and onDestroy
 * recycles that copy.
 */
package com.brasavel.capsule.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class PreviewPictureActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.share_picture_list)
    private GridView pictureList;
    /**
     * Refers to the nested GridViewAdapter below, which shadows the same-named class in this
     * package.
     */
    private GridViewAdapter adapter;
    private Context context;
    /**
     * The current holder's id is appended once in onCreate when a holder exists.
     */
    private String shareUrl = "http://share.example/?holderId=";
    private String contentUrl = "http://files.example/paipai/k7.json";
    private Bitmap bitmap;
    /**
     * Screen width minus 20 dp, set in onCreate before the adapter lays out any item.
     */
    private int imageWidth;
    private ArrayList<String> shareList;
    private User user;
    private HolderBean holder;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightText(R.layout.act_preview_picture, R.string.preview, R.string.share, this, true);
        ViewUtils.inject(this);
        context = this;
        // Must be present, since the adapter's getCount reads its size.
        shareList = getIntent().getStringArrayListExtra("shareList");
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int paddingHorizontal = ScreenUtils.dpToPxInt(context, 20.0F);
        // For example, on a 1080 px screen where 20 dp comes to 60 px, imageWidth is 1020 and
        // setLayout gives each image a height of 765.
        imageWidth = screenWidth - paddingHorizontal;
        user = App.getUser(context);
        holder = DBAdapter.getCurrentHolder(context);
        if (null != holder) {
            shareUrl = shareUrl + holder.getHolderId();
        }
        adapter = new GridViewAdapter();
        pictureList.setAdapter(adapter);
    }

    @OnClick({R.id.act_abs_btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                generatePicture();
                break;
            default:
                break;
        }
    }

    private void generatePicture() {
        // The white background is set before drawing so that the captured image has white behind
        // and between the items; RGB_565 has no alpha channel.
        pictureList.setBackgroundColor(getResources().getColor(R.color.white));
        // Sized to the grid's current laid-out width and height, so it captures only what the view
        // has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(pictureList.getWidth(), pictureList.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        pictureList.draw(c);
        this.bitmap = Bitmap.createBitmap(bitmap);
        // The file name comes from the current time in milliseconds, so each share writes a new
        // file.
        String path = App.getAppSDDir() + "/" + System.currentTimeMillis() + ".jpg";
        // On success the file is wrapped in a FileProvider content URI that the receiving app can
        // read; on failure the error is only logged.
        if (ImageUtils.writeToFile(path, this.bitmap, 100)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            File file = new File(path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplication(),
                    "com.wherecom.elarisafefamily.fileProvider", file));
            shareIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share screen shot");
            // The chooser starts only if some activity can handle the send intent.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(chooserIntent);
            }
        } else {
            LogUtils.e(getString(R.string.share_error));
        }
        // The drawing bitmap is recycled here, while the copy kept in the field lasts until
        // onDestroy.
        bitmap.recycle();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Height is three quarters of the width in integer division, so 1020 gives 765 and 1021 also
     * gives 765.
     */
    private void setLayout(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageWidth * 3 / 4;
        view.setLayoutParams(lp);
    }


    /**
     * Item count follows shareList; getItem and getItemId return fixed values, so items cannot be
     * looked up by position or id.
     */
    class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shareList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled view is offered, and caches the ImageView in the tag
            // for reuse.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_gridview_share, parent, false);
                holder = new ViewHolder();
                holder.picture = (ImageView) convertView.findViewById(R.id.gridView_share);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = shareList.get(position);
            GlideUtil.showImage(context, path, holder.picture);
            // Runs on every bind so recycled views also get the fixed 4:3 size.
            setLayout(holder.picture);
            return convertView;
        }


        class ViewHolder {
            ImageView picture;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set only after a share has been generated, hence the null check.
        if (null != bitmap) {
            bitmap.recycle();
        }
    }


    //used to log message
    private void log(String message) {
        Log.e("PreviewPictureActivity", message);
    }
}
