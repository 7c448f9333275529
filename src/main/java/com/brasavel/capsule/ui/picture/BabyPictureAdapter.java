/*
 * Binds one row per day group: a date label, a title with the holder name and picture count, a
 * favor icon, a load-more link and a grid of that day's pictures driven by its own
 * GridViewAdapter. Clicks on load-more and favor go to handlerViewOnClickLisenter, which sends a
 * request with a DataCallBack bound to that row's holder and bean. The callback then changes the
 * bean in place and updates the row's views directly, without waiting for a full rebind.
 */
package com.brasavel.capsule.ui.picture;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.recyclerloadandrefresh.library.CommonRecyclerAdapter;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.ViewHolder;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.BabyPictureBean;
import com.brasavel.capsule.bean.DayPictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.MeasureGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BabyPictureAdapter extends CommonRecyclerAdapter<BabyPictureBean> {

    private Context mContext;
    private int itemWidth;
    private Typeface typeface;
    private HolderBean holderBean;
    private User user;
    /**
     * Copied into each new GridViewAdapter at bind time, so a change through setChooseState shows
     * only after rows are bound again.
     */
    private boolean isChooseState;

    public BabyPictureAdapter(Context context, int layoutId, List<BabyPictureBean> datas,
                              Typeface typeface, HolderBean holderBean, User user, boolean isChooseState) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.typeface = typeface;
        this.holderBean = holderBean;
        this.user = user;
        // Width of one grid cell: screen width minus 85 dp, split into three columns.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 85)) / 3;
        this.isChooseState = isChooseState;
    }

    public void updateNewDatas(List<BabyPictureBean> data) {
        setNewDatas(data);
    }
    public BabyPictureAdapter(Context context, MultiTypeSupport<BabyPictureBean> multiTypeSupport,
                              List<BabyPictureBean> datas, Typeface typeface, HolderBean holderBean,
                              User user, boolean isChooseState) {
        super(context, multiTypeSupport, datas);
        this.mContext = context;
        this.typeface = typeface;
        this.holderBean = holderBean;
        this.user = user;
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 85)) / 3;
        this.isChooseState = isChooseState;
    }


    public void setNotify() {
        notifyDataSetChanged();
    }

    public void setChooseState(boolean b) {
        this.isChooseState = b;
    }

    @Override
    public void convert(final ViewHolder holder, final BabyPictureBean pictureBean, final int position, int viewType) {

        holder.setOnClickListener(new int[]{R.id.picture_load_more, R.id.picture_favor}, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerViewOnClickLisenter(view, pictureBean, position, holder);
            }
        });

        // The day string must have at least three "-"-separated parts, since parts 1 and 2 become
        // the month and day labels.
        String[] dayParts = pictureBean.getDay().split("-");


        //设置数据
       holder.setTextTypeface(R.id.picture_date_month, typeface)
                .setTextTypeface(R.id.picture_date_day, typeface)
                .setText(R.id.picture_date_month, dayParts[1])
                .setText(R.id.picture_date_day, dayParts[2])
                .setText(R.id.picture_title, String.format(Locale.CHINA, mContext.getString(R.string.baby_picture_upload_format), holderBean.getHolderName(), pictureBean.getDayNum()))
                .setViewVisibility(R.id.picture_load_more, pictureBean.getDayMoreFlag() == 0 ? View.GONE : View.VISIBLE)
                .setBackgroundResource(R.id.picture_favor, pictureBean.isUpvote() ? R.drawable.icon_favor_pressed : R.drawable.icon_favor_normal);

        // A fresh grid adapter is made on every bind, so it picks up the day's current file list
        // and choose state.
        GridViewAdapter adapter = new GridViewAdapter(pictureBean.getFileList(), mContext, R.layout.listitem_gridview_picture, itemWidth, isChooseState, holderBean);
        holder.setTag(adapter);
        MeasureGridView gridView = (MeasureGridView) holder.getView(R.id.picture_gridview);
        gridView.setAdapter(adapter);
    }

    public void refreshData(ArrayList<BabyPictureBean> pictureBeanList) {
        notifyDataSetChanged();
    }

    /**
     * 处理RecycleView中子view点击监听事件
     * @param v view
     * @param holder view所属holder
     */
    private void handlerViewOnClickLisenter(View v, BabyPictureBean pictureBean, int postion, ViewHolder holder) {
        DataCallBack callBack = new DataCallBack(holder, pictureBean, mContext);
        switch (v.getId()) {
            case R.id.picture_load_more:
                ArrayList<DayPictureBean> list = pictureBean.getFileList();
                // Uses the upload time of the day's last loaded file as the cursor for fetching
                // further pictures of that day, so the file list must not be empty.
                long tempTime = list.get(list.size()-1).getUploadTime();
                SWHttpApi.getDayMorePicture(callBack, user.getId(), holderBean.getHolderId(), tempTime);
                break;
            case R.id.picture_favor:
                // An already favored day is answered locally with a toast and sends no request.
                if(pictureBean.isUpvote()) {
                    Toast.makeText(mContext,R.string.baby_picture_already_favor,Toast.LENGTH_SHORT).show();
                }else{
                    SWHttpApi.favorDayPicture(callBack, user.getId(), holderBean.getHolderId(), pictureBean.getDay());
                }
                break;
        }
    }

    class DataCallBack extends BaseApi.SampleCallback {
        private ViewHolder holder;
        private BabyPictureBean data;
        private Context context;
        public DataCallBack(ViewHolder mHolder, BabyPictureBean mData, Context mContext){
            this.holder = mHolder;
            this.data = mData;
            this.context = mContext;
        }
        @Override
        public void onApiResult(boolean success, String apiState, ApiEnum api, ReturnBean<?> result, Object tag) {
            if (success) {

                switch (api) {
                    case GET_BABY_DAY_MORE_PICTURE:

                        BabyPictureBean tempBabyPictureBean = (BabyPictureBean) result.getObject();

                        if (tempBabyPictureBean != null) {
                            ArrayList<DayPictureBean> tempList = tempBabyPictureBean.getFileList();
                            // New files are appended to the bean's own list, and setNotify rebinds
                            // the rows so the grid is rebuilt with them.
                            data.getFileList().addAll(tempList);
                            data.setDayMoreFlag(tempBabyPictureBean.getDayMoreFlag());
                            holder.setViewVisibility(R.id.picture_load_more, tempBabyPictureBean.getDayMoreFlag() == 0 ? View.GONE : View.VISIBLE);
                            setNotify();
                        }
                        break;
                    case FAVOR_DAY_PICTURE:
                        // Marks the bean as favored so later binds and clicks see it, then
                        // switches this row's icon right away.
                        data.setUpvote(true);
                        holder.setBackgroundResource(R.id.picture_favor, R.drawable.icon_favor_pressed);
                        break;
                }
            } else {
                switch (api) {
                    case GET_BABY_DAY_MORE_PICTURE:
                        Toast.makeText(context,R.string.baby_picture_load_fail,Toast.LENGTH_SHORT).show();
                        break;
                    case FAVOR_DAY_PICTURE:
                        // This server code gets the already-favored message; any other failure
                        // gets the generic favor-failed message.
                        if(result.getCode().equals("40602")){
                            //已经点过赞
                            Toast.makeText(context,R.string.baby_picture_already_favor,Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,R.string.baby_picture_favor_fail,Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(Exception he, ApiEnum api, Object tag) {
        }
    }

}
