/*
 * Lists family members for an admin-change screen, each row showing a head image, nickname, phone
 * text and an admin label when the member is flagged as admin. The constructor used decides how
 * images load: the HolderBean form loads avatars through GlideUtil, while the Activity form leaves
 * non-Apex rows without an image and lets addList post refreshes to the UI thread. All row clicks
 * go through this adapter's onClick to one optional listener, which receives only the clicked
 * view.
 */
package com.brasavel.capsule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.FollowersNumberBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.utils.GlideUtil;

import java.util.List;

public class ChangeAdminAdapter extends RecyclerView.Adapter<ChangeAdminAdapter.RemoteViewHolder> implements View.OnClickListener {

    private Context mContext;

    private List<FollowersNumberBean> list;
    private OnItemClickListener mItemClickListener;
    /**
     * Shared by every row: its avatar is overwritten right before each image load, so it only ever
     * carries the row being bound.
     */
    private HolderBean mHolderBean;

    /**
     * Set only by the second constructor; while null, addList notifies on the calling thread.
     */
    private Activity activity;

    public ChangeAdminAdapter(Context mContext, List<FollowersNumberBean> list, HolderBean holderBean) {
        this.mContext = mContext;
        this.list = list;
        this.mHolderBean = holderBean;
    }

    public ChangeAdminAdapter(Context context, Activity activity, List<FollowersNumberBean> beans) {
        this.mContext = context;
        this.list = beans;
        this.activity = activity;
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Instantiate item view
        View view = LayoutInflater.from(mContext).inflate(R.layout.change_admin_item_layout, null);
        // Every item view shares this adapter as its click listener, and no position is passed on,
        // so the listener gets only the view.
        view.setOnClickListener(this);

        return new RemoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeAdminAdapter.RemoteViewHolder holder, int position) {
        FollowersNumberBean bean = list.get(position);
        String mobile = bean.getMobile();
        String relation = bean.getRelation();
        // Apex devices get a fixed icon found by matching the relation against the
        // add_capsule_relation_apex array by index: entry 0 gives the father icon, entry 1 the
        // mother icon, and so on up to entry 6; any relation outside those seven entries falls
        // back to the other icon.
        if (bean.getIsApexDevice()) {
            String realtion = bean.getRelation();
            if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[0])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_father);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[1])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_mather);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[2])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_sister);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[3])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_grandpa);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[4])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_grany);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[5])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_brother);
            } else if (realtion.equals(mContext.getResources().getStringArray(R.array.add_capsule_relation_apex)[6])) {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_other);
            } else {
                holder.item_HeadImage.setImageResource(R.drawable.ic_apex_other);
            }
        }else if (mHolderBean == null) {
            holder.item_HeadImage.setImageDrawable(null);
        }else {
            // A null avatar is stored as an empty string before loading.
            if(bean.getAvatar()==null){
                mHolderBean.setFullAvatar("");
            }else{
                mHolderBean.setFullAvatar(bean.getAvatar());
            }
            GlideUtil.showImage(mContext, holder.item_HeadImage,mHolderBean);
        }
        holder.item_TvName.setText(bean.getNickName());
        // Each '$' in the mobile value is shown as '@'.
        holder.item_TVPhone.setText(mobile.replace("$", "@"));
        // Compared from the literal side, so a null admin flag just hides the label; INVISIBLE
        // keeps the label's space in the row.
        if("1".equals(bean.getIsAdmin())){
            holder.item_TVchangManagmnet.setVisibility(View.VISIBLE);
            holder.item_TVchangManagmnet.setText(mContext.getText(R.string.follow_member_admin));
        }else {
            holder.item_TVchangManagmnet.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public class RemoteViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_HeadImage;
        private final TextView item_TvName;
        private final TextView item_TVPhone;
        private final TextView item_TVchangManagmnet;

        public RemoteViewHolder(View itemView) {
            super(itemView);
            item_HeadImage = itemView.findViewById(R.id.user_head_image);
            item_TvName = itemView.findViewById(R.id.item_name);
            item_TVPhone = itemView.findViewById(R.id.item_phone);
            item_TVchangManagmnet = itemView.findViewById(R.id.family_member_item_arrow);
        }
    }

    public void setItemClickListener(OnItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }

    /**
     * Replaces the list reference and refreshes every row. When an Activity was given, the refresh
     * is posted to its UI thread, so this may be called from a background thread; otherwise it
     * runs at once on the caller's thread.
     */
    public void addList(List<FollowersNumberBean> datas) {
        this.list = datas;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (ChangeAdminAdapter.this) {
                        ChangeAdminAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        } else {
            synchronized (this) {
                ChangeAdminAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
