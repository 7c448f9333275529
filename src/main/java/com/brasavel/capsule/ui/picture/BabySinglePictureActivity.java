/*
 * Shows the pictures of a day as swipeable full-width pages, starting at the index passed in the
 * launching intent, and lets the viewer download, share or delete the picture on screen. onCreate
 * reads the picture list, holder and start position from the intent, and updateData caches the
 * current picture's id, URL and bracketed id. The pager adapter calls updateData again on each
 * page change, so delete, download and share act on the visible picture. A delete goes either to
 * the Apex API through RxJava or to SWHttpApi, whose reply reaches DataCallBack. Both success
 * paths return result 1002 with the current pager index. On API 26, reflection runs before
 * super.onCreate to clear the orientation of translucent windows.
 */
package com.brasavel.capsule.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.api.ApexApi;
import com.evvirio.model.chat.DeleteMessageRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.DayPictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ShareDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class BabySinglePictureActivity extends Activity implements View.OnClickListener {

    private Context context;
    private User user;

    @ViewInject(R.id.picture_pager)
    private ViewPager pager;
    @ViewInject(R.id.single_picture_delete)
    private ImageView delete;

    /**
     * One DataCallBack is shared by the share and baby-picture delete requests, and its
     * onApiResult tells them apart by the ApiEnum value.
     */
    private DataCallBack callBack;

    /**
     * The start index from the intent. After startup the pager's current item, not this field,
     * tracks the visible page.
     */
    private int position;
    private String fileId;
    /**
     * The current file id wrapped in square brackets, so id 42 gives "[42]". This form goes to the
     * share and SWHttpApi delete calls, while the bare fileId goes to the Apex delete and to the
     * download.
     */
    private String fileIdArr;
    private String fileUrl;

    /**
     * Holds one pre-inflated page per picture, in list order. The adapter indexes it by page
     * position, so it must be filled before the adapter is attached.
     */
    private ArrayList<View> viewList;
    private ImagePagerAdapter pagerAdapter;

    private HolderBean holderBean;
    private ArrayList<DayPictureBean> dayPictureList;

    private ShareDialog shareDialog;
    private CustomAlertDialog alertDialog;

    /**
     * Collects the Apex request subscriptions so that onDestroy can dispose them and stop their
     * callbacks after the activity is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The Apex login is parsed from JSON kept in preferences, and its access token authorizes the
     * Apex delete.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// On API 26, clear the fixed orientation of translucent or floating windows
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			// This runs before super.onCreate, so the cleared orientation is already in place when
			// the base Activity setup runs.
			if (isTranslucentOrFloating()) {
				fixOrientation();
			}
		}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baby_single_picture);
        ViewUtils.inject(this);
        StatusBarColorUtils.setBaseActivityStatusBarColor(this,ContextCompat.getColor(this, R.color.white));
        context = this;

        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);

        // The list arrives as a Serializable extra. updateData indexes it at once, so the caller
        // must pass a non-empty list with the position inside its range.
        dayPictureList = (ArrayList<DayPictureBean>) getIntent().getSerializableExtra("dayPictureList");
        holderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
        position = getIntent().getIntExtra("position", 0);
        // Primes fileId, fileUrl and fileIdArr for the start picture, so the buttons work before
        // any swipe.
        updateData(position);

        // The list is created here because initView fills it.
        viewList = new ArrayList<View>();
        user = App.getUser(context);

        callBack = new DataCallBack();
        initView();
        initDialog();
    }

    private void initView() {
        // The delete icon is shown only when the holder reports admin rights.
        if (holderBean.isAdmin())
            delete.setVisibility(View.VISIBLE);
        else
            delete.setVisibility(View.GONE);

        if (dayPictureList != null && dayPictureList.size() > 0) {
            for (int i = 0; i < dayPictureList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.listitem_single_picture, null);
                final ImageView imageView = (ImageView) view
                        .findViewById(R.id.single_picture);
                // The custom target sizes the ImageView itself, using the bitmap's real
                // proportions instead of a fixed ratio.
                GlideUtil.showImage(context, dayPictureList.get(i).getUrl(),
                        imageView, new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                                int w = ScreenUtils.getScreenWidth(context);
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                // Scales to the screen width while keeping the aspect ratio.
                                // Multiplying before dividing keeps integer precision: with a
                                // 1080-pixel screen and an 800×600 bitmap, the height is
                                // 1080*600/800 = 810.
                                lp.height = w
                                        * resource.getHeight()
                                        / resource.getWidth();
                                lp.width = w;
                                imageView.setLayoutParams(lp);
                                imageView.setImageBitmap(resource);
                            }
                        });
                viewList.add(view);
            }
        }

        pagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pagerAdapter);
        // Selecting the start page only after setAdapter ensures the pages exist to select.
        pager.setCurrentItem(position);
    }

    /**
     * Sizes a view to the screen width at a 4:3 shape; for example, 1080 wide gives 1080*3/4 = 810
     * high.
     */
    private void setImageSize(ImageView imageView) {
        int imageWidth = ScreenUtils.getScreenWidth(this);
        int imageHeight = imageWidth * 3 / 4;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = imageHeight;
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Each dialog is built once. Its listeners read fileId and fileIdArr at click time, so it acts
     * on whichever page is current.
     */
    private void initDialog() {
        shareDialog = new ShareDialog(context);
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {

            @Override
            public void onConfirmButtonClick(String title, String content) {
                log("fileIdArr = " + fileIdArr);
                SWHttpApi.shareToPaipai(callBack, user.getId(),
                        holderBean.getHolderId(), fileIdArr, title, content);
            }
        });

        (alertDialog = new CustomAlertDialog(context) {

            @Override
            public void onRightBtnClick() {
                // Apex holders are deleted by bare fileId through the Apex API, and their result
                // is handled in the lambda. Other holders are deleted by bracketed id through
                // SWHttpApi, and the reply arrives in DataCallBack.
                if (holderBean.isApex()){
                	//删除apex 目标的相册
                    deleteApexPicture(fileId);
                }else {
                    SWHttpApi.deleteBabyPicture(callBack, user.getId(), holderBean.getHolderId(), fileIdArr);
                }
            }
        }).setCusTitle(R.string.confirm_Delete).setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.sos_number_delete);
    }

    /**
     * Sends the delete to the Apex API as an "language-COUNTRY" tag, such as "en" + "-" + "US" =
     * "en-US". On state 0 it sets result 1002 with the shown position and closes. Any other state shows an error toast.
     * Request errors are only logged.
     */
    private void deleteApexPicture(String fileID) {
        DeleteMessageRequest request = new DeleteMessageRequest();
        request.setFileIds(fileID);
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage()+"-"+ Locale.getDefault().getCountry());
        // The request runs on the IO scheduler and is observed on the main thread, so the toast,
        // setResult and finish run on the UI thread.
        disposable.add(ApexApi.getInstance().getApexInterface().deleteMessage(apexAcc.getAccessToken(),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.getState() == 0) {
                                Toast.makeText(context, R.string.sucess, Toast.LENGTH_SHORT).show();
                                setResult(1002, new Intent().putExtra("position", pager.getCurrentItem()));
                                finish();
                            } else
                                Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
                        }, e -> {
                            Log.d("apex_api", e.toString());
                        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here drops pending Apex callbacks, which would otherwise call finish or show
        // toasts on a destroyed activity.
        disposable.dispose();
    }


    @Override
    @OnClick({R.id.act_baby_single_picture, R.id.share_layout,
            R.id.single_picture_delete, R.id.single_picture_download})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.act_baby_single_picture:
            // Tapping the root layout closes the viewer.
            finish();
            break;
        case R.id.share_layout:
            share();
            break;
        case R.id.single_picture_delete:
            alertDialog.show();
            break;
        case R.id.single_picture_download:
            // The download runs only when a URL is known, using the current file id and URL, and
            // shows a success toast when GlideUtil reports completion.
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

        default:
            break;
        }
    }

    /**
     * Opens PreviewPictureActivity with a one-item "shareList" that holds the current picture's
     * URL.
     */
    private void share() {
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.add(fileUrl);

        Intent intent = new Intent();
        intent.putStringArrayListExtra("shareList", urlList);
        intent.setClass(this, PreviewPictureActivity.class);
        startActivity(intent);
    }

    /**
     * Called at startup and from onPageSelected. ArrayList.get throws if the position is outside
     * the list.
     */
    private void updateData(int position) {
        DayPictureBean dayPictureBean = dayPictureList.get(position);
        fileId = dayPictureBean.getFileId();
        fileUrl = dayPictureBean.getUrl();
        fileIdArr = "[" + dayPictureBean.getFileId() + "]";
    }

    /**
     * Only delete and share successes act. A successful delete sets result 1002 with the shown position and closes. Failed
     * requests leave the screen open with no message.
     */
    class DataCallBack extends BaseApi.SampleCallback {

        @Override
        public void onApiResult(boolean isSuccess, String errorMsg,
                ApiEnum request, ReturnBean<?> result, Object attachment) {
            if (isSuccess) {
                switch (request) {
                case DELETE_BABY_PICTURE:
                    Toast.makeText(context, R.string.sucess, Toast.LENGTH_SHORT)
                            .show();
                    // pager.getCurrentItem() is the deleted picture's index, because updateData
                    // follows the visible page, so the caller learns which entry to drop.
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

    private void log(String msg) {
        Log.e("BabySinglePicture", msg);
    }
    
	/**
	 * Fetches the internal Window styleable array by reflection, obtains this activity's themed
	 * attributes for it, and invokes ActivityInfo's static isTranslucentOrFloating on them. Any
	 * reflection failure is printed and yields false, so fixOrientation is skipped.
	 */
	private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            // The TypedArray is recycled only after the reflective call has read it.
            ta.recycle();
            m.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

	/**
	 * Writes -1 into screenOrientation of this activity's own ActivityInfo, reached through the
	 * private mActivityInfo field. It returns true on success and false when reflection fails, and
	 * onCreate ignores the result.
	 */
	private boolean fixOrientation(){
        try{
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The adapter serves the pre-inflated views, and as a page listener it keeps the cached file
     * fields in step with the visible page.
     */
    private class ImagePagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            if (dayPictureList != null)
                return dayPictureList.size();

            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the prebuilt view for this index instead of inflating a new one. Tapping any
            // page closes the screen.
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
            // The view is only detached, not discarded, so instantiateItem can add the same view
            // back when the page returns.
            pager.removeView(view);
        }

        @Override
        public void onPageSelected(int position) {
            // Refreshes fileId, fileUrl and fileIdArr so the next button press targets the newly
            // shown picture.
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

}
