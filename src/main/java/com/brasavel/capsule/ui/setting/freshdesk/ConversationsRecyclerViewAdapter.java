/*
 * Shows a list of conversation entries as rows, each with the body as plain text, a formatted
 * creation date and a horizontal nested list of attachments. The caller supplies the list at
 * construction and may swap it through updateData, which forces every visible row to rebind. Each
 * bind reads the row's conversation by position and builds a fresh attachment adapter for that
 * row's inner list. The shared attachRV field points at whichever row's adapter was created last.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.freshdesk.dialogs.AttachImageDialog;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.Attachment;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.Conversation;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

class ConversationsRecyclerViewAdapter extends RecyclerView.Adapter<ConversationsRecyclerViewAdapter.ItemViewHolder> {
    private ArrayList<Conversation> mDataset;
    private final RequestManager imageLoader;

    iElementClickListener listener;
    Context cnt;
    Activity activity;
    AttachmentRecyclerViewAdapter attachRV;

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list appear
     * after the next notify.
     */
    public void updateData(ArrayList<Conversation> myDataset) {
        this.mDataset = myDataset;
        synchronized (this) {
            notifyDataSetChanged();
        }
    }

    public interface iElementClickListener {
        void onClick(int postion);

        void onLongClick();
    }

    public ConversationsRecyclerViewAdapter(ArrayList<Conversation> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        this.mDataset = myDataset;
        this.listener = listener;
        this.cnt = cnt;
        this.activity = activity;
        // One image request manager, tied to the constructor's context, serves every attachment
        // image load in this adapter.
        imageLoader = Glide.with(cnt);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.freshdesk_conversations_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Positions at or past the list size skip binding, leaving the holder with whatever it
        // showed before.
        if (position < mDataset.size()) {
            final Conversation element = mDataset.get(position);


            // strip object replacement characters left by embedded images
            String content = Html.fromHtml(element.getBody()).toString();
            if ((content.contains("\uFFFC"))) {
                content = content.replace("\uFFFC", "");
            }
            holder.discription.setText(content);

            // Concatenating with an empty string turns a null date result into the text "null"
            // instead of throwing.
            holder.data.setText("" + ElariUtils.formatDate(element.getCreatedAt()));



            // Holders are reused across conversations, so each bind gives the inner list its own
            // layout manager and attachment adapter for the current row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(cnt, RecyclerView.HORIZONTAL, false);
            holder.attachRecycler.setLayoutManager(layoutManager);
            ArrayList<Attachment> attachments = element.getAttachments();

            attachRV = new AttachmentRecyclerViewAdapter(attachments, cnt, activity);
            holder.attachRecycler.setAdapter(attachRV);
        }
    }


    /**
     * Loads the attachment URL into the view, opens a dialog for the same URL on tap and shows the
     * view. A null attachment leaves the view as it was.
     */
    private void setAttach(final Attachment Attachment, final ImageView imgView) {
        if (null != Attachment) {
            imageLoader.load(Attachment.getAttachmentUrl()).into(imgView);
            imgView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    new AttachImageDialog(activity, Attachment.getAttachmentUrl(), null).show();

                }
            });
            imgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View seporator;

        public TextView discription;
        public TextView data;
        public ConstraintLayout element;
        public RecyclerView attachRecycler;

        /**
         * View lookups happen once per holder, so binding only sets content.
         */
        public ItemViewHolder(View v) {
            super(v);
            seporator = v.findViewById(R.id.seporator);

            discription = v.findViewById(R.id.discription);
            data = v.findViewById(R.id.data);
            attachRecycler = v.findViewById(R.id.attachment_recycler);
        }
    }


}
