/*
 * Binds day-picture beans to square grid cells that show a thumbnail and, in choose mode, a
 * selection marker. A tap on a cell either toggles its selection or opens the single-picture
 * viewer. convert sets up each cell and hands taps to the click handler, which reads the same
 * isChooseState flag. The holderBean's apex flag decides which activity's static selection list is
 * updated. The selected flag lives on each bean, so it survives rebinding, while the nine-item
 * limit is checked against the activity's list.
 */
package com.brasavel.capsule.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.recyclerloadandrefresh.library.BaseViewHolder;
import com.recyclerloadandrefresh.library.CommonAdapter;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.DayPictureBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.setting.apex.pictures.ApexBabyPictureActivity;
import com.brasavel.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends CommonAdapter<DayPictureBean> {
    /**
     * Side length in pixels, used for both width and height of every cell so each cell is square.
     */
    private int mWidth;
    private Context mContext;
    private boolean isChooseState;
    /**
     * Same list the base adapter binds from; it is cast to ArrayList when passed to the viewer, so
     * callers must supply an ArrayList.
     */
    private List<DayPictureBean> dayPictureList;
    /**
     * Its isApex flag picks which activity's selection list is used, and it is forwarded to the
     * viewer.
     */
    private HolderBean holderBean;

    public GridViewAdapter(List<DayPictureBean> mLists, Context context, int layoutId, int layoutWidth,
                           boolean chooseState, HolderBean holderBean) {
        super(mLists, context, layoutId);
        mContext = context;
        mWidth = layoutWidth;
        isChooseState = chooseState;
        dayPictureList = mLists;
        this.holderBean = holderBean;
    }

    /**
     * Only changes the flag; cells already drawn keep their marker state until they are bound
     * again.
     */
    public void setChooseState(boolean chooseState) {
        isChooseState = chooseState;
    }

    @Override
    public void convert(final BaseViewHolder holder, final DayPictureBean data, final int postion) {
        // The listener captures this cell's holder, bean and position so the handler can update
        // the marker in place without rebinding.
        holder.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hanlerItemViewOnClickListener(holder, data, postion);
            }
        });
        // 设置 GridView_image 显示
        holder.setItemLayoutParams(mWidth, mWidth);
        holder.setImageByUrl(R.id.gridView_picture, new BaseViewHolder.HolderImageLoader(data.getThumbnailUrl()) {
            @Override
            public void displayImage(Context content, ImageView view, String originPath) {
                GlideUtil.showImage(mContext, originPath, view);
            }
        });
        // The marker drawable is picked from data.isSelected() on every bind, so a recycled cell
        // shows the state of its new bean; outside choose mode the marker is GONE and takes no
        // space.
        if (isChooseState) {
            holder.setViewVisibility(R.id.gridView_choose, View.VISIBLE);
            if (data.isSelected()) {
                holder.setBackgroundResource(R.id.gridView_choose, R.drawable.icon_gridview_item_choose);
            } else {
                holder.setBackgroundResource(R.id.gridView_choose, R.drawable.icon_gridview_item_normal);
            }
        } else {
            holder.setViewVisibility(R.id.gridView_choose, View.GONE);
        }
    }

    /**
     * Deselecting is always allowed; selecting is allowed only while the chosen list holds fewer
     * than nine items. For example, with eight selected a tap makes nine, and the next tap only
     * shows the limit toast and leaves the bean unchanged. Bean flag, marker and list are changed
     * together so they stay in step.
     */
    private void hanlerItemViewOnClickListener(final BaseViewHolder holder, DayPictureBean pictureBean, int position) {
        if (isChooseState) {
            if (pictureBean.isSelected()) {
                pictureBean.setSelected(false);
                holder.setBackgroundResource(R.id.gridView_choose, R.drawable.icon_gridview_item_normal);
                if (holderBean.isApex()) {
                    ApexBabyPictureActivity.removeFromSelectList(pictureBean);
                } else {
                    BabyPictureActivity.removeFromSelectList(pictureBean);
                }
            } else {
                if (holderBean.isApex()) {
                    if (ApexBabyPictureActivity.getSelectListSize() < 9) {
                        pictureBean.setSelected(true);
                        holder.setBackgroundResource(R.id.gridView_choose, R.drawable.icon_gridview_item_choose);
                        ApexBabyPictureActivity.addSelectPicture(pictureBean);
                    } else {
                        Toast.makeText(mContext, R.string.baby_picture_select_limit, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (BabyPictureActivity.getSelectListSize() < 9) {
                        pictureBean.setSelected(true);
                        holder.setBackgroundResource(R.id.gridView_choose, R.drawable.icon_gridview_item_choose);
                        BabyPictureActivity.addSelectPicture(pictureBean);
                    } else {
                        Toast.makeText(mContext, R.string.baby_picture_select_limit, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Outside choose mode the whole list and the tapped position go to the viewer so it
            // can start there; mContext must be a FragmentActivity for the cast, and the result
            // returns to it.
            Intent intent = new Intent();
            intent.setClass(mContext, BabySinglePictureActivity.class);
            intent.putExtra("dayPictureList", (ArrayList<DayPictureBean>) dayPictureList);
            intent.putExtra("position", position);
            intent.putExtra("current_holder", holderBean);
            if (holderBean.isApex()) {
                ((FragmentActivity) mContext).startActivityForResult(intent, 1002);
            } else {
                ((FragmentActivity) mContext).startActivityForResult(intent, 1002);
            }
        }
    }
}
