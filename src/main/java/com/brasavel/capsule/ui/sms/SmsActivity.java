package com.brasavel.capsule.ui.sms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the messages of the holder passed as "current_holder", oldest at the top. While resumed,
 * it refreshes whenever the stored list changes.
 */
public class SmsActivity extends BaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    private HolderBean currentHolder;
    private SmsRecyclerAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SmsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sms, R.string.act_sms_title, true);
        ViewUtils.inject(this);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");

        adapter = new SmsRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list pinned to the bottom, where the newest message
        // sits after the ascending sort.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // Load the holder's messages and reset its unread count.
        List<SmsItem> sms = selectSmsByImei(new SharedPreferencesHelper(this).getSmsList());
        // The unread count is zeroed here and again in onPause, so messages that arrive while the
        // screen is open also count as read.
        new SharedPreferencesHelper(App.appContext).saveSmsCountByImei(currentHolder.getImei(), 0);

        // Sorts ascending by date, so the last item is the newest. Every item needs a non-null
        // date, or compareTo throws NullPointerException.
        Collections.sort(sms, new Comparator<SmsItem>() {
            @Override
            public int compare(SmsItem o1, SmsItem o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });

        adapter.setData(sms);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener lives only between onResume and onPause, so a paused screen gets no list
        // updates.
        SharedPreferencesHelper.getSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Reset sms unread count.
        new SharedPreferencesHelper(App.appContext)
                .saveSmsCountByImei(currentHolder.getImei(), 0);

        SharedPreferencesHelper.getSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to the SMS list key, compared ignoring case. All other preference changes
        // are ignored.
        if (!key.equalsIgnoreCase("SMS_LIST_TAG")) {
            return;
        }
        List<SmsItem> sms = selectSmsByImei(new SharedPreferencesHelper(this).getSmsList());

        Collections.sort(sms, new Comparator<SmsItem>() {
            @Override
            public int compare(SmsItem o1, SmsItem o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });

        adapter.setData(sms);
        // Scrolls to the last item, which is the newest after the sort.
        recyclerView.smoothScrollToPosition(sms.size() - 1);
    }

    /*
     * pick out sms belong to current holder
     */
    private List<SmsItem> selectSmsByImei(List<SmsItem> data) {
        List<SmsItem> smsItems = new ArrayList<>();
        if (null != currentHolder) {
            for (SmsItem smsItem : data) {
                if (null != smsItem.getImei() && smsItem.getImei().equals(currentHolder.getImei())) {
                    smsItems.add(smsItem);
                }
            }
        }

        return smsItems;
    }
}
