/*
 * Binds subscription items to rows that show the tariff name, order number, status, start and
 * next-payment dates, and the devices each subscription covers. Dates are formatted through
 * ElariUtils.timePoint, and device names and IMEIs are joined into comma-separated text. The
 * item's active flag and its status text together decide whether the cancel button and the
 * next-payment fields are visible. A cancel tap reaches the host through onCancelSubClick, and
 * this class never calls the listener's other two methods.
 */
package com.brasavel.capsule.ui.setting.subscriptions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Device;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Item;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

public class SubscriptionRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionRecyclerViewAdapter.ItemViewHolder> {
    private ArrayList<Item> mDataset;

    iElementClickListener listener;
    Context cnt;
    Activity activity;





    /**
     * Each constant carries a display string that onBindViewHolder compares against
     * Item.getStatus. ACTIVE carries "Cancelled" and CANCELLED carries "Active", and only ACTIVE's
     * string is used.
     */
    public enum STATUS{
        ACTIVE("Cancelled"),CANCELLED("Active");

        private String status;

        STATUS(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }



    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout element;
        public TextView subName;
        public TextView subStatus;
        public TextView subStartTime;
        public TextView subNextPay;
        public TextView subNextPayLbl;
        public TextView subNumber;
        public TextView device;
        public TextView childeName;
        public TextView btnCancelSub;


        public ItemViewHolder(View itemView) {
            super(itemView);
            btnCancelSub = itemView.findViewById(R.id.btn_cancel_sub);
            subNextPay = itemView.findViewById(R.id.sub_item_next_pay);
            subNextPayLbl = itemView.findViewById(R.id.sub_item_next_pay_lbl);
            subStartTime = itemView.findViewById(R.id.sub_item_sub_start_time);
            subStatus = itemView.findViewById(R.id.sub_item_sub_status);
            subNumber = itemView.findViewById(R.id.sub_item_sub_number);
            device = itemView.findViewById(R.id.sub_item_device);
            childeName = itemView.findViewById(R.id.sub_item_childe_name);
            subName = itemView.findViewById(R.id.sub_name);

        }

    }
    /**
     * Replaces the list reference and requests a full rebind of every row. Later changes to the
     * caller's list appear only after another notify.
     */
    public void updateData(ArrayList<Item> myDataset){
        mDataset = myDataset;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }
    public SubscriptionRecyclerViewAdapter(ArrayList<Item> myDataset, Context cnt,Activity activity, iElementClickListener listener) {
        mDataset = myDataset;
        this.listener =listener;
        this.cnt = cnt;
        this.activity=activity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_item, parent, false);
        return new ItemViewHolder(v);
    }



    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // A position at or beyond the current list size leaves the row's views unchanged.
        if(position < mDataset.size()) {


            Item item = mDataset.get(position);



            String status,subStartTime,nextPay,childeName,device;

            // A null status or date becomes empty text instead of being passed on or formatted.
            status = item.getStatus() != null ? "" +item.getStatus() : "";
            subStartTime = item.getStartdate() != null ?  ElariUtils.timePoint(item.getStartdate(),cnt) : "";
            nextPay = item.getEnddate() != null ? ElariUtils.timePoint(item.getEnddate(),cnt) : "";


            childeName = "";
            device = "";

            // Each device appends ", " and its name to childeName, or its IMEI when the name is
            // null or the literal text "null". Every device also appends ", " and its IMEI to
            // device.
            for(Device p: item.getDevices() ){
                // Use the device name, or its IMEI when no name is set
                if(p.getName() != null && !p.getName().equals("null")) {
                    childeName = childeName + ", " + p.getName() ;

                }else{
                    childeName = childeName + ", " + p.getImei() ;
                }
                device = device + ", " + p.getImei();
            }
            // substring(1) removes only the leading comma. For names A and B, ", A, B" becomes "
            // A, B" with a leading space. An empty string, meaning no devices, is left as it is.
            childeName = !childeName.isEmpty() ? childeName.substring(1,childeName.length()) : childeName;
            device = !device.isEmpty() ? device.substring(1,device.length()) : device;

            holder.subName.setText(item.getTariffname());
            holder.subNextPay.setText(nextPay);
            holder.subStartTime.setText(subStartTime);
            holder.subStatus.setText(status);
            holder.subNumber.setText(item.getOrdernum());
            holder.childeName.setText(childeName);
            holder.device.setText(device);

            // There are three cases. An inactive item (active <= 0) hides cancel and next payment.
            // An active item whose status equals "Cancelled" hides them too. Any other active item
            // shows all three. Every branch sets visibility explicitly because holders are
            // recycled and would otherwise keep an earlier row's state.
            if(item.getActive() <= 0){
                holder.btnCancelSub.setVisibility(View.GONE);
                holder.subNextPay.setVisibility(View.GONE);
                holder.subNextPayLbl.setVisibility(View.GONE);
            }else if(item.getActive() > 0 &&
                    STATUS.ACTIVE.getStatus().equals(item.getStatus())) {
                holder.btnCancelSub.setVisibility(View.GONE);
                holder.subNextPay.setVisibility(View.GONE);
                holder.subNextPayLbl.setVisibility(View.GONE);
            }else{
                holder.btnCancelSub.setVisibility(View.VISIBLE);
                holder.subNextPay.setVisibility(View.VISIBLE);
                holder.subNextPayLbl.setVisibility(View.VISIBLE);
            }


            // Set again on each bind. The callback carries no item or position.
            holder.btnCancelSub.setOnClickListener((view)->{
                listener.onCancelSubClick();
            });


        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface iElementClickListener {
        void onClick(Item task);
        void onLongClick();
        void onCancelSubClick();

    }

}
