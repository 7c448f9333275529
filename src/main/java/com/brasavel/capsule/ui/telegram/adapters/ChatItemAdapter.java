package com.brasavel.capsule.ui.telegram.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.dialogs.OpenTelegramDialog;
import com.brasavel.capsule.ui.telegram.pojo.Chat;

import java.util.List;

/**
 * Rows for chats awaiting or having an access decision. mode picks the actions: 0 shows text
 * allow/ban buttons and hides the swipe toggle, 1 shows only the accept icon, and 2 shows only the
 * delete icon. Any other value keeps the reset state from the top of onBindViewHolder.
 */
public class ChatItemAdapter extends RecyclerView.Adapter<ChatItemAdapter.ChatViewHolder> {

    private List<Chat> chatList;
    private ISetAccessListener listener;
    /**
     * Codes passed to setAccess. Delete and ban send ACCESS_DENIED; accept and allow send
     * ACCESS_ALLOWED.
     */
    public static final short ACCESS_DENIED = 1;
    public static final short ACCESS_ALLOWED = 2;

    private Context context;

    private int mode;

    /**
     * Keeps the given list reference as is and redraws every row. The list must not be null,
     * because getItemCount reads its size.
     */
    public void update(List<Chat> chatList) {
        this.chatList = chatList;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    public ChatItemAdapter(List<Chat> chatList, ISetAccessListener listener, int mode) {
        this.mode = mode;
        this.chatList = chatList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        // Bind uses this context for drawables and the dialog, so a holder must be created before
        // any bind. It holds the parent of the most recently created holder.
        context = parent.getContext();
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // Holders are recycled, so the swipe panel is closed without animation to drop the
        // previous chat's state. Drag is locked so only showButtons can open it.
        holder.swipeRevealLayout.close(false);
        holder.swipeRevealLayout.setLockDrag(true);
        Chat chat = chatList.get(position);

        // Reset before the mode switch, because a recycled holder keeps the visibility it had for
        // the previous row.
        holder.btnAllow.setVisibility(View.GONE);
        holder.btnBan.setVisibility(View.GONE);
        holder.showButtons.setVisibility(View.VISIBLE);


        switch (mode) {
            case 0:
                holder.acceptChat.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_accept_new_chat));
                holder.btnAllow.setVisibility(View.VISIBLE);
                holder.btnBan.setVisibility(View.VISIBLE);
                holder.showButtons.setVisibility(View.GONE);
                break;
            case 1:
                holder.acceptChat.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_accept_old_chat));
                holder.acceptChat.setVisibility(View.VISIBLE);
                holder.deleteChat.setVisibility(View.GONE);
                break;
            case 2:
                holder.acceptChat.setVisibility(View.GONE);
                holder.deleteChat.setVisibility(View.VISIBLE);
                break;
        }
        // The Telegram shortcut appears only for a non-null, non-empty link.
        if (chat.getLink() != null && !chat.getLink().isEmpty()) {
            holder.canOpenTg.setVisibility(View.VISIBLE);
            holder.canOpenTg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OpenTelegramDialog(context, new OpenTelegramDialog.iOpenTelegram() {
                        @Override
                        public void openTelegram() {
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // chat is captured at bind time, so the dialog opens the link of the
                            // row that was tapped.
                            i.setData(Uri.parse(chat.getLink()));
                            // The intent is limited to that package; starting it is left to
                            // listener.startTelegram.
                            i.setPackage("org.telegram.messenger");

                            listener.startTelegram(i);
                        }
                    }).show();
                }
            });

        } else {
            holder.canOpenTg.setVisibility(View.GONE);
            // Only parentLayout's listener is cleared; canOpenTg keeps any earlier listener but is
            // hidden.
            holder.parentLayout.setOnClickListener(null);
        }
        // Drag is locked, so this toggle is the only way to reveal or hide the panel, with
        // animation.
        holder.showButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.swipeRevealLayout.isClosed()) {
                    holder.swipeRevealLayout.open(true);
                } else {
                    holder.swipeRevealLayout.close(true);
                }
            }
        });
        holder.name.setText(chat.getName());

        // All action listeners are rebound on each bind so they refer to this row's chat.
        holder.acceptChat.setOnClickListener(view -> {
            listener.setAccess(chat, ACCESS_ALLOWED);
        });

        holder.deleteChat.setOnClickListener(view -> {
            listener.setAccess(chat, ACCESS_DENIED);
        });
        holder.btnAllow.setOnClickListener(view -> {
            listener.setAccess(chat, ACCESS_ALLOWED);
        });

        holder.btnBan.setOnClickListener(view -> {
            listener.setAccess(chat, ACCESS_DENIED);
        });

    }


    @Override
    public int getItemCount() {
        return chatList.size();
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageButton acceptChat;
        public ImageButton deleteChat;
        public SwipeRevealLayout swipeRevealLayout;
        public ImageView showButtons;
        public ConstraintLayout parentLayout;
        public ImageView canOpenTg;
        TextView btnAllow;
        TextView btnBan;


        public ChatViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chat_name);
            acceptChat = itemView.findViewById(R.id.btn_accept_chat);
            deleteChat = itemView.findViewById(R.id.btn_decline_chat);
            swipeRevealLayout = itemView.findViewById(R.id.swipe_layout);
            showButtons = itemView.findViewById(R.id.show_allow_battons);
            parentLayout = itemView.findViewById(R.id.element);
            canOpenTg = itemView.findViewById(R.id.can_open_tg);
            btnAllow = itemView.findViewById(R.id.btn_allow);
            btnBan = itemView.findViewById(R.id.btn_ban);

        }
    }

    /**
     * Host callbacks. access is ACCESS_ALLOWED or ACCESS_DENIED.
     */
    public interface ISetAccessListener {
        void setAccess(Chat chat, short access);

        void startTelegram(Intent intent);
    }

}
