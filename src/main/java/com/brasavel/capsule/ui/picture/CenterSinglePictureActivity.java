/*
 * Shows a list of zone pictures from the launching intent as swipeable pages and lets the viewer
 * share, download or delete the visible one. onCreate reads the list and start position, and
 * updateData stores the current picture's file id, bracketed id, URL and paipai id. updateData
 * also shows the delete and in-app share icons only when that picture's isSpaceAdmin is true. The
 * pager adapter calls updateData on each page change, so the buttons and icons follow the visible
 * page. Share and delete replies come back to DataCallBack, and a successful delete returns result
 * 1002 with the current index.
 */
package com.brasavel.capsule.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.BabyZonePictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ShareDialog;

import java.util.ArrayList;

public class CenterSinglePictureActivity extends Activity implements
        View.OnClickListener {

    private Context context;
    private User user;
    private HolderBean holderBean;

    @ViewInject(R.id.picture_pager)
    private ViewPager pager;
    @ViewInject(R.id.center_picture_download)
    private ImageView download;
    @ViewInject(R.id.center_picture_delete)
    private ImageView delete;
    @ViewInject(R.id.share_to_weixiaobao)
    private ImageView share2Wherecom;

    private DataCallBack callBack;

    private int position;
    /**
     * The paipai id of the current picture is sent along with the bare fileId on delete.
     */
    private long paipaiId;
    private String fileId;
    /**
     * The current file id in square brackets, so id 7 gives "[7]". It is used only by the in-app
     * share request.
     */
    private String fileIdArr;
    private String fileUrl;

    private ArrayList<View> viewList;
    private ImagePagerAdapter pagerAdapter;

    private ArrayList<BabyZonePictureBean> pictureList;

    private ShareDialog shareDialog;
    private CustomAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_center_single_picture);
        ViewUtils.inject(this);
        context = this;

        pictureList = (ArrayList<BabyZonePictureBean>) getIntent()
                .getSerializableExtra("pictureList");
        position = getIntent().getIntExtra("position", 0);
        // This runs after ViewUtils.inject because updateData sets the visibility of the injected
        // delete and share views.
        updateData(position);

        viewList = new ArrayList<View>();
        user = App.getUser(context);
        // The current holder comes from the local database and supplies the holder id for the
        // in-app share.
        holderBean = DBAdapter.getCurrentHolder(context);

        callBack = new DataCallBack();
        initView();
        initDialog();
    }

    private void initView() {
        // Visibility is taken from the start picture, so pictureList must be non-null here even
        // though the loop below checks for null.
        if (pictureList.get(position).isSpaceAdmin()) {
            delete.setVisibility(View.VISIBLE);
            share2Wherecom.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            share2Wherecom.setVisibility(View.GONE);
        }

        if (pictureList != null && pictureList.size() > 0) {
            for (int i = 0; i < pictureList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.listitem_single_picture, null);
                ImageView imageView = (ImageView) view
                        .findViewById(R.id.single_picture);
                // Each page gets a fixed 4:3 box at screen width before loading; for example, 1080
                // wide gives 810 high.
                setImageSize(imageView);
                // This background shows until Glide fills the image.
                imageView.setBackgroundResource(R.drawable.bg_paipai_show_top);
                GlideUtil.showImage(context, pictureList.get(i).getUrl(),
                        imageView);
                viewList.add(view);
            }
        }

        pagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pagerAdapter);
        // The start page is selected after the adapter is attached, so it exists.
        pager.setCurrentItem(position);
    }

    private void setImageSize(ImageView imageView) {
        int imageWidth = ScreenUtils.getScreenWidth(this);
        int imageHeight = imageWidth * 3 / 4;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    private void initDialog() {
        shareDialog = new ShareDialog(context);
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {

            @Override
            public void onConfirmButtonClick(String title, String content) {
                SWHttpApi.shareToPaipai(callBack, user.getId(),
                        holderBean.getHolderId(), fileIdArr, title, content);
            }
        });
        (alertDialog = new CustomAlertDialog(context) {

            @Override
            public void onRightBtnClick() {
                // Uses paipaiId and the bare fileId read at click time, which match the page shown
                // when the user confirms.
                SWHttpApi.deletePaiPaiPicture(callBack, user.getId(), paipaiId,
                        fileId);
            }
        }).setCusTitle(R.string.confirm_Delete).setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.sos_number_delete);
    }

    @Override
    @OnClick({
        R.id.act_center_single_picture, R.id.share_to_wechat_timeline,
            R.id.share_to_wechat_chat, R.id.share_to_weibo,
            R.id.share_to_weixiaobao, R.id.center_picture_download,
            R.id.center_picture_delete})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.act_center_single_picture:
            finish();
            break;
        case R.id.share_to_wechat_chat:
            // Each external share button passes its own type code to PreviewPictureActivity, which
            // receives it under "shareType".
            share(1);
            break;
        case R.id.share_to_wechat_timeline:
            share(2);
            break;
        case R.id.share_to_weibo:
            share(3);
            break;
        case R.id.share_to_weixiaobao:
            // The in-app share opens a dialog whose confirm button sends the bracketed id with the
            // entered title and content.
            shareDialog.show();
            break;
        case R.id.center_picture_download:
            // The download runs only when a URL is known and shows a success toast once GlideUtil
            // reports completion.
            if (fileUrl != null) {
                GlideUtil.downloadImage(context, fileId, fileUrl,
                        new GlideUtil.OnDownloadListener() {

                            @Override
                            public void onDownloadComplete(String picPath) {
                                Toast.makeText(context, R.string.sucess,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            break;
        case R.id.center_picture_delete:
            alertDialog.show();
            break;

        default:
            break;
        }
    }

    /**
     * Builds a one-item "shareList" from the current URL and starts PreviewPictureActivity with
     * the given type code.
     */
    private void share(int type) {
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.add(fileUrl);

        Intent intent = new Intent();
        intent.putExtra("shareType", type);
        intent.putStringArrayListExtra("shareList", urlList);
        intent.setClass(this, PreviewPictureActivity.class);
        startActivity(intent);
    }

    /**
     * Called at startup and from onPageSelected. ArrayList.get throws if the position is outside
     * the list.
     */
    private void updateData(int position) {
        BabyZonePictureBean bzPictureBean = pictureList.get(position);
        fileId = bzPictureBean.getFileId();
        fileUrl = bzPictureBean.getUrl();
        paipaiId = bzPictureBean.getPaipaiId();
        fileIdArr = "[" + bzPictureBean.getFileId() + "]";
        // Admin rights are checked per picture, so the icons can appear and disappear while
        // swiping.
        if (bzPictureBean.isSpaceAdmin()) {
            delete.setVisibility(View.VISIBLE);
            share2Wherecom.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            share2Wherecom.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {

        @Override
        public int getCount() {
            if (pictureList != null)
                return pictureList.size();

            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt view for this index, and a tap on any page closes the screen.
            View view = viewList.get(position);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            pager.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            View view = viewList.get(position);
            // The view is only detached, so the same instance can be added again when the page
            // scrolls back.
            pager.removeView(view);
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps fileId, paipaiId, fileUrl and the icon visibility in step with the newly
            // selected page.
            updateData(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Only delete and share successes act. A successful delete sets result 1002 with the shown position and closes.
     * Failures leave the screen unchanged.
     */
    class DataCallBack extends BaseApi.SampleCallback {

        @Override
        public void onApiResult(boolean isSuccess, String errorMsg,
                ApiEnum request, ReturnBean<?> result, Object attachment) {
            if (isSuccess) {
                switch (request) {
                case DELETE_PAIPAI_PICTURE:
                    Toast.makeText(context, R.string.sucess, Toast.LENGTH_SHORT)
                            .show();
                    // The current pager index is the deleted picture's index, so the caller can
                    // remove that entry.
                    setResult(1002, new Intent().putExtra("position", pager.getCurrentItem()));
                    finish();
                    break;
                case SHARE_TO_PAIPAI:
                    Toast.makeText(context, R.string.sucess, Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
                }
            } else {
                switch (request) {
                case DATA_HTTP_SELECT_DAY_PICTURE:
                    break;
                default:
                    break;
                }
            }
        }

        @Override
        public void onFailure(Exception exception, ApiEnum request,
                Object attachment) {
        }
    }

}
