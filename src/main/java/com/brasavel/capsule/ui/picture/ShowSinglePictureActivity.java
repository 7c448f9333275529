/*
 * Shows one picture bean from the "PaipaiPictureBean" extra at full screen width in a 4:3 frame,
 * with its title and description. onCreate sizes the image, fills in the views, then reports the
 * view to the server if a user is stored. Favor requests from the favor button use the same
 * DataCallBack, which reacts only to successful favor results. The other bound view closes the
 * screen.
 */
package com.brasavel.capsule.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.PaipaiPictureBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;

/**
 * 展示单张大图片，并进行点赞
 */
public class ShowSinglePictureActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.single_picture)
    private ImageView picture;
    @ViewInject(R.id.single_picture_title)
    private TextView title;
    @ViewInject(R.id.single_picture_content)
    private TextView content;
    /**
     * Must be present in the intent; onCreate uses it without a null check.
     */
    private PaipaiPictureBean paipaiPictureBean;
    private Context context;
    private User user;
    /**
     * Created in onCreate before any click can happen, and shared by the view and favor requests.
     */
    private DataCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_single_picture);
        ViewUtils.inject(this);
        context = this;
        paipaiPictureBean = (PaipaiPictureBean) getIntent().getSerializableExtra("PaipaiPictureBean");
        user = App.getUser(this);
        // Sizing runs before showData so the layout params are in place when the image load
        // starts.
        initImageSize();
        showData();
        callBack = new DataCallBack();
        // Without a stored user the picture is still shown, but no request is sent.
        if (user != null) {
            SWHttpApi.viewSinglePicture(callBack, user.getId(), paipaiPictureBean.getPaipaiId(), paipaiPictureBean.getFileId());
        }
    }


    private void showData() {
        GlideUtil.showImage(this, paipaiPictureBean.getUrl(), picture);
        title.setText(paipaiPictureBean.getTitle());
        content.setText(paipaiPictureBean.getDesc());
    }

    /**
     * Full screen width with a 4:3 height, for example 1080 wide gives 810 high.
     */
    private void initImageSize() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int imageHeight = screenWidth * 3 / 4;
        ViewGroup.LayoutParams lp = picture.getLayoutParams();
        lp.height = imageHeight;
        lp.width = screenWidth;
        picture.setLayoutParams(lp);
    }

    /**
     * A favor tap sends a request only for a stored user; the other id finishes the activity.
     */
    @OnClick({R.id.act_show_single_picture, R.id.single_picture_favor})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_picture_favor:
                if (user != null) {
                    SWHttpApi.favorShowPicture(callBack, user.getId(), paipaiPictureBean.getPaipaiId(), paipaiPictureBean.getFileId());
                }
                break;
            case R.id.act_show_single_picture:
                finish();
                break;
        }
    }

    //网络请求结果回调
    class DataCallBack extends BaseApi.SampleCallback {
        @Override
        public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object ext) {
            // Only successful favor results show a toast; other results, including the view
            // report, fall through with no action.
            if (success) {
                switch (apiInt) {
                    case FAVOR_SHOW_PICTURE:
                        Toast.makeText(context, R.string.sucess, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }

        @Override
        public void onFailure(Exception error, ApiEnum apiInt, Object ext) {

        }
    }

}
