package com.brasavel.capsule.ui.telegram.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.telegram.fragments.AllowedChatsFragment;
import com.brasavel.capsule.ui.telegram.fragments.BlockedChatsFragment;
import com.brasavel.capsule.ui.telegram.fragments.ChatStatisticsFragment;
import com.brasavel.capsule.ui.telegram.fragments.NewChatsFragment;
import com.brasavel.capsule.ui.telegram.pojo.Chat;
import com.brasavel.capsule.ui.telegram.pojo.ChatListResponse;
import com.brasavel.capsule.ui.telegram.pojo.Data;

import java.util.Collections;
import java.util.List;

/**
 * Four tabs: 0 statistics, 1 new chats, 2 allowed, and 3 or higher blocked. getPageTitle indexes
 * R.array.kid_gram_titels by position, so it needs at least PAGE_COUNT entries.
 */
public class TelegramFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private int PAGE_COUNT = 4;
    private List<Chat> newChats;
    private List<Chat> allowedChats;
    private List<Chat> blockedChats;
    iTelegramFragment fragmentListener;
    NewChatsFragment newChatsFragment;
    ChatStatisticsFragment chatStatisticsFragment;


    Context cnt;
    private Fragment currentFragment;


    /**
     * chats must hold at least three lists, in the order new, allowed, blocked; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public TelegramFragmentPagerAdapter(Context cnt, iTelegramFragment fragmentListener, FragmentManager fm, List<Chat>... chats) {
        super(fm);
        this.cnt = cnt;
        this.newChats = chats[0];
        this.fragmentListener = fragmentListener;
        this.allowedChats = chats[1];
        this.blockedChats = chats[2];

        // Reversed in place, so the caller's lists are reordered as well.
        Collections.reverse(newChats);
        Collections.reverse(allowedChats);
        Collections.reverse(blockedChats);

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The statistics fragment is created once and reused, so update and showNotification
            // reach the instance on screen. The other tabs get a new fragment on every call.
            if (chatStatisticsFragment == null)
                chatStatisticsFragment = ChatStatisticsFragment.newInstance(fragmentListener);
            return chatStatisticsFragment;
        } else if (position == 1) {
            // Only the most recently created or restored new-chats fragment is kept for
            // showNotification.
            newChatsFragment = NewChatsFragment.newInstance(fragmentListener, newChats);
            return newChatsFragment;
        } else if (position == 2) {
            return AllowedChatsFragment.newInstance(fragmentListener, allowedChats);
        }

        return BlockedChatsFragment.newInstance(fragmentListener, blockedChats);
    }


    /**
     * A page that the fragment manager brought back after a re-creation comes here without getItem,
     * with an empty list and nothing to report to. It gets the host and its list here, and the
     * fields that update and showNotification use point at it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object created = super.instantiateItem(container, position);
        if (position == 0 && created != chatStatisticsFragment) {
            chatStatisticsFragment = (ChatStatisticsFragment) created;
            chatStatisticsFragment.setHost(fragmentListener);
        } else if (position == 1 && created != newChatsFragment) {
            newChatsFragment = (NewChatsFragment) created;
            newChatsFragment.setHost(fragmentListener, newChats);
        } else if (position == 2) {
            ((AllowedChatsFragment) created).setHost(fragmentListener, allowedChats);
        } else if (position > 2) {
            ((BlockedChatsFragment) created).setHost(fragmentListener, blockedChats);
        }
        return created;
    }

    /**
     * Creates the statistics fragment if no tab has requested it yet, so update always has an
     * instance to call.
     */
    public void updateStatisticFragment(Activity activity) {
        if (chatStatisticsFragment != null)
            chatStatisticsFragment.update();
        else {
            chatStatisticsFragment = ChatStatisticsFragment.newInstance(fragmentListener);
            chatStatisticsFragment.update();
        }
    }

    /**
     * Each fragment is notified only if it has been created.
     */
    public void updateNotificationView() {
        if (newChatsFragment != null)
            newChatsFragment.showNotification();
        if (chatStatisticsFragment != null)
            chatStatisticsFragment.showNotification();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cnt.getResources().getStringArray(R.array.kid_gram_titels)[position];
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * Records the fragment currently shown for getCurrentFragment. super is still called so the
     * base adapter updates the visible fragment's state.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            this.currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Host callbacks the fragments use to reload lists, open history or statistics, register their
     * adapters and read the current device and user.
     */
    public interface iTelegramFragment {
        void reloadItemList(int index);

        void showHistory(Data chat);

        void showStat(Data chat, short isGroup);

        void setNewChatsAdapter(ChatItemAdapter adapter);

        void setAllowedChatsAdapter(ChatItemAdapter adapter);

        void setBlockChatsAdapter(ChatItemAdapter adapter);

        List<Chat> getAllowedChats();

        List<Chat> getBlockedChats();

        ChatListResponse getChatListResponse() ;

        String getCurrentImei() ;

        String getDeviceType() ;

        HolderBean getCurrentHolder() ;

        User getCurrentUser() ;
    }
}
