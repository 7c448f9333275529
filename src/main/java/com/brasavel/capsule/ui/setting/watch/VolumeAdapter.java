/*
 * Binds a list of volume schedules to rows that show the time range, repeat days, volume level and
 * an on/off checkbox. Checking a row's box changes its item's status at once and sends the new
 * status to the server. An ApiCallback restores the old status if that call fails. Tapping a row
 * reports its position through the deliverClickPostion listener and opens
 * WatchVolumeSettingActivity for result with the item and the whole list. The status switches send
 * requests only when the current holder is an admin.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.bean.VolumeInfoBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.widget.ProgressHUD;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VolumeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context mContext;
    private List<VolumeInfoBean> mDataList;
    private HolderBean currentHolder;
    private User currentUser;
    /**
     * Told which row was tapped, just before the edit screen opens.
     */
    private deliverClickPostion mListener;

    public VolumeAdapter(List<VolumeInfoBean> dataList, Context context, HolderBean currentHolder, User currentUser, deliverClickPostion listener) {
        mDataList = dataList;
        mContext = context;
        this.currentHolder = currentHolder;
        this.currentUser = currentUser;
        this.mListener = listener;
    }

    /**
     * Only replaces the list; callers must call notifyDataSetChanged for the rows to redraw.
     */
    public void setDataList(List<VolumeInfoBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size(): 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_volume_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // pos is set on every bind, so a recycled view's checkbox listener reads the item now
        // shown, not the one the view was created for.
        viewHolder.pos = position;
        
        VolumeInfoBean cfb = mDataList.get(position);
        viewHolder.timeTv.setText(cfb.getStartTime()+"-"+cfb.getEndTime());
        viewHolder.detailTv.setText(repeatExpression2text(cfb.getRepeatExpression()));
        // The listener is cleared before setChecked, so binding a row does not send a status
        // update. It is put back only for admins; for others the box changes locally without a
        // request.
        viewHolder.chk.setOnCheckedChangeListener(null);
        viewHolder.chk.setChecked(cfb.isStatus());
        viewHolder.valueTx.setText(String.valueOf(cfb.getVolumeValue()));
        // Volume 0 shows the mute icon; any other value shows the volume icon.
        if(cfb.getVolumeValue() == 0){
        	viewHolder.volumeImage.setImageResource(R.drawable.mute);
        }else{
        	viewHolder.volumeImage.setImageResource(R.drawable.volume);
        }
        if(this.currentHolder.isAdmin()) {
            viewHolder.chk.setOnCheckedChangeListener(viewHolder);
        }
        // Items that are off get the gray background; onCheckedChanged repeats this when the box
        // is flipped.
        viewHolder.root.setBackgroundColor(mContext.getResources().getColor(
                cfb.isStatus() ? R.color.white : R.color.gray_white));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	VolumeInfoBean item = getItem(position);
    	if(item != null){
    		// The listener gets the position first, then the edit screen starts. mContext must be
    		// an Activity for the cast, and the list must be Serializable for the extra.
    		mListener.setPostion(position);
    		Intent intent = new Intent(mContext,WatchVolumeSettingActivity.class);
    		intent.putExtra("holder_volume", item);
    		intent.putExtra("volume_list", (Serializable)mDataList);
    		((Activity)mContext).startActivityForResult(intent, VolumeListActivity.REQUEST_CODE);
        }
    }

    @Override
    public VolumeInfoBean getItem(int position) {
        // Returns null when the list is missing or the position is past its end.
        return (mDataList != null && position < mDataList.size()) ? mDataList.get(position): null;
    }

    /**
     * Holds one row's views and listens to its checkbox; pos ties the row to the item it currently
     * shows.
     */
    class ViewHolder implements CompoundButton.OnCheckedChangeListener {
        TextView timeTv;
        TextView detailTv;
        TextView valueTx;
        View     root;
        CheckBox chk;
        ImageView volumeImage;
        int       pos;
        ViewHolder(View root) {
            timeTv = (TextView) root.findViewById(R.id.volume_list_tv_time);
            detailTv = (TextView) root.findViewById(R.id.volume_list_tv_detail);
            chk = (CheckBox) root.findViewById(R.id.volume_list_chk_onoff);
            valueTx = (TextView) root.findViewById(R.id.volume_list_tv_value);
            volumeImage = (ImageView) root.findViewById(R.id.volume_list_img);
            chk.setOnCheckedChangeListener(this);
            this.root = root;
        }

        @SuppressWarnings("deprecation")
		@Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The item is updated before the request, and its old status is kept so the callback
            // can restore it.
            VolumeInfoBean cfb = getItem(pos);
            if(cfb != null) {
                root.setBackgroundColor(mContext.getResources().getColor(
                        isChecked ? R.color.white : R.color.gray_white));
                boolean previousStatus = cfb.isStatus();
                cfb.setStatus(isChecked);
                SWHttpApi.holderVolumeUpdateStatus(new ApiCallback(cfb, previousStatus), (long) currentUser.getId(), currentHolder.getHolderId(), cfb.getVolumeId(), isChecked);
                ProgressHUD.showProgress(mContext, R.string.sos_seting);
            }
        }
    }


    /**
     * Turns a seven-character day mask into text. Three masks have fixed labels. Any other mask is
     * rotated one place left so its first day moves to the end, then each '1' at index i adds
     * week_days_short[i] and a space. E.g. "0100100" becomes "1001000", giving entries 0 and 3. A
     * null or empty mask throws.
     */
    private String repeatExpression2text(String repeat) {
        if("0111110".equals(repeat)) {
            return mContext.getResources().getString(R.string.clock_weekday);
        }else if("1111111".equals(repeat)) {
            return mContext.getResources().getString(R.string.clock_everyday);
        }else if("1000001".equals(repeat)) {
            return mContext.getResources().getString(R.string.clock_weekend);
        }else {
            String tmp = repeat.substring(0, 1);
            repeat = repeat.substring(1);
            repeat += tmp;
            String[] texts = mContext.getResources().getStringArray(R.array.week_days_short);
            StringBuffer sb = new StringBuffer();
            char[] chars = repeat.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if(chars[i] == '1') {
                    sb.append(texts[i] + " ");
                }
            }
            return sb.toString();
        }
    }

    private class ApiCallback extends BaseApi.SampleCallback {

        private final VolumeInfoBean item;
        private final boolean previousStatus;

        ApiCallback(VolumeInfoBean item, boolean previousStatus) {
            this.item = item;
            this.previousStatus = previousStatus;
        }

        @Override
        public void onApiResult(boolean isSuccess, String errMsg, ApiEnum apiInt, ReturnBean<?> resultDoc, Object tag) {
            // Both branches call notifyDataSetChanged so the list redraws. On failure this also
            // returns the checkbox and the background to the restored status.
            if( isSuccess) {
                ProgressHUD.dismissProgress(mContext);
                notifyDataSetChanged();
            }else {
                ProgressHUD.dismissProgress(mContext);
                item.setStatus(previousStatus);
                notifyDataSetChanged();
                if (resultDoc != null) {
                    ProgressHUD.dismissProgress(mContext, false, resultDoc.getMessage());
                } else {
                    ProgressHUD.dismissProgress(mContext, false, R.string.unknown_network_error);
                }
            }
        }

        @Override
        public void onFailure(Exception he, ApiEnum apiInt, Object tag) {
        }
    }

    /**
     * Splits a millisecond timestamp into "HH:mm" in the default time zone plus a noon label:
     * hours 12 to 23 give afternoon, and 0 to 11 give beforenoon. E.g. 13:05 gives {"13:05",
     * afternoon}.
     */
    private String[] stamp2time(long time) {
        String[] strRes = new String[2];
        String dayTime = null;
        Date date = new Date(time);
        String hh = new SimpleDateFormat("HH").format(date);
        int hour = Integer.parseInt(hh);
        if (hour > 12) {
            dayTime = mContext.getResources().getString(R.string.afternoon);
        } else if (hour == 12) {
            dayTime = mContext.getResources().getString(R.string.afternoon);
        } else if (hour == 0) {
            dayTime = mContext.getResources().getString(R.string.beforenoon);
        } else {
            dayTime = mContext.getResources().getString(R.string.beforenoon);
        }
        String mm = new SimpleDateFormat("mm").format(date);
        strRes[0] = hh + ":" + mm;
        strRes[1] = dayTime;
        return strRes;
    }
    
    /**
     * Implemented by the list's owner to learn the position of the tapped row.
     */
    interface deliverClickPostion{
    	void setPostion(int pos);
    }
    @Override
    public void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    }
}
