/*
 * Binds a list of conversation attachments to image tiles in a RecyclerView. Each tile loads the
 * thumbnail URL when one is present and the full attachment URL otherwise, through a Glide request
 * manager created from the context given at construction. A tap on a tile opens AttachImageDialog
 * on the full attachment URL, and updateData swaps in a new list and redraws every row.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.freshdesk.dialogs.AttachImageDialog;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.Attachment;

import java.util.ArrayList;

class AttachmentRecyclerViewAdapter extends RecyclerView.Adapter<AttachmentRecyclerViewAdapter.ItemViewHolder> {
    Activity activity;
    private final RequestManager imageLoader;
    private ArrayList<Attachment> mDataset;
    Context cnt;

    /**
     * Replaces the list reference without copying it, then asks RecyclerView to rebind all rows,
     * since no per-item change is reported.
     */
    public void updateData(ArrayList<Attachment> myDataset) {
        this.mDataset = myDataset;
        synchronized (this) {
            notifyDataSetChanged();
        }
    }


    public AttachmentRecyclerViewAdapter(ArrayList<Attachment> myDataset, Context cnt, Activity activity) {
        mDataset = myDataset;
        this.cnt = cnt;
        this.activity = activity;
        // Glide.with ties these image loads to the lifecycle of cnt.
        imageLoader = Glide.with(cnt);
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.freshdesk_attachment_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // Positions beyond the current list are skipped rather than throwing.
        if (position < mDataset.size())
            setAttach(mDataset.get(position), holder.attach);
    }

    private void setAttach(final Attachment attachment, ImageView imgView) {
        if (attachment != null) {
            String imgUrl = null;
            // A null or empty thumbnail URL falls back to the full attachment URL, which is also
            // what a tap opens whether or not a thumbnail exists.
            if (attachment.getThumbUrl() != null && !attachment.getThumbUrl().isEmpty())
                imgUrl = attachment.getThumbUrl();
            else
                imgUrl = attachment.getAttachmentUrl();

            imageLoader.load(imgUrl).into(imgView);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AttachImageDialog(activity, attachment.getAttachmentUrl(), null).show();
                }
            });
            // A null attachment leaves the view as it was, with no image load and no click
            // listener set.
            imgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView attach;

        public ItemViewHolder(View v) {
            super(v);
            attach = v.findViewById(R.id.attach);
        }

    }
}
