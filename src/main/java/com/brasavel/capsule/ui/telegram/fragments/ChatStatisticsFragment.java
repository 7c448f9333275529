/*
 * Fetches per-chat statistics from the server for the current user and account, sorts them newest
 * activity first, and shows them with a word search over chat names. The page reaches its pager
 * only through telegramHost. onCreate reads the subscription flag and calls update, which needs
 * the host's user and chat-list response; without them the list stays empty until setHost supplies
 * a real host and reloads. Fetched entries go into the statistics list, which the adapter shows in
 * full or through the search filter. Item clicks go back to the host, and history clicks first
 * check the subscription flag.
 */
package com.brasavel.capsule.ui.telegram.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.dialogs.CantOpenKgHistoryDialog;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.capsule.ui.telegram.adapters.ChatItemAdapter;
import com.brasavel.capsule.ui.telegram.adapters.ChatStatisticsAdapter;
import com.brasavel.capsule.ui.telegram.adapters.TelegramFragmentPagerAdapter;
import com.brasavel.capsule.ui.telegram.pojo.Chat;
import com.brasavel.capsule.ui.telegram.pojo.ChatListResponse;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.capsule.ui.telegram.pojo.GetAllStatsResponse;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as the adapter's click listener, so taps on list items arrive in onClick and
 * onBtnHistoryClick.
 */
public class ChatStatisticsFragment extends Fragment implements ChatStatisticsAdapter.IChatClickListener {
    /**
     * The fragment manager brings the page back through this constructor after a re-creation. Like
     * newInstance(), it starts with nothing to report to, so onCreate has a host to read.
     */
    public ChatStatisticsFragment() {
        // Takes the stub host from newInstance(). That method builds its fragment through the
        // private constructor with null, so the two constructors never call each other in a loop.
        this(newInstance().telegramHost);
    }

    private ChatStatisticsFragment(TelegramFragmentPagerAdapter.iTelegramFragment telegramHost) {
        this.telegramHost = telegramHost;
    }

    /**
     * Gives a page that the fragment manager brought back the host that newInstance gives, and
     * loads what its onCreate could not without it.
     */
    public void setHost(TelegramFragmentPagerAdapter.iTelegramFragment telegramHost) {
        this.telegramHost = telegramHost;
        update();
    }

    /**
     * The no-argument constructor first installs the stub host, and it is replaced here before any
     * lifecycle method can read it.
     */
    public static ChatStatisticsFragment newInstance(TelegramFragmentPagerAdapter.iTelegramFragment telegramHost) {
        ChatStatisticsFragment fragment = new ChatStatisticsFragment();
        fragment.telegramHost = telegramHost;
        return fragment;
    }

    public static ChatStatisticsFragment newInstance(
                                               ) {
        ChatStatisticsFragment fragment = new ChatStatisticsFragment(null);
        // Stub host: each getter returns null and each other method does nothing. update()
        // therefore stops at its null check, and clicks reach nothing until setHost swaps in the
        // pager's host.
        fragment.telegramHost = new TelegramFragmentPagerAdapter.iTelegramFragment() {
            @Override
            public List<Chat> getAllowedChats() {
                return null;
            }

            @Override
            public void reloadItemList(int listType) {

            }

            @Override
            public List<Chat> getBlockedChats() {
                return null;
            }

            @Override
            public void setNewChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public void setAllowedChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public void setBlockChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public ChatListResponse getChatListResponse() {
                return null;
            }

            @Override
            public User getCurrentUser() {
                return null;
            }

            @Override
            public String getDeviceType() {
                return null;
            }

            @Override
            public HolderBean getCurrentHolder() {
                return null;
            }

            @Override
            public String getCurrentImei() {
                return null;
            }

            @Override
            public void showStat(Data data, short acces) {


            }

            @Override
            public void showHistory(Data data) {

            }
        };


        return fragment;
    }

    /**
     * Read by every lifecycle and click method below; it may still be the stub from newInstance()
     * until setHost runs.
     */
    TelegramFragmentPagerAdapter.iTelegramFragment telegramHost;
    private RecyclerView recyclerView;
    private ChatStatisticsAdapter adapter;
    /**
     * Holds the full fetched list. The search filter builds new lists from it and an empty query
     * shows it again, so it must keep every entry even while a filtered list is on screen.
     */
    private final List<Data> statistics = new ArrayList<>();


    EditText etSearch;
    ImageView btnSearchClear;
    CheckBox checkBoxNotification1;
    LinearLayout notification1;
    private ConstraintLayout detailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the adapter exists. The flag it sets is read only in onBtnHistoryClick, and
        // neither update nor setHost refreshes it.
        updateSubStatus();
        adapter = new ChatStatisticsAdapter(statistics, this, getContext());
        update();
    }

    public void update(){
        // Cleared first so that a repeat call, such as the one from setHost, refetches instead of
        // appending. The list is cleared even when the guard below returns early.
        statistics.clear();
        // Both values supply the request arguments below; with the stub host both are null, so a
        // re-created page loads nothing here.
        if (telegramHost.getCurrentUser() == null || telegramHost.getChatListResponse() == null) return;
        ElariApi.getVelviDorChats(getActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                Log.d("tg_chats_st", "error");
            }

            @Override
            public void onSuccess(String res) {

                Log.d("tg_chats_st", res);
                Gson gson = new Gson();
                try {
                    GetAllStatsResponse getAllStatsResponse = gson.fromJson(res, GetAllStatsResponse.class);

                    // Entries are added only when the error code is 0. Otherwise the cleared list
                    // stays empty and the adapter is not told.
                    if (getAllStatsResponse.getError() == 0){
    
                        for (Data item: getAllStatsResponse.getData()) {
                            statistics.add(item);
                        }
    
                        // Orders entries newest lastDate first. The two getTime values are
                        // compared rather than subtracted, since subtracting could overflow once
                        // an unparsable date has become Long.MIN_VALUE. Example: a parsed date
                        // against such an entry gives -1, so the parsed one comes first.
                        Collections.sort(statistics, new Comparator<Data>() {
                            @Override
                            public int compare(Data d1, Data d2) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date1 = parseLastDate(sdf, d1.getLastDate());
                                    Date date2 = parseLastDate(sdf, d2.getLastDate());
                                    if (date1.getTime() > date2.getTime())
                                        return -1;
                                    else if (date1.getTime() < date2.getTime())
                                        return 1;
                                    else
                                        return 0;
                                } catch (Exception e) {
                                    // An unparsable or null lastDate counts as the oldest date,
                                    // so such entries sort last.
                                    e.printStackTrace();
                                }
                                return 0;
                            }
                        });
    
                        // Hands the sorted full list to the adapter once the callback has filled
                        // it.
                        adapter.update(statistics);
                    }
    
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, telegramHost.getCurrentUser().getMobile(), telegramHost.getChatListResponse().getAccountId());
    }

    
    /**
     * Turns any failed parse, including a null value, into Long.MIN_VALUE, so the comparator gets
     * an older-than-everything date instead of an exception.
     */
    private static Date parseLastDate(SimpleDateFormat sdf, String value) {
        try {
            return sdf.parse(value);
        } catch (Exception e) {
            return new Date(Long.MIN_VALUE);
        }
    }

    private boolean isSubActivate = false;
    private void updateSubStatus(){
        // Depends on telegramHost, so on a re-created page this checks the stub's null IMEI.
        isSubActivate = ElariUtils.hasSub(telegramHost.getCurrentImei());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_statistics, container, false);
        // initView finds only the list, the search field and its clear button; onViewCreated finds
        // the notification views and the detail layout.
        initView(view);
        return view;
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view_chat_statistics);
        etSearch = view.findViewById(R.id.et_search);
        btnSearchClear = view.findViewById(R.id.et_btn_clear);
    }


    public void showNotification(){

        // The key ending in _3 keeps this page's flag apart from the other pages' keys, and an
        // absent value counts as shown.
        boolean notification = new SharedPreferencesHelper(getContext()).getBooleanCustomValue("VELVIDOR_FRAG_NOTIFICATON_3", true);
        checkBoxNotification1.setChecked(notification);

        // Attached after setChecked, so setting the initial state does not trigger a write.
        checkBoxNotification1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_3", isChecked);
            }
        });


        // Tapping the panel hides it for this view only; the stored flag changes only through the
        // checkbox.
        notification1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification1.setVisibility(View.GONE);
            }
        });

        notification1.setVisibility(notification ? View.VISIBLE : View.GONE);
        // Writes back the value just read, so a first run stores the default true.
        new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_3", checkBoxNotification1.isChecked());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter made in onCreate is attached here, so entries fetched before the view
        // existed show once it appears.
        recyclerView.setAdapter(adapter);

        detailsLayout = view.findViewById(R.id.detail_stat);

        // Both views must be found before showNotification, which uses them without null checks.
        checkBoxNotification1 = view.findViewById((R.id.check_box_notification_1));
        notification1 = view.findViewById((R.id.notification_1_back));
        showNotification();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) return;

                // The clear button shows only while there is text.
                btnSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE: View.GONE);

                if (s.length() <= 0) adapter.update(statistics);
                else {
                    // Splits on single spaces, and every word must occur in the name, ignoring
                    // case. Example: the query "ab cd" keeps a chat named "Abcd" but drops "Ab".
                    // Doubled spaces give empty words, which match every name, and a query of only
                    // spaces splits into no words, so the list shows nothing.
                    String[] words = s.toString().split(" ");
                    final List<Data> filterData = new ArrayList<>();
                    filterData.clear();

                    if (words.length > 0){
                        for (Data item: statistics) {
                            boolean isFind = true;
                            Data tempItem = null;
                            for (String word: words) {
                                if (!item.getName().toLowerCase().contains(word.toLowerCase())){
                                    isFind = false;
                                    break;
                                } else {
                                    tempItem = item;
                                }
                            }

                            // tempItem is set only after a word matches, so this adds just the
                            // items that matched every word.
                            if (isFind && tempItem != null)
                                filterData.add(tempItem);

                        }
                    }
                    // Passes a new list to the adapter, leaving statistics untouched for the next
                    // query.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.update(filterData);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires onTextChanged with an empty query, which restores the full list
        // and hides this button.
        btnSearchClear.setOnClickListener(v -> {
            etSearch.setText("");
        });
    }

    @Override
    public void onClick(Data data) {
        // Ignores the click once the fragment has no activity, as after detaching.
        if (getActivity() == null) return;
        // Passes the fixed value 10 as the access argument of showStat.
        telegramHost.showStat(data, (short) 10);
    }

    @Override
    public void onBtnHistoryClick(Data data) {
        if (getActivity() == null) return;

        // Without a subscription, a dialog offers the subscriptions screen instead of opening the
        // history.
        if (!isSubActivate){
            CantOpenKgHistoryDialog dialog = new CantOpenKgHistoryDialog(getContext(), new CantOpenKgHistoryDialog.iCantOpenKgHistory() {
                @Override
                public void btnNrextClick() {
                    // The screen gets the host's current holder under "current_holder"; with the
                    // stub host that value is null.
                    startActivity(new Intent(getContext(), MySubscriptionsActivity.class)
                            .putExtra("current_holder", telegramHost.getCurrentHolder()));
                }
            });
            dialog.show();
        } else {
            telegramHost.showHistory(data);
        }
    }
}
