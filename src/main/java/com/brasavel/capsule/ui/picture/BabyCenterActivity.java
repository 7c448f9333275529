/*
 * Shows a baby profile header and a paged three-column grid of that baby's pictures for the
 * PaipaiPictureBean passed in the intent. onCreate injects the annotated views, builds the
 * adapter, and requests the first page of ten pictures and the header data; both replies come back
 * through onApiResult, selected by ApiEnum. Scrolling to the end shows the footer and requests the
 * next page, which is appended and advances the page counter. Tapping a picture opens
 * CenterSinglePictureActivity for a result that can remove a row, and tapping a like icon or count
 * sends a like request whose per-row callback raises that row's count in place.
 */
package com.brasavel.capsule.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.BabyCenterTopBean;
import com.brasavel.capsule.bean.BabyZonePictureBean;
import com.brasavel.capsule.bean.PaipaiPictureBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.LoadScrollView;
import com.brasavel.widget.MeasureGridView;
import com.brasavel.widget.imageview.CircleImageView;

import java.util.ArrayList;

/**
 * 宝贝中心
 */
public class BabyCenterActivity extends BaseActivity {

    @ViewInject(R.id.root_scrollView)
    private LoadScrollView scrollView;
    @ViewInject(R.id.footer_layout)
    private LinearLayout footerLayout;
    private Activity context;
    private User user;
    @ViewInject(R.id.baby_center_top_picture)
    private ImageView topPicture;
    @ViewInject(R.id.baby_center_baby_avatar)
    private CircleImageView avatar;
    @ViewInject(R.id.baby_center_baby_name)
    private TextView babyName;
    @ViewInject(R.id.baby_center_baby_age)
    private TextView babyAge;
    @ViewInject(R.id.baby_center_gap)
    private TextView gap;
    @ViewInject(R.id.baby_center_baby_address)
    private TextView address;
    @ViewInject(R.id.baby_center_watch_number)
    private TextView viewNum;
    @ViewInject(R.id.baby_center_picture_list)
    private MeasureGridView gridView;
    /**
     * Cell width in pixels: the screen width less 40 dp, split three ways.
     */
    private int itemWidth;
    private ArrayList<BabyZonePictureBean> pictureList;
    /**
     * Next page to request, counting from 1; it advances only after a successful list reply, so a
     * failed load retries the same page.
     */
    private int page = 1;
    private GridViewAdapter adapter;
    /**
     * Used both as the request code when opening the detail screen and as the result code that
     * triggers removal in onActivityResult.
     */
    public static final int DELETE_CODE = 1002;
    /**
     * Row last tapped in the grid, set by ViewHolder.onClick; onActivityResult falls back to it
     * when the returned intent has no "position".
     */
    private int position;
    private PaipaiPictureBean paipaiPictureBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baby_center,R.string.app_name_capital,true);
        // Must run before initView, which uses the injected scrollView, footerLayout and gridView.
        ViewUtils.inject(this);
        context = this;
        paipaiPictureBean = (PaipaiPictureBean) getIntent().getSerializableExtra("PaipaiPictureBean");
        if (paipaiPictureBean != null) {
            setTitle(paipaiPictureBean.getName());
        }
        // initData sets user before loadMoreData and the header request read user.getId(); both
        // requests also read paipaiPictureBean, which is null-checked only for the title.
        initData();
        initView();
        loadMoreData();
        SWHttpApi.getBabyCenterTop(this, user.getId(), paipaiPictureBean.getPaipaiId(), paipaiPictureBean.getFileId());
    }

    private void initData() {
        user = App.getUser(context);
        pictureList = new ArrayList<>();
        // If dpToPxInt gives 120 px for 40 dp on a 1080 px screen, itemWidth is (1080 - 120) / 3 =
        // 320.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 40)) / 3;
    }

    private void initView() {
        scrollView.setLoadDataListener(new LoadScrollView.OnLoadDataListener() {
            @Override
            public void onLoadMore() {
                // Marks the scroll view as loading and shows the footer before the request;
                // onApiResult resets both whether the list request succeeds or fails.
                scrollView.setLoading(true);
                setLoadFinished(false);
                loadMoreData();
            }
        });
        footerLayout.setVisibility(View.GONE);
        adapter = new GridViewAdapter();
        gridView.setAdapter(adapter);
    }

    private void loadMoreData() {
        // Requests page number page, with a page size of 10, for this user and paipai id.
        SWHttpApi.getBabyZoneList(this, user.getId(), paipaiPictureBean.getPaipaiId(), page, 10);
    }

    private void setLoadFinished(boolean flag) {
        if (flag) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        if (success) {
            switch (apiInt) {
                case GET_BABY_ZONE_LIST:
                    // Increments before appending, so the next scroll to the end asks for the
                    // following page; an empty page still advances the counter.
                    page++;
                    ArrayList<BabyZonePictureBean> picList = (ArrayList<BabyZonePictureBean>) result.getObject();
                    pictureList.addAll(picList);
                    scrollView.setLoading(false);
                    setLoadFinished(true);
                    adapter.notifyDataSetChanged();
                    break;
                case BABY_CENTER_TOP:
                    BabyCenterTopBean bean = (BabyCenterTopBean) result.getObject();
                    setTopData(bean);
                    break;
            }
        } else if (apiInt == ApiEnum.GET_BABY_ZONE_LIST) {
            // Only a failed list request resets the loading state; a failed header request leaves
            // the header views as they were.
            scrollView.setLoading(false);
            setLoadFinished(true);
        }
    }

    private void setTopData(BabyCenterTopBean bean) {
        GlideUtil.showImage(this, bean.getUrl(), topPicture);
        GlideUtil.showImage(this, bean.getAvatar(), avatar, R.drawable.icon_default_avatar);
        babyName.setText(bean.getName());
        String ages = "";
        // An age of 0 leaves the age text empty and hides the gap view; any other age reads as the
        // number followed by 岁, so 3 gives "3岁".
        if (bean.getAge() != 0) {
            ages = bean.getAge() + "岁";
        } else {
            gap.setVisibility(View.GONE);
        }
        babyAge.setText(ages);
        address.setText(bean.getDesc());
        viewNum.setText(String.valueOf(bean.getVeiwNum()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen changes nothing.
        if (resultCode==RESULT_CANCELED) {
            return;
        }
        // The branch is chosen by resultCode, not requestCode, so a row is removed only when the
        // detail screen finishes with DELETE_CODE.
        switch (resultCode) {
            case DELETE_CODE:
                log("remove");
                // This removes the row whose picture the detail screen showed last.
                pictureList.remove(data.getIntExtra("position", position));
                // Removal shifts later rows up by one, and the grid redraws from the updated list.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return pictureList != null ? pictureList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the picture bean.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_gridview_baby_center, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BabyZonePictureBean picture = pictureList.get(position);
            viewHolder.pictureName.setText(picture.getTitle());
            GlideUtil.showImage(context, picture.getThumbnailUrl(), viewHolder.picture);
            // Counts above 10000 show as "10000+": 10001 reads "10000+", while exactly 10000 reads
            // "10000".
            viewHolder.favorSum.setText(picture.getZanNum() > 10000 ? "10000+" : String.valueOf(picture.getZanNum()));
            viewHolder.favorIv.setImageResource(picture.isUpvote() ? R.drawable.icon_favor_small_pressed : R.drawable.icon_favor_small_normal);
            // Stores the row index on the name view so that a recycled holder's click handler
            // reads the row it now shows, not the one it was created for.
            viewHolder.pictureName.setTag(position);
            // A new callback on each bind ties later like replies to this holder and this row
            // index.
            viewHolder.callBack = new DataCallBack(viewHolder, position);
            // Sizes the picture to itemWidth by three quarters of it, for example 320 x 240.
            setLayout(viewHolder.picture);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder implements View.OnClickListener {
            TextView pictureName;
            ImageView picture;
            ImageView favorIv;
            TextView favorSum;
            DataCallBack callBack;

            public ViewHolder(View itemView) {
                pictureName = (TextView) itemView.findViewById(R.id.picture_name);
                picture = (ImageView) itemView.findViewById(R.id.gridView_picture);
                favorIv = (ImageView) itemView.findViewById(R.id.image_favor);
                favorSum = (TextView) itemView.findViewById(R.id.favor_sum);
                picture.setOnClickListener(this);
                favorIv.setOnClickListener(this);
                favorSum.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Writes the activity's position field, which onActivityResult uses as its
                // fallback index.
                position = (int) pictureName.getTag();
                BabyZonePictureBean bean = pictureList.get(position);
                int id = v.getId();
                if (id == R.id.gridView_picture) {
                    Intent intent = new Intent();
                    intent.setClass(context,CenterSinglePictureActivity.class);
                    // Passes the whole loaded list plus the tapped index, and uses DELETE_CODE as
                    // the request code.
                    intent.putExtra("pictureList",pictureList);
                    intent.putExtra("position",position);
                    context.startActivityForResult(intent,DELETE_CODE);
                } else if (id == R.id.image_favor) {
                    // The like icon and the like count send the same request, with this row's
                    // paipai id as a string and its file id.
                    SWHttpApi.favorShowPicture(callBack, user.getId(), String.valueOf(bean.getPaipaiId()), bean.getFileId());
                } else if (id == R.id.favor_sum) {
                    SWHttpApi.favorShowPicture(callBack, user.getId(), String.valueOf(bean.getPaipaiId()), bean.getFileId());
                }
            }
        }

        /**
         * Handles the like reply for one row; its position is fixed when the row is bound, not
         * when the reply arrives.
         */
        class DataCallBack extends BaseApi.SampleCallback {

            private ViewHolder holder;
            private int position;

            public DataCallBack(ViewHolder viewHolder, int position) {
                this.holder = viewHolder;
                this.position = position;
            }

            @Override
            public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
                if (success) {
                    switch (apiInt) {
                        case FAVOR_SHOW_PICTURE:
                            // On success the count rises by one locally instead of being read from
                            // the reply, the row is marked upvoted, and the holder's views change
                            // directly without notifying the adapter; 10000 becomes 10001 and then
                            // shows "10000+".
                            int zanNum =pictureList.get(position).getZanNum();
                            zanNum += 1;
                            pictureList.get(position).setZanNum(zanNum);
                            pictureList.get(position).setUpvote(true);
                            holder.favorSum.setText(pictureList.get(position).getZanNum() > 10000 ? "10000+" : String
                                    .valueOf(pictureList.get(position).getZanNum()));
                            holder.favorIv.setImageResource(R.drawable.icon_favor_small_pressed);
                            break;
                    }
                }
            }

            /**
             * A failed like request changes nothing on screen.
             */
            @Override
            public void onFailure(Exception he, ApiEnum apiInt, Object tag) {
            }
        }
    }

    /**
     * The height is three quarters of itemWidth, giving a 4:3 cell; integer arithmetic means 321
     * gives 963 / 4 = 240.
     */
    private void setLayout(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = itemWidth * 3 / 4;
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
    }

    private void log(String s) {
        // Logs at error level, with the class name as the tag.
        Log.e("BabyCenterActivity",s);
    }
}
