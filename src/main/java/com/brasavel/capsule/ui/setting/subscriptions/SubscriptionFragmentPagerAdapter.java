/*
 * Supplies two SubscriptionListFragment pages to a ViewPager, the first for active items and the
 * second for all others. updateData splits the items and pushes each part into whichever fragment
 * is already held. instantiateItem refreshes the held fragments and their data whenever the pager
 * attaches a page. Lists given before a fragment exists therefore reach it once the fragment is
 * created or restored.
 */
package com.brasavel.capsule.ui.setting.subscriptions;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Item;

import java.util.ArrayList;

public class SubscriptionFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must not exceed the length of the title array that getPageTitle indexes by position.
     */
    private int PAGE_COUNT = 2;
    Context cnt;
    ArrayList<Item> myDataset;
    MySubscriptionsActivity.iSubscribeActivity subscribeListener;

    SubscriptionListFragment firstFragment;
    SubscriptionListFragment secondFragment;

    ArrayList<Item> myActive;
    ArrayList<Item> myOld;


    public SubscriptionFragmentPagerAdapter(FragmentManager fm, Context cnt, ArrayList<Item> myDataset, MySubscriptionsActivity.iSubscribeActivity subscribeListener) {
        super(fm);
        this.myDataset = myDataset;
        this.subscribeListener = subscribeListener;
        this.cnt = cnt;
        myActive = new ArrayList<>();
        myOld = new ArrayList<>();
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Position 0 receives the active items and position 1 the others. Any other position gets
        // an empty fragment with no callback.
        if (position == 0) {
            firstFragment = SubscriptionListFragment.newInstance();
            firstFragment.updateInterface(subscribeListener);
            firstFragment.update(myActive);
            return firstFragment;
        } else if (position == 1) {
            secondFragment = SubscriptionListFragment.newInstance();
            secondFragment.updateInterface(subscribeListener);
            secondFragment.update(myOld);
            return secondFragment;
        } else {
            return SubscriptionListFragment.newInstance();
        }
    }

    // Keeps the references on the fragments actually shown, including ones restored by the
    // fragment manager, for which getItem is not called, and gives those their callback.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object created = super.instantiateItem(container, position);
        if (position == 0) {
            firstFragment = (SubscriptionListFragment) created;
            firstFragment.updateInterface(subscribeListener);
            firstFragment.update(myActive);
        } else if (position == 1) {
            secondFragment = (SubscriptionListFragment) created;
            secondFragment.updateInterface(subscribeListener);
            secondFragment.update(myOld);
        }
        return created;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position in a string array resource.
        return cnt.getResources().getStringArray(R.array.subscription_lists_titels)[position];
    }

    public void updateData(ArrayList<Item> _myDataset) {
        this.myDataset = _myDataset;
        // New lists are filled and then swapped in. For example, items with active values 2, 0 and
        // 1 put the first and third in the active list and the second in the old list.
        ArrayList<Item> tmpActive = new ArrayList<>();
        ArrayList<Item> tmpOld = new ArrayList<>();
        for (Item it : _myDataset) {
            if (it.getActive() > 0) {
                tmpActive.add(it);
            } else {
                tmpOld.add(it);
            }
        }
        myActive = tmpActive;
        myOld = tmpOld;
        // A fragment that does not exist yet gets its list later from getItem or instantiateItem.
        if(firstFragment != null)
            firstFragment.update(tmpActive);
        if(secondFragment != null)
            secondFragment.update(tmpOld);
    }

}
